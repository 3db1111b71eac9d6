/*
 * Keeps a clear icon in the right compound-drawable slot and empties the field when that icon is
 * tapped. The constructor loads and sizes the icon once, then starts with it hidden. setDrawable
 * and setNoDelete swap only that slot. onTouchEvent treats the icon as shown whenever the slot is
 * non-null.
 */
package com.pelvinia.liuda.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * EditText with a clear ("×") icon on the right. The icon is shown by setDrawable() and removed by
 * setNoDelete(); the hosts call these from their own focus listeners. A tap on the shown icon empties
 * the field. The icon is the layout's drawableRight, or a system delete icon when there is none.
 */
public class ClearEditText extends EditText {

    /**
     * The icon is kept even while hidden so that setDrawable can put it back; its bounds are set
     * once, in the constructor.
     */
    private Drawable mClearDrawable;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = getResources().getDrawable(android.R.drawable.ic_delete);
        }
        // setCompoundDrawables draws with the bounds the drawable already has, so without this
        // line the icon would have no size.
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        // Also removes an icon the layout supplied, so every field starts without one.
        setNoDelete();
    }

    /** Shows the clear icon. */
    public void setDrawable() {
        Drawable[] drawables = getCompoundDrawables();
        // Reads the current drawables first so that the left, top and bottom ones stay as they
        // are.
        setCompoundDrawables(drawables[0], drawables[1], mClearDrawable, drawables[3]);
    }

    /** Removes the clear icon. */
    public void setNoDelete() {
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // The hit zone runs from where the right padding area (including the icon) begins to
            // the inner edge of the plain padding; e.g. width 400, paddingRight 10 and total right
            // padding 60 give an x between 340 and 390.
            boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight())
                    && event.getX() < (getWidth() - getPaddingRight());
            if (touchable) {
                setText("");
            }
        }
        // The event still reaches EditText, so focus and cursor handling carry on after the field
        // is cleared.
        return super.onTouchEvent(event);
    }
}
