/*
 * Called by each Banner page's click listener when one is set.
 */
package com.pelvinia.liuda.view.banner.listener;

/**
 * Banner page click; position starts at 1 for the first image.
 */
public interface OnBannerClickListener {
    void OnBannerClick(int position);
}
