/*
 * Binds the event row's name TextView to the holder's tv_name field and nulls it on unbind. A
 * second unbind throws IllegalStateException.
 */
package com.pelvinia.liuda.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;

public class EventAdapter$ViewHolder_ViewBinding<T extends EventAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public EventAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Binding fails unless source contains a TextView with id tv_name.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_name = null;

    this.target = null;
  }
}
