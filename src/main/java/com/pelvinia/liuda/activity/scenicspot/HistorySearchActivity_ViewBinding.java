/*
 * Connects each @BindView field of a HistorySearchActivity to its view under the given root, and
 * clears those fields again on unbind. The constructor looks up every id with
 * Utils.findRequiredViewAsType, which requires the view to exist with the expected class and uses
 * the quoted field name to describe a failure. unbind nulls every field and then the stored
 * target.
 */
package com.pelvinia.liuda.activity.scenicspot;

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

public class HistorySearchActivity_ViewBinding<T extends HistorySearchActivity> implements Unbinder {
  protected T target;

  /**
   * Assigns straight into the activity's fields, so those fields cannot be private.
   */
  public HistorySearchActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.edSearchContent = Utils.findRequiredViewAsType(source, R.id.ed_searchContent, "field 'edSearchContent'", SearchEditText.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.llHistory = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'llHistory'", LinearLayout.class);
    target.flowView = Utils.findRequiredViewAsType(source, R.id.flowView, "field 'flowView'", FlowView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.freshLayout, "field 'refreshLayout'", PullToRefreshLayout.class);
    target.resultRv = Utils.findRequiredViewAsType(source, R.id.resultRv, "field 'resultRv'", PullableRecyclerView.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressLayout'", ProgressLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first call sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edSearchContent = null;
    target.tvCancel = null;
    target.llHistory = null;
    target.flowView = null;
    target.refreshLayout = null;
    target.resultRv = null;
    target.progressLayout = null;

    this.target = null;
  }
}
