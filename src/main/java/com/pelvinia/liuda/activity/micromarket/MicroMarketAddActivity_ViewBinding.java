/*
 * Looks up fourteen views of MicroMarketAddActivity's layout by id and stores them in the
 * activity's fields, then nulls the same fields on unbind. The constructor needs an
 * already-inflated source view. Each lookup throws if its id is absent or the view is not the
 * expected class, naming the field in the message. unbind must be called once, since a repeat call
 * throws.
 */
package com.pelvinia.liuda.activity.micromarket;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.view.ClearEditText;
import com.pelvinia.liuda.view.OkScrollView;
import com.pelvinia.liuda.view.SelectEditText;
import com.pelvinia.liuda.view.flow.FlowLayout;

public class MicroMarketAddActivity_ViewBinding<T extends MicroMarketAddActivity> implements Unbinder {
  /**
   * Kept so unbind knows which object's fields to clear; null afterwards means unbinding already
   * happened.
   */
  protected T target;

  public MicroMarketAddActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The content field is a SelectEditText, so the activity's field must be declared as that
    // class or a supertype for this assignment to compile.
    target.et_travel_add_content = Utils.findRequiredViewAsType(source, R.id.et_travel_add_content, "field 'et_travel_add_content'", SelectEditText.class);
    // FlowLayout container bound separately from the single ImageView below it.
    target.ll_travel_add_imgs = Utils.findRequiredViewAsType(source, R.id.ll_travel_add_imgs, "field 'll_travel_add_imgs'", FlowLayout.class);
    target.iv_travel_add_img = Utils.findRequiredViewAsType(source, R.id.iv_travel_add_img, "field 'iv_travel_add_img'", ImageView.class);
    target.ib_travel_add_link_img = Utils.findRequiredViewAsType(source, R.id.ib_travel_add_link_img, "field 'ib_travel_add_link_img'", ImageButton.class);
    target.ib_travel_add_link_video = Utils.findRequiredViewAsType(source, R.id.ib_travel_add_link_video, "field 'ib_travel_add_link_video'", ImageButton.class);
    target.rl_travel_add_location = Utils.findRequiredViewAsType(source, R.id.rl_travel_add_location, "field 'rl_travel_add_location'", RelativeLayout.class);
    target.tv_travel_add_location = Utils.findRequiredViewAsType(source, R.id.tv_travel_add_location, "field 'tv_travel_add_location'", TextView.class);
    target.et_market_add_title = Utils.findRequiredViewAsType(source, R.id.et_market_add_title, "field 'et_market_add_title'", EditText.class);
    target.rl_travel_add_kinds = Utils.findRequiredViewAsType(source, R.id.rl_travel_add_kinds, "field 'rl_travel_add_kinds'", RelativeLayout.class);
    // Despite the tv_ prefix, the price field is an editable ClearEditText rather than a plain
    // TextView.
    target.tv_travel_add_price = Utils.findRequiredViewAsType(source, R.id.tv_travel_add_price, "field 'tv_travel_add_price'", ClearEditText.class);
    target.tv_travel_add_kind = Utils.findRequiredViewAsType(source, R.id.tv_travel_add_kind, "field 'tv_travel_add_kind'", TextView.class);
    // The phone field is likewise a ClearEditText input, not a TextView.
    target.tv_travel_add_phone = Utils.findRequiredViewAsType(source, R.id.tv_travel_add_phone, "field 'tv_travel_add_phone'", ClearEditText.class);
    target.tv_market_add_title_sum = Utils.findRequiredViewAsType(source, R.id.tv_market_add_title_sum, "field 'tv_market_add_title_sum'", TextView.class);
    // The scrolling container is the custom OkScrollView type.
    target.nsv_market_add = Utils.findRequiredViewAsType(source, R.id.nsv_market_add, "field 'nsv_market_add'", OkScrollView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a repeat unbind after target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.et_travel_add_content = null;
    target.ll_travel_add_imgs = null;
    target.iv_travel_add_img = null;
    target.ib_travel_add_link_img = null;
    target.ib_travel_add_link_video = null;
    target.rl_travel_add_location = null;
    target.tv_travel_add_location = null;
    target.et_market_add_title = null;
    target.rl_travel_add_kinds = null;
    target.tv_travel_add_price = null;
    target.tv_travel_add_kind = null;
    target.tv_travel_add_phone = null;
    target.tv_market_add_title_sum = null;
    target.nsv_market_add = null;

    // Dropping the reference lets the activity be garbage-collected and makes any later unbind
    // call throw.
    this.target = null;
  }
}
