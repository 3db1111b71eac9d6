/*
 * A posted Runnable advances the elapsed time in fixed steps, turns it into a percentage, redraws,
 * and reports to the listener. It keeps reposting itself until it reaches 100. startIfShown is the
 * only entry point and runs on attach and on visibility changes. The started flag makes it fire
 * once. stop and detaching both remove the pending tick.
 */
package com.pelvinia.liuda.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round "跳过" (skip) button with a ring that fills up as a countdown runs. The countdown starts by
 * itself the first time the view is attached and visible, reports its progress (0-100) and calls
 * onFinish when full; stop() cancels it, so onFinish never comes.
 */
public class RoundProgressBar extends View {

    /**
     * 3000 ms run in 30 ms steps, so 100 ticks raise progress by 1 each.
     */
    private static final long DURATION = 3000;
    private static final long STEP = 30;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final float ringWidth;

    private int progress;
    private long elapsed;
    /**
     * Set once and never cleared, so the countdown runs at most once per instance, even after stop
     * or a detach.
     */
    private boolean started;
    private ProgressChangeListener progressChangeListener;

    /**
     * Posted through postDelayed, so it and the listener calls run on the UI thread.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            elapsed += STEP;
            // E.g. after 50 ticks, elapsed is 1500 and progress is 1500*100/3000 = 50; min keeps
            // the value at 100 at the end.
            progress = (int) Math.min(100, elapsed * 100 / DURATION);
            invalidate();
            if (progressChangeListener != null) {
                progressChangeListener.onProgressChanged(progress);
            }
            // onFinish fires once, on the tick that reaches 100, right after that tick's progress
            // report; the runnable then stops posting itself.
            if (progress >= 100) {
                if (progressChangeListener != null) {
                    progressChangeListener.onFinish();
                }
            } else {
                postDelayed(this, STEP);
            }
        }
    };

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        ringWidth = 2 * density;
        ringPaint.setStyle(Paint.Style.FILL);
        ringPaint.setColor(0x80000000);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(ringWidth);
        progressPaint.setColor(Color.WHITE);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(12 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setProgressChangeListener(ProgressChangeListener progressChangeListener) {
        this.progressChangeListener = progressChangeListener;
    }

    /** Cancels the countdown. */
    public void stop() {
        // started stays true and elapsed keeps its value, so the countdown cannot start again.
        removeCallbacks(tick);
    }

    private void startIfShown() {
        // Only this view's own visibility is checked, and the window token is null until the view
        // is attached; calling this from both attach and setVisibility covers whichever comes
        // last.
        if (!started && getVisibility() == VISIBLE && getWindowToken() != null) {
            started = true;
            postDelayed(tick, STEP);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startIfShown();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        startIfShown();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Pending ticks are dropped so nothing runs against a detached view; because started is
        // still true, reattaching does not resume the countdown.
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Draws in a square of the smaller side, centred, so a non-square view still shows a
        // circle.
        float size = Math.min(getWidth(), getHeight());
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        canvas.drawCircle(cx, cy, size / 2f, ringPaint);
        // The stroke is centred on the arc, so half its width is taken off the radius to keep it
        // inside the disc; e.g. a 60 px view with ringWidth 4 gives r = 28.
        float r = size / 2f - ringWidth / 2f;
        oval.set(cx - r, cy - r, cx + r, cy + r);
        // -90 puts the start at 12 o'clock, and the sweep grows clockwise by 3.6 degrees per
        // percent.
        canvas.drawArc(oval, -90, 360f * progress / 100, false, progressPaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // ascent is negative and descent positive, so subtracting half their sum moves the
        // baseline until the glyphs are centred on cy.
        canvas.drawText("跳过", cx, cy - (fm.ascent + fm.descent) / 2, textPaint);
    }

    public interface ProgressChangeListener {
        void onProgressChanged(int progress);

        void onFinish();
    }
}
