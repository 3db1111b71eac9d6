/*
 * Measuring forces the content to the row's width, which leaves the menu off the right edge. The
 * menu width is whatever the child extends beyond the row. On release, the row snaps open or shut
 * based on how far it has been scrolled. open records the last snap for hosts.
 */
package com.pelvinia.liuda.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

/**
 * List row that slides left to reveal a menu (a delete button). Its single child is a horizontal
 * layout of the content, stretched to this view's width, followed by the menu. On release the row
 * snaps open when more than half the menu shows, else shut.
 */
public class SlidingMenu extends HorizontalScrollView {

    /**
     * Reflects the last snap or closeMenu call, not scrolls made by other code.
     */
    private boolean open;

    public SlidingMenu(Context context) {
        this(context, null);
    }

    public SlidingMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getChildCount() > 0 && getChildAt(0) instanceof ViewGroup) {
            ViewGroup wrapper = (ViewGroup) getChildAt(0);
            if (wrapper.getChildCount() > 0) {
                // Sets the content to this view's width before measuring, so it fills the row and
                // the menu starts beyond the right edge; doing it on every measure keeps it in
                // step with width changes.
                wrapper.getChildAt(0).getLayoutParams().width = MeasureSpec.getSize(widthMeasureSpec);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private int menuWidth() {
        if (getChildCount() == 0) {
            return 0;
        }
        // The menu width is the child's extra width beyond the row; e.g. 480-wide content in a 360
        // row gives 120. It is 0 before layout.
        return Math.max(0, getChildAt(0).getWidth() - getWidth());
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // HorizontalScrollView handles the release first; the smooth scroll below then
            // replaces any fling it began.
            super.onTouchEvent(ev);
            // With a 120 menu, a release at 70 opens the row to 120, and a release at 60 or less
            // closes it.
            if (getScrollX() > menuWidth() / 2) {
                smoothScrollTo(menuWidth(), 0);
                open = true;
            } else {
                closeMenu();
            }
            // The release is consumed here.
            return true;
        }
        return super.onTouchEvent(ev);
    }

    public boolean isOpen() {
        return open;
    }

    public void closeMenu() {
        // Also lets hosts shut a row from outside, for instance when another row is touched.
        smoothScrollTo(0, 0);
        open = false;
    }
}
