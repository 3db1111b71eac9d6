/*
 * Each frame builds an outline path from the view's size, clips the canvas to it, and then lets
 * ImageView draw inside the clip. addShape is the one hook subclasses use to change the outline.
 */
package com.pelvinia.liuda.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Rounded-rectangle image (market covers). Clipping works for any drawable, Glide's included.
 */
public class RoundRecImgView extends ImageView {

    private final Path clipPath = new Path();
    private final RectF rect = new RectF();
    /**
     * The corner radius of 5dp in pixels, e.g. 15 at density 3.
     */
    private final float radius;

    public RoundRecImgView(Context context) {
        this(context, null);
    }

    public RoundRecImgView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundRecImgView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        radius = 5 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Rebuilt on every draw, since the view's size can change between draws.
        clipPath.reset();
        rect.set(0, 0, getWidth(), getHeight());
        addShape(clipPath, rect, radius);
        // save and restore keep the clip from reaching anything drawn after this view's content.
        canvas.save();
        canvas.clipPath(clipPath);
        // The drawable is drawn through the clip; the background, which View draws before onDraw,
        // stays square.
        super.onDraw(canvas);
        canvas.restore();
    }

    /** The clip outline: a rounded rectangle. */
    protected void addShape(Path path, RectF bounds, float cornerRadius) {
        // Subclasses override this to change the shape; the path arrives empty, and bounds cover
        // the whole view in its own coordinates.
        path.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
    }
}
