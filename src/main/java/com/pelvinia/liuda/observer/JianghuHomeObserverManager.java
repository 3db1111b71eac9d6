/*
 * Relays Jianghu home events from whichever code reports them to every registered
 * JianghuHomeObserverListener. Each event method loops over the list in registration order and
 * makes the same call with the same arguments, so the manager adds no logic of its own.
 * getInstance lazily creates one shared manager. The public constructor still allows extra
 * managers, each with a separate list that the shared one never sees. Listeners receive events
 * from add until remove.
 */
package com.pelvinia.liuda.observer;

import java.util.ArrayList;
import java.util.List;

/**
 * 监听控制中心
 *
 */
public class JianghuHomeObserverManager implements JianghuHomeSubjectListener {

    /**
     * volatile is needed so that the double-checked locking in getInstance never exposes a partly
     * constructed manager to another thread.
     */
    private static volatile JianghuHomeObserverManager observerManager;

    /**
     * An unsynchronized ArrayList. A listener that calls add or remove from inside its callback
     * can make the running loop throw ConcurrentModificationException.
     */
    private List<JianghuHomeObserverListener> listeners;

    public static JianghuHomeObserverManager getInstance() {
        if (observerManager == null) {
            synchronized (JianghuHomeObserverManager.class) {
                // The second null check under the lock stops two threads that both passed the
                // first check from creating two managers.
                if (observerManager == null) {
                    observerManager = new JianghuHomeObserverManager();
                }
            }
        }
        return observerManager;
    }

    public JianghuHomeObserverManager() {
        listeners = new ArrayList<>();
    }

    @Override
    public void add(JianghuHomeObserverListener listener) {
        // There is no duplicate check, so a listener added twice gets every event twice.
        listeners.add(listener);
    }

    @Override
    public void onHotTopicItemClick(int position) {
        for (JianghuHomeObserverListener listener : listeners) {
            listener.onHotTopicItemClick(position);
        }
    }

    @Override
    public void onPortraitItemClick(int postion, int type) {
        for (JianghuHomeObserverListener listener : listeners) {
            listener.onPortraitItemClick(postion, type);
        }
    }

    @Override
    public void onScroll() {
        for (JianghuHomeObserverListener listener : listeners) {
            listener.onScroll();
        }
    }


    @Override
    public void onTopicClick() {
        for (JianghuHomeObserverListener listener : listeners) {
            listener.onTopicClick();
        }
    }

    @Override
    public void onTopicMoreClick() {
        for (JianghuHomeObserverListener listener : listeners) {
            listener.onTopicMoreClick();
        }
    }

    @Override
    public void onTravelItemTopicClick(int position) {
        for (JianghuHomeObserverListener listener : listeners) {
            listener.onTravelItemTopicClick(position);
        }
    }

    @Override
    public void onTravelMoreClick() {
        for (JianghuHomeObserverListener listener : listeners) {
            listener.onTravelMoreClick();
        }
    }

    @Override
    public void onTravelsClick() {
        for (JianghuHomeObserverListener listener : listeners) {
            listener.onTravelsClick();
        }
    }

    @Override
    public void onTravelsItemClick(int position) {
        for (JianghuHomeObserverListener listener : listeners) {
            listener.onTravelsItemClick(position);
        }
    }

    @Override
    public void onTravelsItemPraise(int position) {
        for (JianghuHomeObserverListener listener : listeners) {
            listener.onTravelsItemPraise(position);
        }
    }

    @Override
    public void onTravelsItemShare(int position) {
        for (JianghuHomeObserverListener listener : listeners) {
            listener.onTravelsItemShare(position);
        }
    }

    @Override
    public void pauseScroll() {
        for (JianghuHomeObserverListener listener : listeners) {
            listener.pauseScroll();
        }
    }

    @Override
    public void remove(JianghuHomeObserverListener listener) {
        // List.remove drops only the first entry equal to the argument and does nothing if none
        // matches.
        listeners.remove(listener);
    }

	/**
	 * The market methods follow the same pattern. An exception thrown by one listener stops
	 * delivery to the listeners after it.
	 */
	@Override
	public void onMarketClick() {
        for (JianghuHomeObserverListener listener : listeners) {
            listener.onMarketClick();
        }
	}

	@Override
	public void onMarketItemClick(int position) {
        for (JianghuHomeObserverListener listener : listeners) {
            listener.onMarketItemClick(position);
        }
	}

	@Override
	public void onMarketMoreClick() {
        for (JianghuHomeObserverListener listener : listeners) {
            listener.onMarketMoreClick();
        }
	}

}
