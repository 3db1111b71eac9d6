/*
 * Only the Context constructor is offered, so the orientation stays LinearLayoutManager's default
 * (vertical, not reversed).
 */
package com.pelvinia.liuda.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * LinearLayoutManager for a RecyclerView nested in a scrolling parent or another list row; the
 * support library's auto-measure (on by default) lets the list wrap all of its items.
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }
}
