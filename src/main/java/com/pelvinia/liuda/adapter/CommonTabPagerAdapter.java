/*
 * Serves a fixed number of tab pages whose titles come from a list and whose fragments come from a
 * TabPagerListener callback. The constructor rejects a null or empty title list, or a count of
 * zero or less, by throwing ExceptionInInitializerError.
 */
package com.pelvinia.liuda.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Tab页面 fragment 加载 adapter
 */

public class CommonTabPagerAdapter extends FragmentPagerAdapter {
    /**
     * Page count; titles must have at least this many entries, since getPageTitle indexes the list
     * directly.
     */
    private final int count;
    private List<String> titles;
    private TabPagerListener pagerListener;
    private Context context;

    public CommonTabPagerAdapter(FragmentManager fm, int count, List<String> pageTitles, Context context) {
        super(fm);
        if (pageTitles == null || pageTitles.isEmpty()) {
            throw new ExceptionInInitializerError("list can't be null or empty");
        }
        if (count <= 0) {
            throw new ExceptionInInitializerError("count value error");
        }
        this.count = count;
        this.titles = pageTitles;
        this.context = context;
    }

    public void setPagerListener(TabPagerListener pagerListener) {
        this.pagerListener = pagerListener;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when no fragment yet exists for the position;
        // setPagerListener must have been called first, or this dereferences null.
        return pagerListener.getFragment(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    public interface TabPagerListener {
        Fragment getFragment(int position);
    }

}
