/*
 * Binds the single group-header text view of the rank-search group holder by id; unbind clears it
 * and the target, after which a second unbind throws.
 */
package com.pelvinia.liuda.adapter.competition;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;

public class CompetitionRankSearchAdapter$GroupHolder_ViewBinding<T extends CompetitionRankSearchAdapter.GroupHolder> implements Unbinder {
  protected T target;

  public CompetitionRankSearchAdapter$GroupHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the group row has no TextView under this id.
    target.tvDriverGroup = Utils.findRequiredViewAsType(source, R.id.tv_driver_group, "field 'tvDriverGroup'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvDriverGroup = null;

    this.target = null;
  }
}
