/*
 * Fills the search activity's view fields from a root view by resource id, and clears them again
 * on unbind.
 */
package com.pelvinia.liuda.activity.competition;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.view.SearchEditText;
import com.pelvinia.liuda.view.typeview.ProgressLayout;

public class CompetitionGradeSearchActivity_ViewBinding<T extends CompetitionGradeSearchActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup is required: findRequiredViewAsType fails if the id is missing from source or the
   * view is not of the given class.
   */
  public CompetitionGradeSearchActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressLayout'", ProgressLayout.class);
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    target.edt_search = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edt_search'", SearchEditText.class);
    target.recycler_grade = Utils.findRequiredViewAsType(source, R.id.recycler_grade, "field 'recycler_grade'", RecyclerView.class);
    target.recycler_group = Utils.findRequiredViewAsType(source, R.id.recycler_group, "field 'recycler_group'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.progressLayout = null;
    target.tv_cancel = null;
    target.edt_search = null;
    target.recycler_grade = null;
    target.recycler_group = null;

    this.target = null;
  }
}
