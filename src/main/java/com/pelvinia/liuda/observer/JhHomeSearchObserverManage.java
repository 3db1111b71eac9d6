/*
 * Fans search-result events out to registered listeners. A JhSearchResultObserverListener
 * registers with add, and a caller reports an event through the matching method. Every registered
 * listener then gets the same call with the same arguments, in registration order, until it is
 * removed. getInstance hands out one shared manager, but the public constructor also allows
 * separate managers, each with its own list.
 */
package com.pelvinia.liuda.observer;

import java.util.ArrayList;
import java.util.List;

/**
 * 监听控制中心
 *
 */
public class JhHomeSearchObserverManage implements JhSearchResultSubjectListener {

    /**
     * volatile so that the double-checked locking in getInstance never hands another thread a
     * partly built instance.
     */
    private static volatile JhHomeSearchObserverManage observerManager;

    /**
     * An unsynchronized ArrayList. Adding or removing a listener from inside a callback can make a
     * dispatch loop throw ConcurrentModificationException.
     */
    private List<JhSearchResultObserverListener> listeners;

    public static JhHomeSearchObserverManage getInstance() {
        if (observerManager == null) {
            synchronized (JhHomeSearchObserverManage.class) {
                // Checked again under the lock because another thread may have created the
                // instance between the first check and taking the lock.
                if (observerManager == null) {
                    observerManager = new JhHomeSearchObserverManage();
                }
            }
        }
        return observerManager;
    }

    public JhHomeSearchObserverManage() {
        listeners = new ArrayList<>();
    }

    @Override
    public void add(JhSearchResultObserverListener listener) {
        // Duplicates are not checked, so a listener added twice is notified twice per event.
        listeners.add(listener);
    }

    @Override
    public void onHotTopicItemClick(int position) {
        // An exception thrown by one listener leaves this loop, so the listeners after it do not
        // get the event.
        for (JhSearchResultObserverListener listener : listeners) {
            listener.onHotTopicItemClick(position);
        }
    }

    @Override
    public void onHotTopicItemPraise(int position) {
        for (JhSearchResultObserverListener listener : listeners) {
            listener.onHotTopicItemPraise(position);
        }
    }

    @Override
    public void onHotTopicMore() {
        for (JhSearchResultObserverListener listener : listeners) {
            listener.onHotTopicMore();
        }
    }

    @Override
    public void onItemPortraitClick(int position, int type) {
        for (JhSearchResultObserverListener listener : listeners) {
            listener.onItemPortraitClick(position, type);
        }
    }

    @Override
    public void onMarketItemClick(int position) {
        for (JhSearchResultObserverListener listener : listeners) {
            listener.onMarketItemClick(position);
        }
    }

    @Override
    public void onMarketMore() {
        for (JhSearchResultObserverListener listener : listeners) {
            listener.onMarketMore();
        }
    }

    @Override
    public void onTravelsItemClick(int position) {
        for (JhSearchResultObserverListener listener : listeners) {
            listener.onTravelsItemClick(position);
        }
    }

    @Override
    public void onTravelsItemPraise(int position) {
        for (JhSearchResultObserverListener listener : listeners) {
            listener.onTravelsItemPraise(position);
        }
    }

    @Override
    public void onTravelsItemShare(int position) {
        for (JhSearchResultObserverListener listener : listeners) {
            listener.onTravelsItemShare(position);
        }
    }

    @Override
    public void onTravelsMore() {
        for (JhSearchResultObserverListener listener : listeners) {
            listener.onTravelsMore();
        }
    }

    @Override
    public void remove(JhSearchResultObserverListener listener) {
        // Removes only the first entry that matches by equals; a listener that was never added is
        // ignored.
        listeners.remove(listener);
    }

}
