/*
 * Fills ApplyRefundResultActivity's three bound fields by view id and clears them on unbind. A
 * required view that is missing or of the wrong type throws when the fields are filled.
 */
package com.pelvinia.liuda.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;

public class ApplyRefundResultActivity_ViewBinding<T extends ApplyRefundResultActivity> implements Unbinder {
  protected T target;

  public ApplyRefundResultActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvAlert = Utils.findRequiredViewAsType(source, R.id.tv_alert, "field 'tvAlert'", TextView.class);
    target.tvSearchRefundResult = Utils.findRequiredViewAsType(source, R.id.tv_search_refund_result, "field 'tvSearchRefundResult'", TextView.class);
    target.imgTitle = Utils.findRequiredViewAsType(source, R.id.img_title, "field 'imgTitle'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeated call throws IllegalStateException
    // instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvAlert = null;
    target.tvSearchRefundResult = null;
    target.imgTitle = null;

    this.target = null;
  }
}
