/*
 * addShape is not overridden, so this view clips to the same 5dp rounded rectangle as
 * RoundRecImgView.
 */
package com.pelvinia.liuda.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Topic cover drawn with rounded corners.
 */
public class OvalImageView extends RoundRecImgView {

    public OvalImageView(Context context) {
        super(context);
    }

    public OvalImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OvalImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
