/*
 * Fills ApplyRefundActivity's ten bound fields by view id from the given view tree, and on unbind
 * sets every one of them and the stored target to null. After that, the binding is spent and
 * cannot be used again.
 */
package com.pelvinia.liuda.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;

public class ApplyRefundActivity_ViewBinding<T extends ApplyRefundActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws if the id is missing from source or the view is not the expected class, so
   * a mismatched layout fails at bind time rather than later.
   */
  public ApplyRefundActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvGoType = Utils.findRequiredViewAsType(source, R.id.tv_go_type, "field 'tvGoType'", TextView.class);
    target.tvTripSchedule = Utils.findRequiredViewAsType(source, R.id.tv_trip_schedule, "field 'tvTripSchedule'", TextView.class);
    target.llRefundReason = Utils.findRequiredViewAsType(source, R.id.ll_refund_reason, "field 'llRefundReason'", LinearLayout.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.framelayout = Utils.findRequiredViewAsType(source, R.id.framelayout, "field 'framelayout'", FrameLayout.class);
    target.llRefundExplain = Utils.findRequiredViewAsType(source, R.id.ll_refund_explain, "field 'llRefundExplain'", LinearLayout.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The null check is what makes a second unbind throw instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgIcon = null;
    target.tvTitle = null;
    target.tvType = null;
    target.tvGoType = null;
    target.tvTripSchedule = null;
    target.llRefundReason = null;
    target.tvMoney = null;
    target.framelayout = null;
    target.llRefundExplain = null;
    target.tvReason = null;

    // Dropping the target last lets the null check above detect a repeated unbind.
    this.target = null;
  }
}
