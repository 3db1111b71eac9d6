/*
 * Binds the four view fields of GamelinesFragment from an inflated view and clears them again.
 * Each field is looked up by id through findRequiredViewAsType, which fails and names the quoted
 * field when the view is missing or of another type.
 */
package com.pelvinia.liuda.fragment;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.PullableRecyclerView;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.view.typeview.ProgressLayout;

public class GamelinesFragment_ViewBinding<T extends GamelinesFragment> implements Unbinder {
  protected T target;

  public GamelinesFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressLayout'", ProgressLayout.class);
    target.cityGv = Utils.findRequiredViewAsType(source, R.id.cityGv, "field 'cityGv'", GridView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", PullToRefreshLayout.class);
    target.attractions = Utils.findRequiredViewAsType(source, R.id.pullRv, "field 'attractions'", PullableRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target marks bindings already cleared, so unbind works only once and a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.progressLayout = null;
    target.cityGv = null;
    target.refreshLayout = null;
    target.attractions = null;

    this.target = null;
  }
}
