/*
 * Adds one optional listener hook in dispatchTouchEvent and leaves paging itself unchanged. The
 * listener is told about the event before the pager handles it.
 */
package com.pelvinia.liuda.view.banner.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The banner's pager. It reports pauseScroll() when a finger goes down on it, so the host can lock
 * its outer scrolling or pull-to-refresh during the swipe, and goScroll() when the finger lifts.
 */
public class BannerViewPager extends ViewPager {

    private OnScrollEndbaleListener onScrollEndbaleListener;

    public BannerViewPager(Context context) {
        super(context);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollEndbaleListener(OnScrollEndbaleListener onScrollEndbaleListener) {
        this.onScrollEndbaleListener = onScrollEndbaleListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (onScrollEndbaleListener != null) {
            // Only DOWN, UP and CANCEL are reported and MOVE passes straight through. CANCEL also
            // calls goScroll, so a gesture taken by a parent still releases the host's lock.
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    onScrollEndbaleListener.pauseScroll();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    onScrollEndbaleListener.goScroll();
                    break;
            }
        }
        // The pager's own handling always runs after the report.
        return super.dispatchTouchEvent(ev);
    }

    public interface OnScrollEndbaleListener {
        void goScroll();

        void pauseScroll();
    }
}
