/*
 * Binds the map grid, the rule label and the progress layout of a CollectMapFragment layout into
 * its fields, and nulls them on unbind. The instance works once: after unbind, target is null and
 * a further unbind throws IllegalStateException.
 */
package com.pelvinia.liuda.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.view.typeview.ProgressLayout;

public class CollectMapFragment_ViewBinding<T extends CollectMapFragment> implements Unbinder {
  protected T target;

  public CollectMapFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type, so the
    // layout must hold all three views.
    target.mapRcv = Utils.findRequiredViewAsType(source, R.id.mapRcv, "field 'mapRcv'", RecyclerView.class);
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tvRule'", TextView.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressLayout'", ProgressLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mapRcv = null;
    target.tvRule = null;
    target.progressLayout = null;

    this.target = null;
  }
}
