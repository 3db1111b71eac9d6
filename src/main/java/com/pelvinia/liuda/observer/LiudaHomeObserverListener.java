/*
 * Receiver side of the Liuda home events. LiudaHomeObserverManager maps its onItemClick to
 * onHotItemClick and its onViewClick codes to the six click methods.
 */
package com.pelvinia.liuda.observer;

public interface LiudaHomeObserverListener {
    void onBannerItemClick(int position);

    void onHotItemClick(int position);

    void onLimit(boolean showBack);

    void onSearchClick();

    void onScenicspotClick();

    void onCateClick();

    void onHotelClick();

    void onGameMapClick();

    void onHotRecommendClick();
}
