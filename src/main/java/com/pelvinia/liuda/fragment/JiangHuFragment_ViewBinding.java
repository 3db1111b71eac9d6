/*
 * Binds the five view fields of JiangHuFragment from an inflated view and nulls them on unbind.
 * Each lookup goes by id through findRequiredViewAsType, which fails and names the quoted field
 * when the view is missing or has another type.
 */
package com.pelvinia.liuda.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.PullableRecyclerView;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.view.typeview.ProgressLayout;

public class JiangHuFragment_ViewBinding<T extends JiangHuFragment> implements Unbinder {
  protected T target;

  public JiangHuFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_titleBar, "field 'rlTitleBar'", RelativeLayout.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressLayout'", ProgressLayout.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", PullToRefreshLayout.class);
    target.jianghuRv = Utils.findRequiredViewAsType(source, R.id.jianghuRv, "field 'jianghuRv'", PullableRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind clears target at the end, so a second call finds null here and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlTitleBar = null;
    target.progressLayout = null;
    target.tvSearch = null;
    target.refreshLayout = null;
    target.jianghuRv = null;

    this.target = null;
  }
}
