/*
 * Sender side of the Jianghu home events. It declares the same fifteen event methods as
 * JianghuHomeObserverListener plus add and remove, and JianghuHomeObserverManager implements it to
 * forward each event to every registered listener.
 */
package com.pelvinia.liuda.observer;

public interface JianghuHomeSubjectListener {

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
    void onMarketItemClick(int position);

    void onTravelMoreClick();
    void onMarketMoreClick();
    void onTopicMoreClick();

    void add(JianghuHomeObserverListener listener);

    void remove(JianghuHomeObserverListener listener);

}
