/*
 * Receiver side of the search-result events. JhHomeSearchObserverManage calls each method on every
 * registered implementation with the arguments it was given.
 */
package com.pelvinia.liuda.observer;

public interface JhSearchResultObserverListener {

	void onMarketItemClick(int position);

    void onTravelsItemClick(int position);

    void onTravelsItemPraise(int position);

    void onTravelsItemShare(int position);

    void onTravelsMore();

    void onHotTopicItemClick(int position);

    void onHotTopicItemPraise(int position);

    void onHotTopicMore();

    void onMarketMore();

    void onItemPortraitClick(int postion, int type);

}
