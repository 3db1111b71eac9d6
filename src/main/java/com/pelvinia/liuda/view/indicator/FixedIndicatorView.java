/*
 * Lays out one tab per adapter item in a horizontal row and draws a scroll bar along the row's
 * bottom edge. setCurrentItem sets the selection and resets the scroll state. onPageScrolled moves
 * only the scroll state and the transition percentages; the selection changes only through
 * setCurrentItem. dispatchDraw draws the bar from scrollPosition and scrollOffset, blending its
 * centre and width between a tab and the next one.
 */
package com.pelvinia.liuda.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.pelvinia.liuda.view.indicator.slidebar.ScrollBar;

/**
 * Tabs of equal width filling the row. A tap selects a tab; the scroll bar under the selected tab
 * and the transition listener's styling follow the pager as it scrolls.
 */
public class FixedIndicatorView extends LinearLayout implements Indicator {

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private IndicatorAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private OnTransitionListener onTransitionListener;
    private ScrollBar scrollBar;
    /**
     * Index of the selected tab; it is kept across setAdapter unless it is past the new tab count.
     */
    private int selected;
    /**
     * Page the bar currently sits on.
     */
    private int scrollPosition;
    /**
     * How far the bar has moved from scrollPosition towards the next tab, from 0 to 1.
     */
    private float scrollOffset;
    /** False when the tabs keep their own width (inside ScrollIndicatorView). */
    boolean equalWidth = true;

    public FixedIndicatorView(Context context) {
        this(context, null);
    }

    public FixedIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
    }

    @Override
    public void setAdapter(IndicatorAdapter adapter) {
        this.adapter = adapter;
        // The old tabs are dropped, and tabs are always built fresh with a null convertView.
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View tab = adapter.getView(i, null, this);
            // Weight 1 with zero width splits the row evenly; otherwise each tab keeps its own
            // width, as ScrollIndicatorView needs.
            LayoutParams params = equalWidth
                    ? new LayoutParams(0, LayoutParams.MATCH_PARENT, 1)
                    : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            addView(tab, params);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read before setCurrentItem overwrites selected, so the listener gets the
                    // previously selected tab.
                    int previous = selected;
                    setCurrentItem(position);
                    if (onItemSelectedListener != null) {
                        onItemSelectedListener.onItemSelected(v, position, previous);
                    }
                }
            });
        }
        // Keeps the selection in range when the new adapter has fewer tabs; with no tabs it
        // becomes 0.
        if (selected >= getChildCount()) {
            selected = 0;
        }
        setCurrentItem(selected);
    }

    @Override
    public void setOnItemSelectListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    @Override
    public void setCurrentItem(int item) {
        selected = item;
        scrollPosition = item;
        // A zero offset puts the bar fully under the selected tab.
        scrollOffset = 0;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == item);
            if (onTransitionListener != null) {
                // Gives the selected tab 1 and every other tab 0, so the styling snaps to the
                // selection.
                onTransitionListener.onTransition(getChildAt(i), i, i == item ? 1f : 0f);
            }
        }
        invalidate();
    }

    public int getCurrentItem() {
        return selected;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        scrollPosition = position;
        scrollOffset = positionOffset;
        if (onTransitionListener != null) {
            for (int i = 0; i < getChildCount(); i++) {
                float percent = 0f;
                // Example: position 2 with offset 0.3 gives tab 2 a percent of 0.7 and tab 3 a
                // percent of 0.3; all other tabs get 0.
                if (i == position) {
                    percent = 1f - positionOffset;
                } else if (i == position + 1) {
                    percent = positionOffset;
                }
                onTransitionListener.onTransition(getChildAt(i), i, percent);
            }
        }
        invalidate();
    }

    @Override
    public void setOnTransitionListener(OnTransitionListener listener) {
        this.onTransitionListener = listener;
        // Reapplies the current selection so the new listener styles every tab at once.
        setCurrentItem(selected);
    }

    @Override
    public void setScrollBar(ScrollBar scrollBar) {
        this.scrollBar = scrollBar;
        invalidate();
    }

    @Override
    public View getItemView(int item) {
        // Returns null for an item with no tab.
        return item >= 0 && item < getChildCount() ? getChildAt(item) : null;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Nothing is drawn without a bar, or when the scroll position has no tab, such as before
        // any tabs exist.
        if (scrollBar == null || scrollPosition < 0 || scrollPosition >= getChildCount()) {
            return;
        }
        View tab = getChildAt(scrollPosition);
        float center = (tab.getLeft() + tab.getRight()) / 2f;
        float width = scrollBar.getWidth(tab);
        if (scrollOffset > 0 && scrollPosition + 1 < getChildCount()) {
            View next = getChildAt(scrollPosition + 1);
            // Blends linearly towards the next tab. Example: centres 50 and 150 with offset 0.25
            // give 75; widths 100 and 60 give 90.
            center += ((next.getLeft() + next.getRight()) / 2f - center) * scrollOffset;
            width += (scrollBar.getWidth(next) - width) * scrollOffset;
        }
        barPaint.setColor(scrollBar.getColor());
        int bottom = getHeight();
        // The bar sits on the bottom edge, scrollBar.getHeight() pixels tall, centred on the
        // blended centre.
        canvas.drawRect(center - width / 2f, bottom - scrollBar.getHeight(), center + width / 2f, bottom, barPaint);
    }
}
