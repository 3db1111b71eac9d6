/*
 * Binds the applicant screen's two views: the constructor finds the add row and the list by id in
 * source, checks their types and stores them in target's fields; unbind sets them back to null and
 * drops target. A missing or wrongly typed view makes the constructor throw, and a second unbind
 * throws too.
 */
package com.pelvinia.liuda.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;

public class AddApplicantActivity_ViewBinding<T extends AddApplicantActivity> implements Unbinder {
  protected T target;

  public AddApplicantActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.llAddApplicant = Utils.findRequiredViewAsType(source, R.id.ll_add_applicant, "field 'llAddApplicant'", LinearLayout.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_info_list, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llAddApplicant = null;
    target.mRecycler = null;

    this.target = null;
  }
}
