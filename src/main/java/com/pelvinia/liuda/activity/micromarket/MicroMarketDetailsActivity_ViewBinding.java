/*
 * Binds and releases the view fields of MicroMarketDetailsActivity. The constructor finds each
 * field's view by id under source and casts it, and Utils.findRequiredViewAsType raises an error
 * naming the field when a view is missing or has the wrong type. unbind nulls those same fields so
 * the activity no longer holds its views. The constructor must run before any code reads the
 * fields, and unbind may run only once.
 */
package com.pelvinia.liuda.activity.micromarket;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.view.typeview.ProgressLayout;

/**
 * The type parameter T lets this binding also serve subclasses of the activity.
 */
public class MicroMarketDetailsActivity_ViewBinding<T extends MicroMarketDetailsActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled at the end of unbind, which makes it the marker for bindings
   * that have already been cleared.
   */
  protected T target;

  /**
   * source is the root view to search. The quoted field names are used only in the error messages,
   * and the order of the lookups does not matter.
   */
  public MicroMarketDetailsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.iv_market_details_head = Utils.findRequiredViewAsType(source, R.id.iv_market_details_head, "field 'iv_market_details_head'", ImageView.class);
    target.tv_market_details_nickname = Utils.findRequiredViewAsType(source, R.id.tv_market_details_nickname, "field 'tv_market_details_nickname'", TextView.class);
    target.tv_market_details_date_location = Utils.findRequiredViewAsType(source, R.id.tv_market_details_date_location, "field 'tv_market_details_date_location'", TextView.class);
    target.iv_market_details_phone = Utils.findRequiredViewAsType(source, R.id.iv_market_details_phone, "field 'iv_market_details_phone'", ImageView.class);
    target.tv_market_details_title = Utils.findRequiredViewAsType(source, R.id.tv_market_details_title, "field 'tv_market_details_title'", TextView.class);
    target.tv_market_details_price = Utils.findRequiredViewAsType(source, R.id.tv_market_details_price, "field 'tv_market_details_price'", TextView.class);
    target.tv_market_details_content = Utils.findRequiredViewAsType(source, R.id.tv_market_details_content, "field 'tv_market_details_content'", TextView.class);
    target.tv_market_details_type = Utils.findRequiredViewAsType(source, R.id.tv_market_details_type, "field 'tv_market_details_type'", TextView.class);
    target.rv_market_details_imgs = Utils.findRequiredViewAsType(source, R.id.rv_market_details_imgs, "field 'rv_market_details_imgs'", RecyclerView.class);
    target.pl_market_details = Utils.findRequiredViewAsType(source, R.id.pl_market_details, "field 'pl_market_details'", ProgressLayout.class);
    target.rl_travel_details_share = Utils.findRequiredViewAsType(source, R.id.rl_travel_details_share, "field 'rl_travel_details_share'", RelativeLayout.class);
    target.rl_travel_details_comment = Utils.findRequiredViewAsType(source, R.id.rl_travel_details_comment, "field 'rl_travel_details_comment'", RelativeLayout.class);
    target.ll_travel_details_bottom_edit = Utils.findRequiredViewAsType(source, R.id.ll_travel_details_bottom_edit, "field 'll_travel_details_bottom_edit'", LinearLayout.class);
    target.ll_travel_details_bottom_normal = Utils.findRequiredViewAsType(source, R.id.ll_travel_details_bottom_normal, "field 'll_travel_details_bottom_normal'", LinearLayout.class);
    target.edt_travel_details_reply_content = Utils.findRequiredViewAsType(source, R.id.edt_travel_details_reply_content, "field 'edt_travel_details_reply_content'", EditText.class);
    target.tv_travel_details_to_reply = Utils.findRequiredViewAsType(source, R.id.tv_travel_details_to_reply, "field 'tv_travel_details_to_reply'", TextView.class);
    target.iv_market_details_head_bac = Utils.findRequiredViewAsType(source, R.id.iv_market_details_head_bac, "field 'iv_market_details_head_bac'", ImageView.class);
    target.ll_market_details_call = Utils.findRequiredViewAsType(source, R.id.ll_market_details_call, "field 'll_market_details_call'", LinearLayout.class);
    target.nsv_market_details = Utils.findRequiredViewAsType(source, R.id.nsv_market_details, "field 'nsv_market_details'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // This list must match the constructor's assignments. A field bound there but not nulled here
    // would keep its view referenced after unbind.
    target.iv_market_details_head = null;
    target.tv_market_details_nickname = null;
    target.tv_market_details_date_location = null;
    target.iv_market_details_phone = null;
    target.tv_market_details_title = null;
    target.tv_market_details_price = null;
    target.tv_market_details_content = null;
    target.tv_market_details_type = null;
    target.rv_market_details_imgs = null;
    target.pl_market_details = null;
    target.rl_travel_details_share = null;
    target.rl_travel_details_comment = null;
    target.ll_travel_details_bottom_edit = null;
    target.ll_travel_details_bottom_normal = null;
    target.edt_travel_details_reply_content = null;
    target.tv_travel_details_to_reply = null;
    target.iv_market_details_head_bac = null;
    target.ll_market_details_call = null;
    target.nsv_market_details = null;

    // Drops the reference to the activity and arms the check above against a repeated unbind.
    this.target = null;
  }
}
