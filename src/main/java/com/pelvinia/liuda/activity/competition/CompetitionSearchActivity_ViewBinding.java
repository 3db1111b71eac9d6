/*
 * Attaches seven views of the search screen to fields of a CompetitionSearchActivity, and detaches
 * them again. The constructor looks up each view id inside source. Utils.findRequiredViewAsType
 * returns the view cast to the field's type and throws if the id is missing or the type does not
 * match. unbind nulls the same seven fields and the held target, so it can run only once.
 */
package com.pelvinia.liuda.activity.competition;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.PullableRecyclerView;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.utils.searchhistory.SearchHistoryView;
import com.pelvinia.liuda.view.SearchEditText;
import com.pelvinia.liuda.view.typeview.ProgressLayout;

public class CompetitionSearchActivity_ViewBinding<T extends CompetitionSearchActivity> implements Unbinder {
  protected T target;

  /**
   * source is the root searched for every id. Binding stops at the first required view that fails,
   * leaving earlier fields already set.
   */
  public CompetitionSearchActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    target.edt_search = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edt_search'", SearchEditText.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressLayout'", ProgressLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", PullableRecyclerView.class);
    target.ptrl_explore_list = Utils.findRequiredViewAsType(source, R.id.ptrl_explore_list, "field 'ptrl_explore_list'", PullToRefreshLayout.class);
    target.ll_search_history = Utils.findRequiredViewAsType(source, R.id.ll_search_history, "field 'll_search_history'", LinearLayout.class);
    target.gv_search_history = Utils.findRequiredViewAsType(source, R.id.gv_search_history, "field 'gv_search_history'", SearchHistoryView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call fails loudly instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_cancel = null;
    target.edt_search = null;
    target.progressLayout = null;
    target.recyclerview = null;
    target.ptrl_explore_list = null;
    target.ll_search_history = null;
    target.gv_search_history = null;

    // Clearing the reference releases the activity and marks this binding as used up.
    this.target = null;
  }
}
