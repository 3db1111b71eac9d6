/*
 * Keeps one index, currentSelected, and a pixel offset, moveLen. onDraw places the items around
 * the centre from both, and onTouchEvent moves moveLen with the finger, turning each half item of
 * travel into a step of currentSelected. The view's height is split into five item rows. Text size
 * and colour fall off linearly with distance from the centre, from 20 to 14 scaled pixels and from
 * dark to light grey. setData and setSelected reset the offset, so they snap the wheel to a whole
 * item.
 */
package com.pelvinia.liuda.view.hoteldateselect;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel of strings. The centre item is drawn larger and darker; dragging moves the wheel
 * an item at a time, and on release the item left in the centre is reported to onSelectListener.
 * Without looping the wheel stops at the first and the last item.
 */
public class DatePickerView extends View {

    /**
     * Colours are RGB with no alpha; onDraw adds full opacity when it sets them.
     */
    private static final int MAX_TEXT_COLOR = 0x333333;
    private static final int MIN_TEXT_COLOR = 0x999999;
    /**
     * Items drawn on each side of the centre; the height holds 2 × 2 + 1 = 5 rows.
     */
    private static final int SHOWN_AROUND = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float maxTextSize;
    private final float minTextSize;

    private List<String> dataList = new ArrayList<>();
    private int currentSelected;
    private boolean isLoop = true;
    private float lastDownY;
    private float moveLen;
    private onSelectListener selectListener;

    public DatePickerView(Context context) {
        this(context, null);
    }

    public DatePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().scaledDensity;
        maxTextSize = 20 * density;
        minTextSize = 14 * density;
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(List<String> data) {
        // The list is kept as given, not copied; null becomes an empty list, and the wheel returns
        // to the first item.
        dataList = data == null ? new ArrayList<String>() : data;
        currentSelected = 0;
        moveLen = 0;
        invalidate();
    }

    public void setIsLoop(boolean isLoop) {
        this.isLoop = isLoop;
    }

    /** Puts the item at this position in the centre. */
    public void setSelected(int selected) {
        // Positions outside the list are ignored without any change.
        if (selected >= 0 && selected < dataList.size()) {
            currentSelected = selected;
            moveLen = 0;
            invalidate();
        }
    }

    public void setOnSelectListener(onSelectListener listener) {
        this.selectListener = listener;
    }

    private float itemHeight() {
        // A 500 px tall view gives rows of 100 px.
        return getHeight() / (2f * SHOWN_AROUND + 1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (dataList.isEmpty()) {
            return;
        }
        float itemHeight = itemHeight();
        // One extra item beyond each side, so an item sliding in during a drag is already drawn.
        for (int i = -SHOWN_AROUND - 1; i <= SHOWN_AROUND + 1; i++) {
            int index = currentSelected + i;
            if (isLoop) {
                // Wraps negatives too: with 5 items index -1 becomes ((-1 % 5) + 5) % 5 = 4.
                index = ((index % dataList.size()) + dataList.size()) % dataList.size();
            } else if (index < 0 || index >= dataList.size()) {
                continue;
            }
            float offset = i * itemHeight + moveLen;
            // 1 at the centre and 0 three rows away: with rows of 100 px an item 150 px off gets
            // 0.5.
            float scale = Math.max(0f, 1f - Math.abs(offset) / (itemHeight * (SHOWN_AROUND + 1)));
            paint.setTextSize(minTextSize + (maxTextSize - minTextSize) * scale);
            // At 0.5 each channel lies halfway, so 0x99 = 153 and 0x33 = 51 give 102 = 0x66.
            int color = blend(MIN_TEXT_COLOR, MAX_TEXT_COLOR, scale);
            paint.setColor(0xFF000000 | color);
            Paint.FontMetrics fm = paint.getFontMetrics();
            // ascent is negative, so subtracting the mean of ascent and descent centres the text
            // vertically on the row instead of on its baseline.
            float y = getHeight() / 2f + offset - (fm.ascent + fm.descent) / 2f;
            canvas.drawText(dataList.get(index), getWidth() / 2f, y, paint);
        }
    }

    /**
     * Linear mix per RGB channel: ratio 0 gives from and 1 gives to; bits above the low 24 are
     * ignored.
     */
    private static int blend(int from, int to, float ratio) {
        int r = (int) (((from >> 16) & 0xFF) + (((to >> 16) & 0xFF) - ((from >> 16) & 0xFF)) * ratio);
        int g = (int) (((from >> 8) & 0xFF) + (((to >> 8) & 0xFF) - ((from >> 8) & 0xFF)) * ratio);
        int b = (int) ((from & 0xFF) + ((to & 0xFF) - (from & 0xFF)) * ratio);
        return (r << 16) | (g << 8) | b;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no items the touch is left to View, so nothing is read from the empty list.
        if (dataList.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastDownY = event.getY();
                // Stops a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Adds only the movement since the previous event.
                moveLen += event.getY() - lastDownY;
                lastDownY = event.getY();
                float itemHeight = itemHeight();
                // Dragging down moves to the previous item; with rows of 100 px, moveLen 130 steps
                // back once and leaves 30 for drawing.
                while (moveLen > itemHeight / 2 && (isLoop || currentSelected > 0)) {
                    currentSelected = isLoop ? (currentSelected - 1 + dataList.size()) % dataList.size() : currentSelected - 1;
                    moveLen -= itemHeight;
                }
                while (moveLen < -itemHeight / 2 && (isLoop || currentSelected < dataList.size() - 1)) {
                    currentSelected = isLoop ? (currentSelected + 1) % dataList.size() : currentSelected + 1;
                    moveLen += itemHeight;
                }
                // Without looping the wheel cannot be dragged past its ends.
                moveLen = Math.max(-itemHeight / 2, Math.min(itemHeight / 2, moveLen));
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Snaps to the item now in the centre; the leftover offset is dropped.
                moveLen = 0;
                invalidate();
                if (selectListener != null) {
                    // Reported on every release, even when the selection did not change.
                    selectListener.onSelect(currentSelected, dataList.get(currentSelected));
                }
                break;
        }
        return true;
    }

    public interface onSelectListener {
        void onSelect(int pos, String text);
    }
}
