/*
 * Declares what IndicatorViewPager needs from a tab row: an adapter for the tab views, selection
 * and scroll updates from the pager, a listener for tab taps, per-tab transition styling and the
 * bar drawn under the selection.
 */
package com.pelvinia.liuda.view.indicator;

import android.view.View;
import android.view.ViewGroup;

import com.pelvinia.liuda.view.indicator.slidebar.ScrollBar;

/**
 * A row of tabs kept in step with a pager by IndicatorViewPager.
 */
public interface Indicator {

    void setAdapter(IndicatorAdapter adapter);

    void setOnItemSelectListener(OnItemSelectedListener listener);

    void setCurrentItem(int item);

    /** Follows the pager while it scrolls from page position towards position + 1. */
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void setOnTransitionListener(OnTransitionListener listener);

    void setScrollBar(ScrollBar scrollBar);

    View getItemView(int item);

    /** Styles a tab; selectPercent is 1 for the selected tab and 0 for the others. */
    interface OnTransitionListener {
        void onTransition(View view, int position, float selectPercent);
    }

    interface OnItemSelectedListener {
        /**
         * select is the tapped tab and preSelect the tab that was selected before the tap.
         */
        void onItemSelected(View selectItemView, int select, int preSelect);
    }

    /** Makes the tab views. */
    abstract class IndicatorAdapter {
        public abstract int getCount();

        /**
         * FixedIndicatorView always passes null for convertView.
         */
        public abstract View getView(int position, View convertView, ViewGroup parent);
    }
}
