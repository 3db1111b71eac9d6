/*
 * Binds the search screen's views. The constructor looks up each view by id in source, checks its
 * type and stores it in the matching package-private field of target; unbind sets those fields
 * back to null. Utils.findRequiredViewAsType throws, naming the field, when a view is missing or
 * has another type, so the layout must contain every id listed. unbind may run only once: a second
 * call throws because target is already cleared.
 */
package com.pelvinia.liuda.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.PullableRecyclerView;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.utils.searchhistory.SearchHistoryView;
import com.pelvinia.liuda.view.ClearEditText;
import com.pelvinia.liuda.view.typeview.ProgressLayout;

public class AWDSearchActivity_ViewBinding<T extends AWDSearchActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value is how unbind detects a repeated
   * call.
   */
  protected T target;

  public AWDSearchActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", ImageView.class);
    target.edt_search = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edt_search'", ClearEditText.class);
    target.ll_explore_search_history = Utils.findRequiredViewAsType(source, R.id.ll_explore_search_history, "field 'll_explore_search_history'", LinearLayout.class);
    target.shv_awds2 = Utils.findRequiredViewAsType(source, R.id.shv_awds2, "field 'shv_awds2'", SearchHistoryView.class);
    target.search_explore_recycler = Utils.findRequiredViewAsType(source, R.id.search_explore_recycler, "field 'search_explore_recycler'", PullableRecyclerView.class);
    target.ptrl_awd_search = Utils.findRequiredViewAsType(source, R.id.ptrl_awd_search, "field 'ptrl_awd_search'", PullToRefreshLayout.class);
    target.tv_awd_search_cancel = Utils.findRequiredViewAsType(source, R.id.tv_awd_search_cancel, "field 'tv_awd_search_cancel'", TextView.class);
    target.pl_awd_search = Utils.findRequiredViewAsType(source, R.id.pl_awd_search, "field 'pl_awd_search'", ProgressLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.img_back = null;
    target.edt_search = null;
    target.ll_explore_search_history = null;
    target.shv_awds2 = null;
    target.search_explore_recycler = null;
    target.ptrl_awd_search = null;
    target.tv_awd_search_cancel = null;
    target.pl_awd_search = null;

    this.target = null;
  }
}
