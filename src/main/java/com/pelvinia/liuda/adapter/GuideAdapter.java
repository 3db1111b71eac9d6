/*
 * Pages through a fixed array of ImageViews, where each page is the view itself. Taps are reported
 * to an OnPagerClick listener along with the tapped page's index. imageViews and
 * pagerClickListener must be set before the pager uses the adapter.
 */
package com.pelvinia.liuda.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class GuideAdapter extends PagerAdapter implements View.OnClickListener{

    //每一页对应的图片
    ImageView[] imageViews;
    public interface OnPagerClick{
        void onPageClick(int position);
    }

    OnPagerClick pagerClickListener;

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(imageViews[position]);
    }

    @Override
    public int getCount() {
        return imageViews.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The ImageView is both the page view and the returned key, which is why isViewFromObject
        // compares by identity and destroyItem removes imageViews[position].
        container.addView(imageViews[position]);
        imageViews[position].setOnClickListener(this);
        return imageViews[position];
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object ;
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < imageViews.length; i++) {
            if (imageViews[i] == v) {
                pagerClickListener.onPageClick(i);
                return;
            }
        }
    }
}
