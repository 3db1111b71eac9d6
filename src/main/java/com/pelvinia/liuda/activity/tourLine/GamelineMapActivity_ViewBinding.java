/*
 * Butter Knife binder for GamelineMapActivity. It looks up five views in the inflated layout by id
 * and writes them into the activity's package-private fields. unbind nulls those fields and drops
 * the target. findRequiredViewAsType throws when an id is missing or has the wrong type, and its
 * message names the field from the given description.
 */
package com.pelvinia.liuda.activity.tourLine;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.view.indicator.viewpager.SViewPager;

public class GamelineMapActivity_ViewBinding<T extends GamelineMapActivity> implements Unbinder {
    protected T target;

    /**
     * Runs while ButterKnife.bind(this) is executing, before any listener is set on these fields.
     */
    public GamelineMapActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
        target.ivMenu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'ivMenu'", ImageView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.mSViewPager = Utils.findRequiredViewAsType(source, R.id.mSViewPager, "field 'mSViewPager'", SViewPager.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivBack = null;
        target.tvSearch = null;
        target.ivMenu = null;
        target.tabLayout = null;
        target.mSViewPager = null;

        // Clearing target releases the activity and marks this binder as used.
        this.target = null;
    }
}
