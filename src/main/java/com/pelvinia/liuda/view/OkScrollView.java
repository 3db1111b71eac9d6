/*
 * A NestedScrollView that passes every scroll-position change to an optional ScrollViewListener
 * and reports move events to an optional OnFingerScrollListener, leaving the scrolling itself to
 * the base class. Both listeners are plain fields set through their setters, and either may be
 * left null.
 */
package com.pelvinia.liuda.view;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

public class OkScrollView extends NestedScrollView {
    private ScrollViewListener scrollViewListener = null;

    private OnFingerScrollListener onFingerScrollListener;

    public OkScrollView(Context context) {
        super(context);
    }

    public OkScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OkScrollView(Context context, AttributeSet attrs, int
            defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Called for every scroll change, whether from a drag, a fling or code, as long as a
        // listener is set.
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The masked action strips the pointer index bits, so the cases below match for any
        // pointer.
        int action = ev.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                if (ev.getPointerCount() > 0) {
                    Log.e("OkScrollView", "手指滑动中");
                    if (onFingerScrollListener != null) {
                        // Fires on each move event, so a single drag calls it many times.
                        onFingerScrollListener.onFingerLScrollListener();
                    }
                } else {
                    Log.e("OkScrollView", "自动滑动中");
                }

                break;
            case MotionEvent.ACTION_CANCEL:
                Log.e("OkScrollView", "事件取消了");
                break;
        }
        // Every event still goes to the base class, so scrolling and its return value are
        // unchanged.
        return super.onTouchEvent(ev);
    }


    /**
     * Passing null turns the scroll callbacks off.
     */
    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    public void setOnFingerScrollListener(OnFingerScrollListener onFingerScrollListener) {
        this.onFingerScrollListener = onFingerScrollListener;
    }

    /**
     * The callback receives this view plus the new and old x and y scroll positions, in that
     * order.
     */
    public interface ScrollViewListener {
        void onScrollChanged(OkScrollView scrollView, int x, int y, int oldx,
                             int oldy);
    }

    public interface OnFingerScrollListener {
        /**
         * Called with no arguments on each finger move while the view is scrolled by touch.
         */
        void onFingerLScrollListener();
    }
}
