/*
 * Connects JianghuHomeSearchActivity's @BindView fields to its layout; ButterKnife.bind(activity)
 * finds this class by its name. The constructor looks up each view by id in source and assigns it
 * straight into the activity's package-visible field. unbind sets those fields back to null and
 * drops the target, so the binding can be released only once.
 */
package com.pelvinia.liuda.activity.jianghu;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.view.ClearEditText;
import com.pelvinia.liuda.view.flow.FlowView;
import com.pelvinia.liuda.view.typeview.ProgressLayout;

public class JianghuHomeSearchActivity_ViewBinding<T extends JianghuHomeSearchActivity> implements Unbinder {
    protected T target;

    public JianghuHomeSearchActivity_ViewBinding(T target, View source) {
        this.target = target;
        // findRequiredViewAsType throws when the id is missing from the layout or the view has
        // another type, naming the field given in the message.
        target.tvSearchType = Utils.findRequiredViewAsType(source, R.id.tv_searchType, "field 'tvSearchType'", TextView.class);
        target.edContent = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'edContent'", ClearEditText.class);
        target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        target.homeSearchRv = Utils.findRequiredViewAsType(source, R.id.homeSearchRv, "field 'homeSearchRv'", RecyclerView.class);
        target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressLayout'", ProgressLayout.class);
        target.flowView = Utils.findRequiredViewAsType(source, R.id.flowView, "field 'flowView'", FlowView.class);
        target.llHistory = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'llHistory'", LinearLayout.class);
        target.llMainView = Utils.findRequiredViewAsType(source, R.id.ll_mainView, "field 'llMainView'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvSearchType = null;
        target.edContent = null;
        target.tvCancel = null;
        target.homeSearchRv = null;
        target.progressLayout = null;
        target.flowView = null;
        target.llHistory = null;
        target.llMainView = null;

        this.target = null;
    }
}
