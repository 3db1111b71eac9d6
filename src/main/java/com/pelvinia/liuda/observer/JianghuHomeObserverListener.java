/*
 * Receiver side of the Jianghu home events: scroll signals, section clicks, item click, praise and
 * share, and more-links. JianghuHomeObserverManager calls each method on every registered
 * implementation.
 */
package com.pelvinia.liuda.observer;

public interface JianghuHomeObserverListener {

    void pauseScroll();

    void onScroll();

	
    void onTopicClick();
    void onTravelsClick();
    void onMarketClick();
    
    void onTravelsItemPraise(int position);
    void onTravelsItemClick(int position);
    void onHotTopicItemClick(int position);
    void onTravelsItemShare(int position);
    
    void onTravelItemTopicClick(int position);
    void onPortraitItemClick(int postion, int type);

    void onTopicMoreClick();
    void onTravelMoreClick();
	void onMarketItemClick(int position);
	void onMarketMoreClick();
}
