/*
 * Binds the six view fields of a red packet row holder to views found by id under a source view,
 * and sets them back to null on unbind. The constructor fills the fields and unbind clears them,
 * so unbind may run only once per binding.
 */
package com.pelvinia.liuda.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;

public class MyRedPacketAdapter$ViewHolder_ViewBinding<T extends MyRedPacketAdapter.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * Each lookup fails at once with an exception that names the field if its id is missing from the
   * source view or the view has another type, so the layout must contain all six ids.
   */
  public MyRedPacketAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.iv_background = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'iv_background'", ImageView.class);
    target.tv_symbol = Utils.findRequiredViewAsType(source, R.id.tv_symbol, "field 'tv_symbol'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_moneyuse_text = Utils.findRequiredViewAsType(source, R.id.tv_moneyuse_text, "field 'tv_moneyuse_text'", TextView.class);
    target.tv_moneyuse_time = Utils.findRequiredViewAsType(source, R.id.tv_moneyuse_time, "field 'tv_moneyuse_time'", TextView.class);
    target.iv_state = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'iv_state'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The binding nulls its own target at the end of unbind, so a second call reaches this check
    // and throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_background = null;
    target.tv_symbol = null;
    target.tv_money = null;
    target.tv_moneyuse_text = null;
    target.tv_moneyuse_time = null;
    target.iv_state = null;

    this.target = null;
  }
}
