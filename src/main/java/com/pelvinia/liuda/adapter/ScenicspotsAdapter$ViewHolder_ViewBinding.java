/*
 * ButterKnife binding for ScenicspotsAdapter.ViewHolder. The constructor looks up each row view by
 * id and assigns it to the holder's matching field, and unbind clears those fields again. The
 * target is kept so that unbind can reach it. It is nulled before the fields are cleared, so a
 * second unbind fails instead of running twice.
 */
package com.pelvinia.liuda.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.view.flow.FlowLayout;

public class ScenicspotsAdapter$ViewHolder_ViewBinding<T extends ScenicspotsAdapter.ViewHolder> implements Unbinder {
    protected T target;

    public ScenicspotsAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not of the given
        // class; the quoted field name is used in that error message.
        target.ivScenispotIcon = Utils.findRequiredViewAsType(source, R.id.iv_scenispotIcon, "field 'ivScenispotIcon'", ImageView.class);
        target.tvScenispotTitle = Utils.findRequiredViewAsType(source, R.id.tv_scenispotTitle, "field 'tvScenispotTitle'", TextView.class);
        target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
        target.tvTag2 = Utils.findRequiredViewAsType(source, R.id.tv_tag2, "field 'tvTag2'", TextView.class);
        target.tvScenispotPrice = Utils.findRequiredViewAsType(source, R.id.tv_scenispotPrice, "field 'tvScenispotPrice'", TextView.class);
        target.flowlayout = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'flowlayout'", FlowLayout.class);
        target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call finds target already null and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivScenispotIcon = null;
        target.tvScenispotTitle = null;
        target.tvTag = null;
        target.tvTag2 = null;
        target.tvScenispotPrice = null;
        target.flowlayout = null;
        target.viewLine = null;
    }
}
