/*
 * Grid view that measures to the full height of its content instead of a bounded height. When a
 * listener is set and the view is enabled, a touch that lands outside every item still reaches the
 * grid, but the listener decides the result.
 */
package com.pelvinia.liuda.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

/**
 * GridView that measures to its full content height and reports touches
 * that do not hit any item to a listener.
 */
public class GrdiViewFull extends GridView {
    private OnTouchInvalidPositionListener mTouchInvalidPosListener;

    public GrdiViewFull(Context context) {
        super(context);
    }

    public GrdiViewFull(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec keeps its mode in the top two bits, so the size is shifted down to the
        // largest value that fits in the remaining 30 bits; AT_MOST with that bound lets the grid
        // report its whole content height.
        int expandSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    public interface OnTouchInvalidPositionListener {

        boolean onTouchInvalidPosition(int motionEvent);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean superResult = true;
        if (mTouchInvalidPosListener == null) {
            superResult = super.onTouchEvent(event);
        } else if (!isEnabled()) {
            superResult = isClickable() || isLongClickable();
        } else {
            final int motionPosition = pointToPosition(
                    (int) event.getX(), (int) event.getY());
            if (motionPosition == INVALID_POSITION) {
                // The grid still receives the event so its own gesture state stays current, but
                // its return value is dropped in favour of the listener's, which gets only the
                // masked action.
                super.onTouchEvent(event);
                superResult = mTouchInvalidPosListener
                        .onTouchInvalidPosition(event.getActionMasked());
            } else {
                superResult = super.onTouchEvent(event);
            }
        }
        return superResult;
    }

    public void setOnTouchInvalidPositionListener(
            OnTouchInvalidPositionListener listener) {
        mTouchInvalidPosListener = listener;
    }
}
