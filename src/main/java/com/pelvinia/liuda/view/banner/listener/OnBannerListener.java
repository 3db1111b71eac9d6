/*
 * Same callback shape as OnBannerClickListener; Banner only accepts the other one.
 */
package com.pelvinia.liuda.view.banner.listener;

/**
 * Banner page click.
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
