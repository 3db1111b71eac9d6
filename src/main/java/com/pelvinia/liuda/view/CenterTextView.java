/*
 * Picks the gravity from the line count after the normal measure, because only then is the wrapped
 * layout known.
 */
package com.pelvinia.liuda.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Dialog body text: centred while it fits on one line, left-aligned once it wraps.
 */
public class CenterTextView extends TextView {

    public CenterTextView(Context context) {
        super(context);
    }

    public CenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CenterTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Example: a message that wraps to two lines gets LEFT combined with CENTER_VERTICAL.
        int gravity = (getLineCount() > 1 ? Gravity.LEFT : Gravity.CENTER_HORIZONTAL) | Gravity.CENTER_VERTICAL;
        // setGravity requests a new layout, so it is called only on a change; otherwise every pass
        // would trigger another measure.
        if (getGravity() != gravity) {
            setGravity(gravity);
        }
    }
}
