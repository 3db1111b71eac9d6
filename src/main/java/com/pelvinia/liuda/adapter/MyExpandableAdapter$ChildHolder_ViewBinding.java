/*
 * Looks up the six views of a MyExpandableAdapter child row by id and stores them in the holder's
 * fields. unbind clears them again and may run only once per binding.
 */
package com.pelvinia.liuda.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.view.SwipeMenuLayout;

public class MyExpandableAdapter$ChildHolder_ViewBinding<T extends MyExpandableAdapter.ChildHolder> implements Unbinder {
  protected T target;

  /**
   * Each lookup fails with an exception if the id is absent from source or the view has another
   * type, so the layout passed in must contain all six; the quoted field name appears in that
   * error.
   */
  public MyExpandableAdapter$ChildHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.itemView = Utils.findRequiredViewAsType(source, R.id.itemView, "field 'itemView'", SwipeMenuLayout.class);
    target.cb_select = Utils.findRequiredViewAsType(source, R.id.cb_select, "field 'cb_select'", CheckBox.class);
    target.ll_userinfo = Utils.findRequiredViewAsType(source, R.id.ll_userinfo, "field 'll_userinfo'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvIdCard = Utils.findRequiredViewAsType(source, R.id.tv_idCard, "field 'tvIdCard'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, since the first call clears target at
    // its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemView = null;
    target.cb_select = null;
    target.ll_userinfo = null;
    target.tvName = null;
    target.tvIdCard = null;
    target.tvDelete = null;

    this.target = null;
  }
}
