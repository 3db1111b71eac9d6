/*
 * ButterKnife view binding for ContactPersonFragment: the constructor finds the RecyclerView and
 * the ProgressLayout by id in the given root view and stores them in the fragment's fields, and
 * unbind clears those fields again.
 */
package com.pelvinia.liuda.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.view.typeview.ProgressLayout;

public class ContactPersonFragment_ViewBinding<T extends ContactPersonFragment> implements Unbinder {
  protected T target;

  public ContactPersonFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.contactRv = Utils.findRequiredViewAsType(source, R.id.contactRv, "field 'contactRv'", RecyclerView.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressLayout'", ProgressLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because target is set to null only at the end of the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.contactRv = null;
    target.progressLayout = null;

    this.target = null;
  }
}
