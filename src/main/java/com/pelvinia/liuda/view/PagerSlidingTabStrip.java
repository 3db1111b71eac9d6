/*
 * Builds one TextView tab per adapter page inside a single horizontal container. The pager's
 * scroll callbacks keep the current page and fraction, scroll the strip to keep the tab centred,
 * and redraw the underline, which onDraw interpolates between two tabs. Page selection only
 * recolours the text. setViewPager must come after the adapter is set, because the tabs are built
 * from it at that moment.
 */
package com.pelvinia.liuda.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Scrollable row of title tabs for a ViewPager (titles from the adapter's getPageTitle), with an
 * underline that follows the pages. Tapping a tab shows its page; tapping the tab already shown
 * reports onTabReselected. setViewPager may be called again, and rebuilds the tabs.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /**
     * Opaque ARGB colours: the selected tab's text and the underline share SELECTED_COLOR, and the
     * other tabs use TEXT_COLOR.
     */
    private static final int SELECTED_COLOR = 0xFFFF6C00;
    private static final int TEXT_COLOR = 0xFF333333;

    /**
     * The only child of this scroll view; it holds one TextView per page, which updateTabStyles
     * and onDraw rely on.
     */
    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int indicatorHeight;
    private final int tabPadding;

    private ViewPager pager;
    private int currentPosition;
    /**
     * How far, from 0 to 1, the pager has moved from currentPosition toward the next page; onDraw
     * uses it to place the underline.
     */
    private float currentPositionOffset;
    private OnTabReselectedListener tabReselectedListener;

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // position is the left page of the pair in view, so an offset of 0.5 means halfway to
            // position+1.
            currentPosition = position;
            currentPositionOffset = positionOffset;
            scrollToTab(position, positionOffset);
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            // Only recolours; the underline keeps following onPageScrolled.
            updateTabStyles(position);
        }
    };

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Lets the weighted tabs stretch to fill the strip when their total width is smaller than
        // the strip's, and scroll when it is larger.
        setFillViewport(true);
        // A HorizontalScrollView skips onDraw by default, and the underline needs it.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(tabsContainer);
        // 2dp and 16dp converted to pixels, e.g. 6 and 48 at density 3.
        indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        tabPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        indicatorPaint.setColor(SELECTED_COLOR);
    }

    public void setViewPager(ViewPager pager) {
        if (this.pager != null) {
            // Detaches from a previous pager so it no longer drives this strip; for the same
            // pager, this keeps the listener from being added twice.
            this.pager.removeOnPageChangeListener(pageListener);
        }
        this.pager = pager;
        pager.addOnPageChangeListener(pageListener);
        // pager must be non-null. With no adapter there are no tabs, and later adapter changes
        // show only after another setViewPager call.
        notifyDataSetChanged();
    }

    public void setOnTabReselectedListener(OnTabReselectedListener tabReselectedListener) {
        this.tabReselectedListener = tabReselectedListener;
    }

    private void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            // Copied into a final variable so each click listener remembers its own tab.
            final int position = i;
            TextView tab = new TextView(getContext());
            CharSequence title = adapter.getPageTitle(i);
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setPadding(tabPadding, 0, tabPadding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (pager.getCurrentItem() != position) {
                        pager.setCurrentItem(position);
                    } else if (tabReselectedListener != null) {
                        tabReselectedListener.onTabReselected(position);
                    }
                }
            });
            // Weight 1 on every tab splits any leftover width equally among them.
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1.0f));
        }
        // Places the underline and colours on the pager's current page without waiting for a
        // scroll event.
        currentPosition = pager.getCurrentItem();
        currentPositionOffset = 0;
        updateTabStyles(currentPosition);
        invalidate();
    }

    private void updateTabStyles(int selected) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            // The cast holds because notifyDataSetChanged adds only TextViews.
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setTextColor(i == selected ? SELECTED_COLOR : TEXT_COLOR);
        }
    }

    private void scrollToTab(int position, float offset) {
        // Ignores a scroll report that comes before the tabs exist or names a page beyond them.
        if (tabsContainer.getChildCount() == 0 || position >= tabsContainer.getChildCount()) {
            return;
        }
        View tab = tabsContainer.getChildAt(position);
        int x = tab.getLeft() + (int) (offset * tab.getWidth());
        // Centres the moving point: a tab with left 300 and width 100 at offset 0.5, in a 400-wide
        // strip, gives x = 350 and a scroll of 350 - 200 + 50 = 200, floored at 0.
        scrollTo(Math.max(0, x - getWidth() / 2 + tab.getWidth() / 2), 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (tabsContainer.getChildCount() == 0 || currentPosition >= tabsContainer.getChildCount()) {
            return;
        }
        View tab = tabsContainer.getChildAt(currentPosition);
        float left = tab.getLeft();
        float right = tab.getRight();
        // Blends toward the next tab; e.g. a current tab spanning 0-100, a next tab spanning
        // 100-250 and offset 0.4 give left 40 and right 160.
        if (currentPositionOffset > 0f && currentPosition < tabsContainer.getChildCount() - 1) {
            View next = tabsContainer.getChildAt(currentPosition + 1);
            left = currentPositionOffset * next.getLeft() + (1f - currentPositionOffset) * left;
            right = currentPositionOffset * next.getRight() + (1f - currentPositionOffset) * right;
        }
        int height = getHeight();
        // Drawn along the bottom indicatorHeight pixels in content coordinates, so it scrolls with
        // the tabs.
        canvas.drawRect(left, height - indicatorHeight, right, height, indicatorPaint);
    }

    public interface OnTabReselectedListener {
        void onTabReselected(int position);
    }
}
