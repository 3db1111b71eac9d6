/*
 * Butter Knife binder for GamelinesActivity. It looks up five views in the inflated layout by id
 * and assigns them to the activity's package-private fields. unbind sets those fields back to
 * null. findRequiredViewAsType throws if an id is absent or its view has an unexpected class, and
 * the field description appears in that error.
 */
package com.pelvinia.liuda.activity.tourLine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.view.indicator.FixedIndicatorView;
import com.pelvinia.liuda.view.indicator.viewpager.SViewPager;

public class GamelinesActivity_ViewBinding<T extends GamelinesActivity> implements Unbinder {
    protected T target;

    /**
     * Called during ButterKnife.bind(this) in onCreate, so these fields are ready before
     * addListener and setTabLayout use them.
     */
    public GamelinesActivity_ViewBinding(T target, View view) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvSearch = Utils.findRequiredViewAsType(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
        target.ivMap = Utils.findRequiredViewAsType(view, R.id.iv_map, "field 'ivMap'", ImageView.class);
        target.indicatorView = Utils.findRequiredViewAsType(view, R.id.indicatorView, "field 'indicatorView'", FixedIndicatorView.class);
        target.mSViewPager = Utils.findRequiredViewAsType(view, R.id.mSViewPager, "field 'mSViewPager'", SViewPager.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a repeated unbind: after the first call target is null, so a second call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivBack = null;
        target.tvSearch = null;
        target.ivMap = null;
        target.indicatorView = null;
        target.mSViewPager = null;

        // Dropping the reference lets the activity be collected and marks the binder as spent.
        this.target = null;
    }
}
