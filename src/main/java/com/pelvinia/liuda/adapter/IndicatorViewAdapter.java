/*
 * Supplies the pages and tab headers for an IndicatorViewPager. Page i is the i-th fragment, and
 * tab i is a centered TextView showing the i-th title, sized from its measured text. The page
 * count comes from titles, so fragments needs at least as many entries as titles.
 */
package com.pelvinia.liuda.adapter;

import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvinia.liuda.LiuDaApplication;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.fragment.base.BaseExtendFragment;
import com.pelvinia.liuda.utils.DisplayUtils;
import com.pelvinia.liuda.view.indicator.IndicatorViewPager;

import java.util.List;

public class IndicatorViewAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    private LayoutInflater inflater;
    private List<String> titles;
    private List<BaseExtendFragment> fragments;

    public IndicatorViewAdapter(FragmentManager fragmentManager, List<String> titles, List<BaseExtendFragment> fragments) {
        super(fragmentManager);
        this.titles = titles;
        this.fragments = fragments;
        this.inflater = LayoutInflater.from(LiuDaApplication.getContext());
    }

    /**
     * getTextBounds gives the bounds of the drawn text, so width plus left is its right edge. A
     * null view gives 0.
     */
    private int measureTextWidth(TextView tabItem) {
        int width = 0;
        if(tabItem != null) {
            Rect rect = new Rect();
            String s = tabItem.getText().toString();
            tabItem.getPaint().getTextBounds(s, 0, s.length(), rect);
            width = rect.width() + rect.left;
        }
        return width;
    }

    public BaseExtendFragment getFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return titles != null ? titles.size(): 0;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        return getFragment(position);
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        TextView tabItem = null;
        // A recycled convertView is reused as it is, and a new view is inflated otherwise. The
        // layout's root must be a TextView for either cast to hold.
        if(convertView == null) {
            tabItem = (TextView) inflater.inflate(R.layout.layout_tabhost_item, container ,false);
        } else {
            tabItem = (TextView) convertView;
        }
        tabItem.setText(titles.get(position));

        int w = measureTextWidth(tabItem);
        int p = DisplayUtils.dp2px(10.0F);
        tabItem.setGravity(Gravity.CENTER);
        // The width is the text width times 1.3, truncated to an int, plus 10dp in pixels. For
        // example, text 40 px wide gives 52 + p, and 41 px gives 53 + p.
        tabItem.setWidth((int)(w * 1.3f) + p);

        return tabItem;
    }
}
