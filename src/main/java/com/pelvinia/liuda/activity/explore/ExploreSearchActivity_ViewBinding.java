/*
 * Connects each annotated view field of ExploreSearchActivity to its view in the layout, and
 * releases them again. The constructor looks up every view by id with
 * Utils.findRequiredViewAsType, which throws if a view is missing or has another type. unbind
 * nulls the same fields and the stored target, so calling unbind a second time throws
 * IllegalStateException.
 */
package com.pelvinia.liuda.activity.explore;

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

public class ExploreSearchActivity_ViewBinding<T extends ExploreSearchActivity> implements Unbinder {
  /**
   * Kept until unbind; null means the bindings are already cleared.
   */
  protected T target;

  public ExploreSearchActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup passes a field description that goes into the exception message if the view is
    // missing or has the wrong type.
    target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", ImageView.class);
    target.edt_search = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edt_search'", ClearEditText.class);
    target.ll_explore_search_history = Utils.findRequiredViewAsType(source, R.id.ll_explore_search_history, "field 'll_explore_search_history'", LinearLayout.class);
    target.gv_explore_search_history = Utils.findRequiredViewAsType(source, R.id.gv_explore_search_history, "field 'gv_explore_search_history'", SearchHistoryView.class);
    target.search_explore_recycler = Utils.findRequiredViewAsType(source, R.id.search_explore_recycler, "field 'search_explore_recycler'", PullableRecyclerView.class);
    target.tv_awd_search_cancel = Utils.findRequiredViewAsType(source, R.id.tv_awd_search_cancel, "field 'tv_awd_search_cancel'", TextView.class);
    target.ptrl_explore_search = Utils.findRequiredViewAsType(source, R.id.ptrl_explore_search, "field 'ptrl_explore_search'", PullToRefreshLayout.class);
    target.pl_explore_search = Utils.findRequiredViewAsType(source, R.id.pl_explore_search, "field 'pl_explore_search'", ProgressLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.img_back = null;
    target.edt_search = null;
    target.ll_explore_search_history = null;
    target.gv_explore_search_history = null;
    target.search_explore_recycler = null;
    target.tv_awd_search_cancel = null;
    target.ptrl_explore_search = null;
    target.pl_explore_search = null;

    // Clearing the target makes the guard above throw on any later unbind.
    this.target = null;
  }
}
