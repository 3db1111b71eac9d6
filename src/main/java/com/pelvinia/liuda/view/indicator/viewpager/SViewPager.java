/*
 * Returns false from both touch hooks, so the pager never intercepts or handles a swipe while its
 * children still get their touches; pages change only through setCurrentItem, such as from
 * IndicatorViewPager's tab taps.
 */
package com.pelvinia.liuda.view.indicator.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager that cannot be swiped; pages change through its tabs (setCurrentItem).
 */
public class SViewPager extends ViewPager {

    public SViewPager(Context context) {
        super(context);
    }

    public SViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
