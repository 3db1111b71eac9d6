package com.pelvinia.liuda.activity.scenicspot;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;

/**
 * Binds the refund screen's views by id. A missing id or a wrong widget type throws at bind time.
 */
public class ApplyRefundsActivity_ViewBinding<T extends ApplyRefundsActivity> implements Unbinder {
  protected T target;

  public ApplyRefundsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivProductCover = Utils.findRequiredViewAsType(source, R.id.iv_productCover, "field 'ivProductCover'", ImageView.class);
    target.tvProductTitle = Utils.findRequiredViewAsType(source, R.id.tv_productTitle, "field 'tvProductTitle'", TextView.class);
    target.rlCause = Utils.findRequiredViewAsType(source, R.id.rl_cause, "field 'rlCause'", RelativeLayout.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.rlExplain = Utils.findRequiredViewAsType(source, R.id.rl_explain, "field 'rlExplain'", RelativeLayout.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Only one unbind is allowed. After that, target is null and further calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field bound in the constructor is nulled here, so adding a field means adding it in
    // both places.
    target.ivBack = null;
    target.ivProductCover = null;
    target.tvProductTitle = null;
    target.rlCause = null;
    target.tvAmount = null;
    target.rlExplain = null;
    target.btnSubmit = null;

    // Marks this binder as used up.
    this.target = null;
  }
}
