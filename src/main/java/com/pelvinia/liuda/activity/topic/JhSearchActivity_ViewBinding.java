/*
 * Binds the search screen's views, from a cancel label and search box to a pull-to-refresh list
 * and a history panel, into fields of the search activity, and clears them again on unbind. The
 * constructor fails on any missing id or mismatched type, and unbind may run only once after it.
 */
package com.pelvinia.liuda.activity.topic;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.PullableRecyclerView;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.view.SearchEditText;
import com.pelvinia.liuda.view.flow.FlowView;
import com.pelvinia.liuda.view.typeview.ProgressLayout;

public class JhSearchActivity_ViewBinding<T extends JhSearchActivity> implements Unbinder {
    protected T target;

    public JhSearchActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
        // The field et_search is read from the id edt_search, so renaming either the field or the
        // id means keeping this pairing in step.
        target.et_search = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'et_search'", SearchEditText.class);
        target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressLayout'", ProgressLayout.class);
        target.tv_tab = Utils.findRequiredViewAsType(source, R.id.tv_tab, "field 'tv_tab'", TextView.class);
        // The recycler view and its pull-to-refresh container are bound as two separate fields,
        // and both must exist in the layout.
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", PullableRecyclerView.class);
        target.ptrl_list = Utils.findRequiredViewAsType(source, R.id.ptrl_list, "field 'ptrl_list'", PullToRefreshLayout.class);
        target.ll_history = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'll_history'", LinearLayout.class);
        target.flowView = Utils.findRequiredViewAsType(source, R.id.flowView, "field 'flowView'", FlowView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // From here on, all of the activity's view fields are null, so any callback that arrives
        // later must not touch them.
        target.tv_cancel = null;
        target.et_search = null;
        target.progressLayout = null;
        target.tv_tab = null;
        target.recyclerview = null;
        target.ptrl_list = null;
        target.ll_history = null;
        target.flowView = null;
    }
}
