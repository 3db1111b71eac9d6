/*
 * Pager adapter meant to pair each market kind with the list fragment at the same index, titling
 * each page with the kind's name.
 */
package com.pelvinia.liuda.adapter.micromarket;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import com.pelvinia.liuda.fragment.micromarket.MicroMarketListFragment;
import com.pelvinia.liuda.model.micromarket.MarketHomeVo;

import java.util.List;

public class MicroMarketHomePagerAdapter extends FragmentPagerAdapter {
    private List<MicroMarketListFragment> fragments;
    private List<MarketHomeVo.KindsBean> kinds;
    /**
     * The page count follows kinds, so fragments must have at least as many entries as kinds.
     */
    @Override
    public int getCount() {
        return kinds.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return kinds.get(position).getName();
    }

    protected MicroMarketHomePagerAdapter() {
        super(null);
    }
}
