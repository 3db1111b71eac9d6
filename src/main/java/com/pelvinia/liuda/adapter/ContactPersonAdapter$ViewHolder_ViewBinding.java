/*
 * ButterKnife binding that fills the four view fields of ContactPersonAdapter.ViewHolder from the
 * item view and clears them again on unbind.
 */
package com.pelvinia.liuda.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;

/**
 * 联系人 holdder
 */

public class ContactPersonAdapter$ViewHolder_ViewBinding<T extends ContactPersonAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public ContactPersonAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view has a different type, so
    // the layout must contain all four views.
    target.rlItemView = Utils.findRequiredViewAsType(source, R.id.rl_itemView, "field 'rlItemView'", RelativeLayout.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.tvIdCard = Utils.findRequiredViewAsType(source, R.id.tv_idCard, "field 'tvIdCard'", TextView.class);
    target.tvItemDelete = Utils.findRequiredViewAsType(source, R.id.tv_itemDelete, "field 'tvItemDelete'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlItemView = null;
    target.tvUsername = null;
    target.tvIdCard = null;
    target.tvItemDelete = null;

    this.target = null;
  }
}
