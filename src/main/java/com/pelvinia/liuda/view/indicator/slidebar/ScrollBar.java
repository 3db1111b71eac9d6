/*
 * Supplies the colour, height and per-tab width that FixedIndicatorView.dispatchDraw uses,
 * blending the width between tabs while paging.
 */
package com.pelvinia.liuda.view.indicator.slidebar;

import android.view.View;

/**
 * The bar drawn under the selected tab.
 */
public interface ScrollBar {
    int getColor();

    /** Height of the bar in pixels. */
    int getHeight();

    /** Width of the bar under this tab, in pixels. */
    int getWidth(View tab);
}
