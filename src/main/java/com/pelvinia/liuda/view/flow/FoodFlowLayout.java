/*
 * Adds nothing to FlowLayout; the separate type only lets layouts name it, and its tags keep
 * FlowLayout's outlined style.
 */
package com.pelvinia.liuda.view.flow;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Flow of a food's label tags.
 */
public class FoodFlowLayout extends FlowLayout {

    public FoodFlowLayout(Context context) {
        super(context);
    }

    public FoodFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
