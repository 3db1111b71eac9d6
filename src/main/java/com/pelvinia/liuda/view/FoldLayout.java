/*
 * Holds its rows in a vertical stack and only toggles its own visibility. GONE takes no space, so
 * the page closes up while the list is folded.
 */
package com.pelvinia.liuda.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

/**
 * Collapsible vertical list (the "more ticket types" rows). It starts folded; showItem() unfolds
 * it and hide() folds it again. addItemView replaces the rows.
 */
public class FoldLayout extends LinearLayout {

    public FoldLayout(Context context) {
        this(context, null);
    }

    public FoldLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setVisibility(GONE);
    }

    public void addItemView(List<View> views) {
        // Clears the old rows first, so repeated calls replace rather than append. An empty list
        // leaves the layout empty, and visibility is not changed. Each view must not already have
        // a parent, or addView throws.
        removeAllViews();
        for (View view : views) {
            addView(view);
        }
    }

    public void showItem() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
