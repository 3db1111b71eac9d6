/*
 * RecyclerView that decides on each touch move whether its parent may intercept the gesture, based
 * on the move's angle. It also reports touch start and end to an OnScrollEnableListener. A down
 * event blocks parent interception and calls onNoScroll; up and cancel call onScroll. The listener
 * is used without a null check, so it must be set before any touch arrives.
 */
package com.pelvinia.liuda.view;

import android.content.Context;
import android.support.v4.view.ViewConfigurationCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class BetterRecyclerView extends RecyclerView {
    private static final int INVALID_POINTER = -1;
    private OnScrollEnableListener onScrollEnableListener;
    private int mScrollPointerId = INVALID_POINTER;
    private int mTouchSlop;
    /**
     * Raw screen position of the previous move, used as the base for the next move's deltas; it is
     * not reset on down.
     */
    private int lastX = -1;
    private int lastY = -1;
    private int mInitialTouchX;
    private int mInitialTouchY;

    public BetterRecyclerView(Context context) {
        this(context, null);
    }

    public BetterRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BetterRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop(); //能够相互滚动的最小滑动距离
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int x = (int) ev.getRawX();
        int y = (int) ev.getRawY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                /**父布局不拦截，让子布局自己处理*/
                onScrollEnableListener.onNoScroll();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_UP:
                onScrollEnableListener.onScroll();
                break;
            case MotionEvent.ACTION_MOVE:
                int x_change = 0 + Math.abs(x - lastX);
                int y_change = 0 + Math.abs(y - lastY);
                // Mostly sideways moves keep the parent from intercepting, and steep ones let it
                // intercept. If only x is unchanged, y/0 is Infinity and atan gives π/2, which is
                // above the bound. If neither coordinate changed, 0/0 is NaN and both comparisons
                // fail. Both of these cases take the else branch.
                if ((Math.atan(y_change * 1.0 / x_change) < 1.4398966328953218) && (Math.atan(y_change * 1.0
                        / x_change) > -1.4398966328953218)) {
                    /**父布局不拦截，让子布局自己处理*/
                    Log.e("----------", "dispatchTouchEvent: 1");
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    /**父布局拦截,处理垂直方向上的事件*/
                    Log.e("----------", "dispatchTouchEvent: 2");
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_CANCEL:
                onScrollEnableListener.onScroll();
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Requests from child views stop here: super is not called, so they never reach the parent,
     * and the listener's onScroll runs instead.
     */
    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        onScrollEnableListener.onScroll();
    }

    @Override
    public void setScrollingTouchSlop(int slopConstant) {
        super.setScrollingTouchSlop(slopConstant);
        final ViewConfiguration vc = ViewConfiguration.get(getContext());
        // Keeps a local copy of the slop for the chosen constant; any other value leaves it
        // unchanged.
        switch (slopConstant) {
            case TOUCH_SLOP_DEFAULT:
                mTouchSlop = vc.getScaledTouchSlop();
                break;
            case TOUCH_SLOP_PAGING:
                mTouchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(vc);
                break;
            default:

        }
    }

    public void setOnScrollEnableListener(OnScrollEnableListener onScrollEnableListener) {
        this.onScrollEnableListener = onScrollEnableListener;
    }

    public interface OnScrollEnableListener {
        void onScroll();

        void onNoScroll();
    }

}
