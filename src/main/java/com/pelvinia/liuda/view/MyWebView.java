/*
 * A WebView that decides, for each touch event, whether the view two levels up may intercept the
 * gesture: it keeps single-finger drags until the page reports a vertical over-scroll clamp, then
 * lets them go, and it always keeps multi-finger gestures. It also replaces every scrollTo request
 * with a move to 0,0.
 */
package com.pelvinia.liuda.view;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public class MyWebView extends WebView {
    /**
     * True once the last over-scroll was clamped vertically, meaning the page hit its top or
     * bottom edge during the drag.
     */
    private boolean isScrollV = false;

    public MyWebView(Context context) {
        super(context);
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY,
                                  boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        // Updated on each over-scroll, so onTouchEvent sees the latest edge state on the next
        // move.
        isScrollV = clampedY;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int pointerCount = MotionEventCompat.getPointerCount(event);
        if (pointerCount == 1) {
            // The view must have a parent and a grandparent, because each branch calls
            // getParent().getParent().
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // A new press clears the edge flag and claims the gesture, so the ancestor
                    // cannot take it before the page scrolls.
                    isScrollV = false;
                    getParent().getParent().requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Moves stay with the page until it hits its vertical edge; after that the
                    // ancestor may intercept and scroll instead.
                    getParent().getParent().requestDisallowInterceptTouchEvent(!isScrollV);
                    break;
                default:
                    // Up, cancel and any other action give interception back to the ancestor.
                    getParent().getParent().requestDisallowInterceptTouchEvent(false);
                    break;
            }
        } else {
            // With two or more fingers the gesture always stays with this view.
            getParent().getParent().requestDisallowInterceptTouchEvent(true);

        }
        return super.onTouchEvent(event);
    }

    @Override
    public void scrollTo(int x, int y) {
        // The requested x and y are ignored, so the view's own scroll offset stays at the origin.
        super.scrollTo(0, 0);
    }
}
