/*
 * The constructors pass straight to ClearEditText, so the clear icon starts hidden and a tap on it
 * empties the field; nothing here handles search.
 */
package com.pelvinia.liuda.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Search field of the search screens: a ClearEditText (clear icon through setDrawable() /
 * setNoDelete()); the IME search action is handled by the hosts.
 */
public class SearchEditText extends ClearEditText {

    public SearchEditText(Context context) {
        super(context);
    }

    public SearchEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
