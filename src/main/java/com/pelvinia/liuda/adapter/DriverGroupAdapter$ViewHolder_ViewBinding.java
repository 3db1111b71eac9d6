/*
 * Binds the group-name TextView and the v_index indicator view to the holder, and nulls them on
 * unbind. unbind may run only once.
 */
package com.pelvinia.liuda.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;

public class DriverGroupAdapter$ViewHolder_ViewBinding<T extends DriverGroupAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public DriverGroupAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_competition_group = Utils.findRequiredViewAsType(source, R.id.tv_competition_group, "field 'tv_competition_group'", TextView.class);
    // v_index is fetched as a plain View, so any view type under that id is accepted.
    target.v_index = Utils.findRequiredView(source, R.id.v_index, "field 'v_index'");
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_competition_group = null;
    target.v_index = null;

    this.target = null;
  }
}
