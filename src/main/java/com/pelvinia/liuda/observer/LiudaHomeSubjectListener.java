/*
 * Sender side of the Liuda home events; onViewClick takes a code from 0 to 5 instead of separate
 * methods.
 */
package com.pelvinia.liuda.observer;

public interface LiudaHomeSubjectListener {
    void onBannerItemClick(int position);

    void onItemClick(int position);

    void onLimit(boolean showBack);

    void onViewClick(int type);

    void add(LiudaHomeObserverListener listener);

    void remove(LiudaHomeObserverListener listener);
}
