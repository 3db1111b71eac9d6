/*
 * Binds MyRedPacketActivity's @BindView fields to views found by resource id in the source view,
 * and clears them again in unbind. All nine lookups are required, so a missing id or a view of the
 * wrong type makes the constructor throw, naming the field. onCreate depends on ButterKnife.bind
 * having filled these fields before initData and addListener use them. unbind may run only once.
 */
package com.pelvinia.liuda.activity.mine;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.PullableRecyclerView;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.view.typeview.ProgressLayout;

public class MyRedPacketActivity_ViewBinding<T extends MyRedPacketActivity> implements Unbinder {
    /**
     * Holds the activity until unbind runs. It is null afterwards, which is what unbind checks
     * for.
     */
    protected T target;

    public MyRedPacketActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each call checks both that the view exists and that it has the given type, so a layout
        // change that alters either fails here rather than later.
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.tv_rule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tv_rule'", TextView.class);
        target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressLayout'", ProgressLayout.class);
        target.ptrl_redpack_list = Utils.findRequiredViewAsType(source, R.id.ptrl_redpack_list, "field 'ptrl_redpack_list'", PullToRefreshLayout.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", PullableRecyclerView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        target.ll_three = Utils.findRequiredViewAsType(source, R.id.ll_three, "field 'll_three'", LinearLayout.class);
        target.ll_one = Utils.findRequiredViewAsType(source, R.id.ll_one, "field 'll_one'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is nulled at the end of the first unbind, so any repeated call stops at this
        // check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.iv_back = null;
        target.tv_rule = null;
        target.progressLayout = null;
        target.ptrl_redpack_list = null;
        target.recyclerview = null;
        target.tabLayout = null;
        target.viewpager = null;
        target.ll_three = null;
        target.ll_one = null;

        // Clearing the reference last ensures that the fields above are cleared only once.
        this.target = null;
    }
}
