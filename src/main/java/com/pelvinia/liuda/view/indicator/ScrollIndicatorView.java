/*
 * Wraps a FixedIndicatorView, with equalWidth off, in a horizontal scroll view and forwards every
 * Indicator call to it. Selection changes and page scrolls also scroll the row so the current tab,
 * or the point part-way to the next tab, sits in the middle of the visible width.
 */
package com.pelvinia.liuda.view.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

import com.pelvinia.liuda.view.indicator.slidebar.ScrollBar;

/**
 * Tabs of their own width in a horizontally scrolling row; the selected tab is scrolled into the
 * middle.
 */
public class ScrollIndicatorView extends HorizontalScrollView implements Indicator {

    private final FixedIndicatorView fixedIndicatorView;

    public ScrollIndicatorView(Context context) {
        this(context, null);
    }

    public ScrollIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Stretches the tab row to the full width when the tabs are narrower than the view.
        setFillViewport(true);
        fixedIndicatorView = new FixedIndicatorView(context);
        // Set before any setAdapter, so the tabs are built with their own widths.
        fixedIndicatorView.equalWidth = false;
        addView(fixedIndicatorView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setAdapter(IndicatorAdapter adapter) {
        fixedIndicatorView.setAdapter(adapter);
    }

    @Override
    public void setOnItemSelectListener(OnItemSelectedListener listener) {
        fixedIndicatorView.setOnItemSelectListener(listener);
    }

    @Override
    public void setCurrentItem(int item) {
        fixedIndicatorView.setCurrentItem(item);
        scrollToTab(item, 0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        fixedIndicatorView.onPageScrolled(position, positionOffset, positionOffsetPixels);
        scrollToTab(position, positionOffset);
    }

    private void scrollToTab(int position, float offset) {
        View tab = fixedIndicatorView.getItemView(position);
        if (tab == null) {
            return;
        }
        // Moves through the current tab by the scroll offset. Example: tab left 300, width 100 and
        // offset 0.5 give x = 350.
        int x = tab.getLeft() + (int) (offset * tab.getWidth());
        // Centres a tab-wide window in the view. Example: a view 400 wide gives 350 - 150 = 200.
        // Values below 0 become 0, and HorizontalScrollView.scrollTo limits the right end.
        scrollTo(Math.max(0, x - (getWidth() - tab.getWidth()) / 2), 0);
    }

    @Override
    public void setOnTransitionListener(OnTransitionListener listener) {
        fixedIndicatorView.setOnTransitionListener(listener);
    }

    @Override
    public void setScrollBar(ScrollBar scrollBar) {
        fixedIndicatorView.setScrollBar(scrollBar);
    }

    @Override
    public View getItemView(int item) {
        return fixedIndicatorView.getItemView(item);
    }
}
