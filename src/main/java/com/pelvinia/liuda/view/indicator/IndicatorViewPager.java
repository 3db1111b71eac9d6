/*
 * Links an Indicator and a ViewPager in both directions. Tab taps are sent to the pager without
 * animation, and the pager's scroll and page-selected events go back to the indicator, which moves
 * its bar and selection. An IndicatorFragmentPagerAdapter wraps one set of subclass methods as
 * both a FragmentPagerAdapter and an IndicatorAdapter, so the tab count and the page count come
 * from the same getCount.
 */
package com.pelvinia.liuda.view.indicator;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

/**
 * Keeps a tab Indicator and a ViewPager in step: a tab tap shows its page, and the tabs follow the
 * pager. The adapter supplies both the tab views and the page fragments.
 */
public class IndicatorViewPager {

    private final Indicator indicatorView;
    private final ViewPager viewPager;

    public IndicatorViewPager(Indicator indicator, ViewPager viewPager) {
        this.indicatorView = indicator;
        this.viewPager = viewPager;
        indicator.setOnItemSelectListener(new Indicator.OnItemSelectedListener() {
            @Override
            public void onItemSelected(View selectItemView, int select, int preSelect) {
                // Passing false skips the smooth scroll, so the pager jumps straight to the page;
                // when the page changes, onPageSelected sends the selection back to the indicator.
                IndicatorViewPager.this.viewPager.setCurrentItem(select, false);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Passed through unchanged, so the bar and the tab styling follow the swipe.
                indicatorView.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                indicatorView.setCurrentItem(position);
            }
        });
    }

    public void setAdapter(IndicatorFragmentPagerAdapter adapter) {
        // The pager adapter is set before the indicator builds its tabs, and the indicator is then
        // set to the pager's current page.
        viewPager.setAdapter(adapter.pagerAdapter);
        indicatorView.setAdapter(adapter.indicatorAdapter);
        indicatorView.setCurrentItem(viewPager.getCurrentItem());
    }

    /** Tab views and page fragments for IndicatorViewPager. */
    public static abstract class IndicatorFragmentPagerAdapter {

        /**
         * Read by IndicatorViewPager.setAdapter.
         */
        final FragmentPagerAdapter pagerAdapter;
        final Indicator.IndicatorAdapter indicatorAdapter;

        public IndicatorFragmentPagerAdapter(FragmentManager fragmentManager) {
            // FragmentPagerAdapter calls getFragmentForPage only when it holds no fragment for
            // that position.
            pagerAdapter = new FragmentPagerAdapter(fragmentManager) {
                @Override
                public Fragment getItem(int position) {
                    return getFragmentForPage(position);
                }

                @Override
                public int getCount() {
                    return IndicatorFragmentPagerAdapter.this.getCount();
                }
            };
            indicatorAdapter = new Indicator.IndicatorAdapter() {
                @Override
                public int getCount() {
                    return IndicatorFragmentPagerAdapter.this.getCount();
                }

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    return getViewForTab(position, convertView, parent);
                }
            };
        }

        /**
         * Used as both the page count and the tab count.
         */
        public abstract int getCount();

        public abstract Fragment getFragmentForPage(int position);

        public abstract View getViewForTab(int position, View convertView, ViewGroup container);
    }
}
