/*
 * Supplies tab headers and fragment pages to an IndicatorViewPager from two parallel lists:
 * tabTitles gives each tab's text and fragments gives the page at the same index. getCount depends
 * only on tabTitles, so fragments must hold at least as many entries, or getFragment throws
 * IndexOutOfBoundsException. Each tab is an inflated TextView whose width is derived from its
 * measured text.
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

public class GamelineMapAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter{
    private List<String> tabTitles;
    private List<BaseExtendFragment> fragments;
    private LayoutInflater inflater;


    public GamelineMapAdapter(FragmentManager fragmentManager, List<String> tabTitles, List<BaseExtendFragment> fragments){
        super(fragmentManager);
        this.tabTitles = tabTitles;
        this.fragments = fragments;
        this.inflater = LayoutInflater.from(LiuDaApplication.getContext());
    }

    // 计算文本控件的宽度
    private int measureTabWidth(TextView tab) {
        int itemWidth = 0;
        if (tab != null) {
            Rect bounds = new Rect();
            String text = tab.getText().toString();
            tab.getPaint().getTextBounds(text, 0, text.length(), bounds);
            // bounds.left plus bounds.width() equals bounds.right, the text's right edge measured
            // from the drawing origin; a null tab yields 0.
            itemWidth += bounds.left + bounds.width();
        }
        return itemWidth;
    }

    public BaseExtendFragment getFragment(int position){
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null title list yields zero pages instead of failing.
        return tabTitles != null ?tabTitles.size():0;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        return getFragment(position);
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        TextView tabItemView = (TextView) convertView;
        if (tabItemView == null) {
            // A convertView that is passed in is reused, and it must be a TextView because it is
            // cast directly.
            tabItemView = (TextView) inflater.inflate(R.layout.layout_tabhost_item, container, false);
        }

        // 设置菜单tab item文本以及宽度
        tabItemView.setText(tabTitles.get(position));
        int itemWidth = measureTabWidth(tabItemView);
        int padding = DisplayUtils.dp2px(40 / 4.0f);
        tabItemView.setGravity(Gravity.CENTER);
        // Example: text measuring 100 px becomes (int)(130.0f) = 130 px, plus the padding
        // DisplayUtils.dp2px returns for 10.0f.
        tabItemView.setWidth((int) (itemWidth * 1.3f) + padding); // item宽度
        return tabItemView;
    }
}
