/*
 * Changes only the height measurement and passes the width spec through untouched.
 */
package com.pelvinia.liuda.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * ExpandableListView that measures to its full content height, for use inside a scrolling parent.
 */
public class CustomExpandableListView extends ExpandableListView {

    public CustomExpandableListView(Context context) {
        super(context);
    }

    public CustomExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A MeasureSpec keeps its mode in the top two bits, so the size is shifted into the
        // remaining 30; AT_MOST with this huge limit lets the list measure every row.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
