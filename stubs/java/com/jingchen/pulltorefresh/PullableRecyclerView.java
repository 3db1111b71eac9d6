// Stand-in for the jingchen pull-to-refresh library's PullableRecyclerView (distributed as source,
// not served by Maven Central): a RecyclerView that tells its PullToRefreshLayout when it sits at
// its top (pull down allowed) or at its bottom (pull up allowed).
package com.jingchen.pulltorefresh;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;

public class PullableRecyclerView extends RecyclerView {

    public PullableRecyclerView(Context context) {
        super(context);
    }

    public PullableRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullableRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** True when the list is scrolled to its top. */
    public boolean canPullDown() {
        return !canScrollVertically(-1);
    }

    /** True when the list is scrolled to its end. */
    public boolean canPullUp() {
        return !canScrollVertically(1);
    }

    /** Adapter position of the first visible item, or 0 when it cannot be told. */
    public int getFirstVisiblePosition() {
        int position = getFirstVisibleItemPosition();
        return position < 0 ? 0 : position;
    }

    /** Adapter position of the first visible item, or -1 (RecyclerView.NO_POSITION) when none. */
    public int getFirstVisibleItemPosition() {
        LayoutManager manager = getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) manager).findFirstVisibleItemPosition();
        }
        if (manager instanceof StaggeredGridLayoutManager) {
            int[] first = ((StaggeredGridLayoutManager) manager).findFirstVisibleItemPositions(null);
            int min = NO_POSITION;
            for (int p : first) {
                if (p != NO_POSITION && (min == NO_POSITION || p < min)) {
                    min = p;
                }
            }
            return min;
        }
        return NO_POSITION;
    }
}
