/*
 * Connects CompetitionActivity's six annotated view fields, from the progress layout to the
 * pullable list, to views found in source, and clears them in unbind. A binding holds its target
 * until unbind, after which a further unbind throws.
 */
package com.pelvinia.liuda.activity.competition;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.PullableRecyclerView;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.view.typeview.ProgressLayout;

public class CompetitionActivity_ViewBinding<T extends CompetitionActivity> implements Unbinder {
  protected T target;

  public CompetitionActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view is not of the
    // requested class, so the layout must contain all six.
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressLayout'", ProgressLayout.class);
    target.rl_left = Utils.findRequiredViewAsType(source, R.id.rl_left, "field 'rl_left'", RelativeLayout.class);
    target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
    target.rl_right = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'rl_right'", RelativeLayout.class);
    target.ptrl_competition_list = Utils.findRequiredViewAsType(source, R.id.ptrl_competition_list, "field 'ptrl_competition_list'", PullToRefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", PullableRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice; target is set to null at the end of this method.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.progressLayout = null;
    target.rl_left = null;
    target.tv_search = null;
    target.rl_right = null;
    target.ptrl_competition_list = null;
    target.recyclerview = null;

    this.target = null;
  }
}
