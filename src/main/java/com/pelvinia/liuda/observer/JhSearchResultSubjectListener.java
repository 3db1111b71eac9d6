/*
 * Sender side of the search-result events: the same ten event methods as
 * JhSearchResultObserverListener plus add and remove. JhHomeSearchObserverManage implements it to
 * forward each event to every registered listener.
 */
package com.pelvinia.liuda.observer;

public interface JhSearchResultSubjectListener {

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

    void add(JhSearchResultObserverListener listener);

    void remove(JhSearchResultObserverListener listener);

}
