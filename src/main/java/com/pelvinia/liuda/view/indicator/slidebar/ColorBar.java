/*
 * Describes a bar of fixed colour and pixel height that spans the full width of the tab;
 * FixedIndicatorView reads these values each time it draws.
 */
package com.pelvinia.liuda.view.indicator.slidebar;

import android.content.Context;
import android.view.View;

/**
 * A plain colour bar as wide as the tab.
 */
public class ColorBar implements ScrollBar {

    /**
     * Not read here; protected so subclasses can reach it.
     */
    protected final Context context;
    private final int color;
    private final int height;

    public ColorBar(Context context, int color, int height) {
        this.context = context;
        this.color = color;
        this.height = height;
    }

    @Override
    public int getColor() {
        return color;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public int getWidth(View tab) {
        return tab.getWidth();
    }
}
