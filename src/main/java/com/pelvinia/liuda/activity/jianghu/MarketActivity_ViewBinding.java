/*
 * Connects MarketActivity's nine @BindView fields to views in its layout;
 * ButterKnife.bind(activity) finds this class by its name. The constructor looks up each one by id
 * and assigns it into the activity's package-visible field. unbind clears all nine fields and then
 * the target, so it can run only once.
 */
package com.pelvinia.liuda.activity.jianghu;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.view.banner.Banner;
import com.pelvinia.liuda.view.typeview.ProgressLayout;

public class MarketActivity_ViewBinding<T extends MarketActivity> implements Unbinder {

    protected T target;

    /**
     * Every lookup is required, so a layout missing any of these ids, or holding a view of another
     * type there, throws and names the field in the message.
     */
    public MarketActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.marketBanner = Utils.findRequiredViewAsType(source, R.id.marketBanner, "field 'marketBanner'", Banner.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvSearchBar = Utils.findRequiredViewAsType(source, R.id.tv_searchBar, "field 'tvSearchBar'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsingToolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressLayout'", ProgressLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Throws on a second call, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.marketBanner = null;
        target.ivBack = null;
        target.tvSearchBar = null;
        target.toolbar = null;
        target.collapsingToolbar = null;
        target.tabLayout = null;
        target.appbar = null;
        target.viewpager = null;
        target.progressLayout = null;

        // Dropping the target reference lets the activity be collected even if this binding object
        // lives on.
        this.target = null;
    }
}
