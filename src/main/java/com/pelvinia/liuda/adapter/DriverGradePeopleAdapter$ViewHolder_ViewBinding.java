/*
 * Binds a driver-group row's heading TextView and its ChildLiistView to the holder's fields, and
 * nulls them on unbind. A second unbind throws IllegalStateException because the first one clears
 * target.
 */
package com.pelvinia.liuda.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.view.ChildLiistView;

public class DriverGradePeopleAdapter$ViewHolder_ViewBinding<T extends DriverGradePeopleAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public DriverGradePeopleAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_driver_group = Utils.findRequiredViewAsType(source, R.id.tv_driver_group, "field 'tv_driver_group'", TextView.class);
    // Binding fails unless source holds a ChildLiistView under R.id.lv.
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ChildLiistView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_driver_group = null;
    target.lv = null;

    this.target = null;
  }
}
