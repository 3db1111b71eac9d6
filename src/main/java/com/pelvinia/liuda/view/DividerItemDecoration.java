/*
 * Sets only the bottom offset of every row, the last one included; left, right and top stay zero.
 */
package com.pelvinia.liuda.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves a gap of the given pixels below each row; nothing is drawn.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public DividerItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Applied per row, so two neighbouring rows are separated by exactly one gap of space
        // pixels.
        outRect.bottom = space;
    }
}
