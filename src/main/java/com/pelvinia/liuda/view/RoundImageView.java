/*
 * Reuses RoundRecImgView's clipping and only swaps the outline shape through addShape.
 */
package com.pelvinia.liuda.view;

import android.content.Context;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * Avatar and cover image: drawn as a circle when the view is square (avatars), otherwise with rounded corners (covers).
 */
public class RoundImageView extends RoundRecImgView {

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void addShape(Path path, RectF bounds, float cornerRadius) {
        // An exact float comparison: an 80×80 view gets a circle of radius 40 centred at (40, 40),
        // while 120×80, or a view one pixel off square, falls back to the rounded rectangle.
        if (bounds.width() == bounds.height()) {
            path.addCircle(bounds.centerX(), bounds.centerY(), bounds.width() / 2f, Path.Direction.CW);
        } else {
            super.addShape(path, bounds, cornerRadius);
        }
    }
}
