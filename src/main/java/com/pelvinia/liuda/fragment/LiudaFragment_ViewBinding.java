/*
 * ButterKnife binding that fills LiudaFragment's five view fields from the given root view by id,
 * failing if a view is missing or has the wrong type, and clears them again on unbind.
 */
package com.pelvinia.liuda.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.PullableRecyclerView;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.view.typeview.ProgressLayout;

public class LiudaFragment_ViewBinding<T extends LiudaFragment> implements Unbinder {
  protected T target;

  public LiudaFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressLayout'", ProgressLayout.class);
    target.flTitleBar = Utils.findRequiredViewAsType(source, R.id.fl_titleBar, "field 'flTitleBar'", LinearLayout.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", PullToRefreshLayout.class);
    target.liudaRcv = Utils.findRequiredViewAsType(source, R.id.liudaRcv, "field 'liudaRcv'", PullableRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.progressLayout = null;
    target.flTitleBar = null;
    target.tvSearch = null;
    target.refreshLayout = null;
    target.liudaRcv = null;

    // Dropping target marks the binding as cleared, so later unbind calls fail.
    this.target = null;
  }
}
