/*
 * Groups the page transformer classes that Banner.setBannerAnimation creates by reflection.
 */
package com.pelvinia.liuda.view.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Page transitions for Banner.setBannerAnimation.
 */
public class Transformer {

    /** The plain slide, with no extra animation. */
    public static Class<? extends ViewPager.PageTransformer> Default = DefaultTransformer.class;

    /**
     * Leaves each page unchanged, so pages only slide with the pager's own motion.
     */
    public static class DefaultTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
        }
    }
}
