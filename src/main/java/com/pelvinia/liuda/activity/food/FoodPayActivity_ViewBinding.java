/*
 * Connects FoodPayActivity's view fields to the views in its layout. The constructor finds each
 * view by id in source and assigns it to the target's field; findRequiredViewAsType fails with an
 * exception if a view is missing or has the wrong type. unbind clears those fields and the target.
 */
package com.pelvinia.liuda.activity.food;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.view.ClearEditText;

public class FoodPayActivity_ViewBinding<T extends FoodPayActivity> implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  protected T target;

  public FoodPayActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.et_money = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'et_money'", ClearEditText.class);
    target.tv_lida_coin = Utils.findRequiredViewAsType(source, R.id.tv_lida_coin, "field 'tv_lida_coin'", TextView.class);
    // ll_cb is bound as well, so the whole row can be given a click listener in addListener.
    target.ll_cb = Utils.findRequiredViewAsType(source, R.id.ll_cb, "field 'll_cb'", LinearLayout.class);
    target.cb_liuda = Utils.findRequiredViewAsType(source, R.id.cb_liuda, "field 'cb_liuda'", CheckBox.class);
    target.rl_redpacket = Utils.findRequiredViewAsType(source, R.id.rl_redpacket, "field 'rl_redpacket'", RelativeLayout.class);
    target.tv_redpacket = Utils.findRequiredViewAsType(source, R.id.tv_redpacket, "field 'tv_redpacket'", TextView.class);
    target.iv_redpacket_arrow = Utils.findRequiredViewAsType(source, R.id.iv_redpacket_arrow, "field 'iv_redpacket_arrow'", ImageView.class);
    target.btn_confirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btn_confirm'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_back = null;
    target.et_money = null;
    target.tv_lida_coin = null;
    target.ll_cb = null;
    target.cb_liuda = null;
    target.rl_redpacket = null;
    target.tv_redpacket = null;
    target.iv_redpacket_arrow = null;
    target.btn_confirm = null;

    // Clearing the target makes any later unbind call fail the check above.
    this.target = null;
  }
}
