/*
 * Connects the views of a MyOrderActivity layout to that activity's fields, and releases them
 * again later. The constructor finds each view by its resource id inside the given source view and
 * stores it on the target. unbind sets the same fields to null, so the activity no longer holds
 * the layout's views. The constructor must run before any of these fields are read, and unbind
 * works only once; a second call throws.
 */
package com.pelvinia.liuda.activity.mine;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.PullableRecyclerView;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.view.indicator.FixedIndicatorView;
import com.pelvinia.liuda.view.typeview.ProgressLayout;

public class MyOrderActivity_ViewBinding<T extends MyOrderActivity> implements Unbinder {
    /**
     * Kept until unbind runs and null after that, which is how unbind tells that it has already
     * run.
     */
    protected T target;

    public MyOrderActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Every lookup here is required: if source lacks the id, or the view there has another
        // type, the call throws and names the field in its message.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.orderRv = Utils.findRequiredViewAsType(source, R.id.orderRv, "field 'orderRv'", PullableRecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", PullToRefreshLayout.class);
        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicatorView, "field 'mIndicator'", FixedIndicatorView.class);
        target.mSViewPager = Utils.findRequiredViewAsType(source, R.id.mSViewPager, "field 'mSViewPager'", ViewPager.class);
        target.llAllLayout = Utils.findRequiredViewAsType(source, R.id.ll_allLayout, "field 'llAllLayout'", LinearLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.llOrderType = Utils.findRequiredViewAsType(source, R.id.ll_orderType, "field 'llOrderType'", LinearLayout.class);
        target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_titleBar, "field 'rlTitleBar'", RelativeLayout.class);
        // lineView is bound as a plain View, so no type check applies to it, only the check that
        // the id exists.
        target.lineView = Utils.findRequiredView(source, R.id.mLineView, "field 'lineView'");
        target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressLayout'", ProgressLayout.class);
        target.ivTitleTag = Utils.findRequiredViewAsType(source, R.id.iv_titleTag, "field 'ivTitleTag'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivBack = null;
        target.orderRv = null;
        target.refreshLayout = null;
        target.mIndicator = null;
        target.mSViewPager = null;
        target.llAllLayout = null;
        target.tvTitle = null;
        target.llOrderType = null;
        target.rlTitleBar = null;
        target.lineView = null;
        target.progressLayout = null;
        target.ivTitleTag = null;

        // Clearing target last makes any later unbind fail the null check instead of clearing the
        // fields again.
        this.target = null;
    }
}
