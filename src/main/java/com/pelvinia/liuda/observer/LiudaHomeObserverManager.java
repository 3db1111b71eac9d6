/*
 * Forwards Liuda home events to every registered LiudaHomeObserverListener, in registration order,
 * from one shared instance that getInstance creates with double-checked locking. The sender
 * interface is coarser than the receiver. onItemClick is delivered as onHotItemClick, and
 * onViewClick carries an int code that is turned into one of six separate callbacks.
 */
package com.pelvinia.liuda.observer;

import java.util.ArrayList;
import java.util.List;

public class LiudaHomeObserverManager implements LiudaHomeSubjectListener {

    private static volatile LiudaHomeObserverManager observerManager;

    private List<LiudaHomeObserverListener> observers;


    public static LiudaHomeObserverManager getInstance() {
        if (observerManager == null) {
            synchronized (LiudaHomeObserverManager.class) {
                if (observerManager == null) {
                    observerManager = new LiudaHomeObserverManager();
                }
            }
        }
        return observerManager;
    }

    public LiudaHomeObserverManager() {
        observers = new ArrayList<>();
    }

    @Override
    public void add(LiudaHomeObserverListener listener) {
        // There is no duplicate check, so a listener added twice gets each event twice.
        observers.add(listener);
    }

    @Override
    public void onBannerItemClick(int position) {
        for (LiudaHomeObserverListener listener : observers) {
            listener.onBannerItemClick(position);
        }
    }

    @Override
    public void onItemClick(int position) {
        for (LiudaHomeObserverListener listener : observers) {
            listener.onHotItemClick(position);
        }
    }

    @Override
    public void onLimit(boolean showBack) {
        for (LiudaHomeObserverListener listener : observers) {
            listener.onLimit(showBack);
        }
    }

    @Override
    public void onViewClick(int type) {
        for (LiudaHomeObserverListener listener : observers) {
            // The switch runs once per listener, so every listener gets the same callback. Codes 0
            // to 5 map to search, scenic spot, cate, hotel, game map and hot recommend; for
            // example, type 3 reaches onHotelClick on each listener. Any other code, such as -1 or
            // 6, does nothing.
            switch (type) {
                case 0:
                    listener.onSearchClick();
                    break;
                case 1:
                    listener.onScenicspotClick();
                    break;
                case 2:
                    listener.onCateClick();
                    break;
                case 3:
                    listener.onHotelClick();
                    break;
                case 4:
                    listener.onGameMapClick();
                    break;
                case 5:
                    listener.onHotRecommendClick();
                    break;
                default:
                    break;
            }
        }
    }


    @Override
    public void remove(LiudaHomeObserverListener listener) {
        observers.remove(listener);
    }

}
