/*
 * Finds the swipe layout, name, id card and delete views of a MyExpandableAdapters child row and
 * stores them in the holder; unbind nulls them and the target.
 */
package com.pelvinia.liuda.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.view.SwipeMenuLayout;

public class MyExpandableAdapters$ChildHolder_ViewBinding<T extends MyExpandableAdapters.ChildHolder> implements Unbinder {
  protected T target;

  /**
   * Each required lookup throws if its view is missing from source or has another type.
   */
  public MyExpandableAdapters$ChildHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.itemView = Utils.findRequiredViewAsType(source, R.id.itemView, "field 'itemView'", SwipeMenuLayout.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_idCard = Utils.findRequiredViewAsType(source, R.id.tv_idCard, "field 'tv_idCard'", TextView.class);
    target.tv_delete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tv_delete'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws if unbind already ran on this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemView = null;
    target.tv_name = null;
    target.tv_idCard = null;
    target.tv_delete = null;

    this.target = null;
  }
}
