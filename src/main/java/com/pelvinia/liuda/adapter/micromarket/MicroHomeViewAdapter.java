/*
 * Feeds the micro-market home pager, where each position pairs a title, shown as a tab view, with
 * the list fragment at the same index. The tab count follows the titles list, so the fragments
 * list must hold at least as many entries as there are titles. Tab views are inflated from the
 * application context and reused through convertView.
 */
package com.pelvinia.liuda.adapter.micromarket;

import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvinia.liuda.LiuDaApplication;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.fragment.micromarket.MicroMarketListFragment;
import com.pelvinia.liuda.utils.DisplayUtils;
import com.pelvinia.liuda.view.indicator.IndicatorViewPager;

import java.util.List;

public class MicroHomeViewAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

    private List<String> titles;
    private List<MicroMarketListFragment> fragments;
    private LayoutInflater inflater;

    public MicroHomeViewAdapter(FragmentManager fragmentManager, List<String> titles, List<MicroMarketListFragment> fragments) {
        super(fragmentManager);
        this.titles = titles;
        this.fragments = fragments;
        inflater = LayoutInflater.from(LiuDaApplication.getContext());
    }

    /**
     * Returns the right edge of the text's bounding box (left offset plus width) in pixels, or 0
     * for a null view.
     */
    private int measureTextWidth(TextView textView) {
        if (textView == null) {
            return 0;
        }
        Rect rect = new Rect();
        String str = textView.getText().toString();
        TextPaint textPaint = textView.getPaint();
        textPaint.getTextBounds(str, 0, str.length(), rect);
        return rect.left + rect.width();
    }

    public MicroMarketListFragment getFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return titles != null ? titles.size() : 0;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        return getFragment(position);
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_tabhost_item, container, false);
        }
        // The cast requires the root of the tab layout to be a TextView.
        TextView textView = (TextView) convertView;
        textView.setText(titles.get(position));
        int tabWidth = measureTextWidth(textView);
        int padding = DisplayUtils.dp2px(10.0F);
        textView.setGravity(Gravity.CENTER);
        // Width is the text width scaled by 1.3 plus dp2px(10); for 60px of text and a dp2px
        // result of 20, that gives 78 + 20 = 98px.
        textView.setWidth((int) (tabWidth * 1.3f) + padding);
        return textView;
    }
}
