/*
 * Assigns the activity's three bound view fields by looking up their ids in the given root view,
 * and nulls them again on unbind. findRequiredViewAsType fails with an exception naming the field
 * when a view is missing or has another type.
 */
package com.pelvinia.liuda.activity.competition;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;

public class CompetitionPayDetailActivity_ViewBinding<T extends CompetitionPayDetailActivity> implements Unbinder {
  protected T target;

  public CompetitionPayDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.tv_money_count = Utils.findRequiredViewAsType(source, R.id.tv_money_count, "field 'tv_money_count'", TextView.class);
    target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding is allowed once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycler = null;
    target.tv_money_count = null;
    target.ll_main = null;

    // Dropping the target makes any later unbind fail fast instead of touching a released
    // activity.
    this.target = null;
  }
}
