/*
 * Both constructors pass straight to GrdiViewFull, and this class adds no behaviour of its own.
 */
package com.pelvinia.liuda.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Full-height grid for a scrolling page.
 */
public class CustomGridView extends GrdiViewFull {

    public CustomGridView(Context context) {
        super(context);
    }

    public CustomGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
