/*
 * Connects PayActivity's @BindView fields to the views of its inflated layout and clears them
 * again, in the same ButterKnife Unbinder form. The constructor looks up each id in source and
 * casts the view to the field's declared type. unbind sets those fields to null and lets go of the
 * activity. It is reached through ButterKnife.bind(this) in PayActivity.onCreate, so the fields
 * are usable only after that call and until unbind.
 */
package com.pelvinia.liuda.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.view.payview.PaymentChooserView;
import com.pelvinia.liuda.view.typeview.ProgressLayout;

/**
 * target is non-null from construction until unbind and is the only state this binding keeps.
 */
public class PayActivity_ViewBinding<T extends PayActivity> implements Unbinder {
  protected T target;

  public PayActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException when activity_pay lacks the id or the view's class
    // does not match; chooserView, for example, must be a PaymentChooserView and rv_pay_details a
    // RecyclerView. The order of the lookups has no effect.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressLayout'", ProgressLayout.class);
    target.tvCountdown = Utils.findRequiredViewAsType(source, R.id.tv_countdown, "field 'tvCountdown'", TextView.class);
    target.ivProductCover = Utils.findRequiredViewAsType(source, R.id.iv_productCover, "field 'ivProductCover'", ImageView.class);
    target.tvProductTitle = Utils.findRequiredViewAsType(source, R.id.tv_productTitle, "field 'tvProductTitle'", TextView.class);
    target.tvProductPrice = Utils.findRequiredViewAsType(source, R.id.tv_productPrice, "field 'tvProductPrice'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    target.chooserView = Utils.findRequiredViewAsType(source, R.id.chooserView, "field 'chooserView'", PaymentChooserView.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    target.rl_pay_details = Utils.findRequiredViewAsType(source, R.id.rl_pay_details, "field 'rl_pay_details'", RelativeLayout.class);
    target.ll_pay_details = Utils.findRequiredViewAsType(source, R.id.ll_pay_details, "field 'll_pay_details'", LinearLayout.class);
    target.rv_pay_details = Utils.findRequiredViewAsType(source, R.id.rv_pay_details, "field 'rv_pay_details'", RecyclerView.class);
    target.tv_pay_activity_total = Utils.findRequiredViewAsType(source, R.id.tv_pay_activity_total, "field 'tv_pay_activity_total'", TextView.class);
    target.tv_pay_details_tips = Utils.findRequiredViewAsType(source, R.id.tv_pay_details_tips, "field 'tv_pay_details_tips'", TextView.class);
    target.tv_pay_activity_total_symbol = Utils.findRequiredViewAsType(source, R.id.tv_pay_activity_total_symbol, "field 'tv_pay_activity_total_symbol'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here, because the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only the fields bound above are cleared; PayActivity's other members, such as total or the
    // payment helpers, are left as they are.
    target.ivBack = null;
    target.progressLayout = null;
    target.tvCountdown = null;
    target.ivProductCover = null;
    target.tvProductTitle = null;
    target.tvProductPrice = null;
    target.tvDetail = null;
    target.chooserView = null;
    target.btnConfirm = null;
    target.rl_pay_details = null;
    target.ll_pay_details = null;
    target.rv_pay_details = null;
    target.tv_pay_activity_total = null;
    target.tv_pay_details_tips = null;
    target.tv_pay_activity_total_symbol = null;

    this.target = null;
  }
}
