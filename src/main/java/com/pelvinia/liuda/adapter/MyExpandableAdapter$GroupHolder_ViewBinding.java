/*
 * Binds the single header TextView of a MyExpandableAdapter group row and clears it again on
 * unbind.
 */
package com.pelvinia.liuda.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;

public class MyExpandableAdapter$GroupHolder_ViewBinding<T extends MyExpandableAdapter.GroupHolder> implements Unbinder {
  protected T target;

  public MyExpandableAdapter$GroupHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvDriverGroup = Utils.findRequiredViewAsType(source, R.id.tv_driver_group, "field 'tvDriverGroup'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvDriverGroup = null;

    this.target = null;
  }
}
