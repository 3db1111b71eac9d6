/*
 * Binds five views of ExploreListActivity into its fields by id in the constructor, and clears
 * them in unbind. Utils.findRequiredViewAsType throws if a view is missing from the source or has
 * another type, so the constructor only completes when all five exist.
 */
package com.pelvinia.liuda.activity.explore;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.PullableRecyclerView;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.view.typeview.ProgressLayout;

public class ExploreListActivity_ViewBinding<T extends ExploreListActivity> implements Unbinder {

    protected T target;

    public ExploreListActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.iv_explore_list_back = Utils.findRequiredViewAsType(source, R.id.iv_explore_list_back, "field 'iv_explore_list_back'", RelativeLayout.class);
        // The search field is bound from the id et_explore_list_search_no, which is the same id
        // onClick matches to open the search screen.
        target.et_explore_list_search = Utils.findRequiredViewAsType(source, R.id.et_explore_list_search_no, "field 'et_explore_list_search'", EditText.class);
        target.rv_explore_list = Utils.findRequiredViewAsType(source, R.id.rv_explore_list, "field 'rv_explore_list'", PullableRecyclerView.class);
        target.ptrl_explore_list = Utils.findRequiredViewAsType(source, R.id.ptrl_explore_list, "field 'ptrl_explore_list'", PullToRefreshLayout.class);
        target.pl_explore_list = Utils.findRequiredViewAsType(source, R.id.pl_explore_list, "field 'pl_explore_list'", ProgressLayout.class);
    }

    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one nulls target at the end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.iv_explore_list_back = null;
        target.et_explore_list_search = null;
        target.rv_explore_list = null;
        target.ptrl_explore_list = null;
        target.pl_explore_list = null;
        // Dropping the target last is what makes a repeated unbind fail the check above.
        this.target = null;
    }
}
