/*
 * Fills ApplyHomeActivity's eleven bound fields from a view tree by id and sets each one back to
 * null on unbind, so the activity holds no view references after it is destroyed.
 */
package com.pelvinia.liuda.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;

public class ApplyHomeActivity_ViewBinding<T extends ApplyHomeActivity> implements Unbinder {
  protected T target;

  /**
   * Looks up every id in source. Utils.findRequiredViewAsType throws if a view is missing or of
   * the wrong type, so a layout without one of these ids fails at bind time.
   */
  public ApplyHomeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.imgIconTitle = Utils.findRequiredViewAsType(source, R.id.img_icon_title, "field 'imgIconTitle'", ImageView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.addRemember = Utils.findRequiredViewAsType(source, R.id.ll_add_apply_remember, "field 'addRemember'", LinearLayout.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_member, "field 'mRecycler'", RecyclerView.class);
    target.mTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'mTotalMoney'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    target.chbRecommend = Utils.findRequiredViewAsType(source, R.id.chb_recommend, "field 'chbRecommend'", CheckBox.class);
    target.tv_i_agree = Utils.findRequiredViewAsType(source, R.id.tv_i_agree, "field 'tv_i_agree'", TextView.class);
    // Bound as a plain View, since the activity only toggles its visibility.
    target.view_rv_line = Utils.findRequiredView(source, R.id.view_rv_line, "field 'view_rv_line'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind works only once; a second call throws here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgIconTitle = null;
    target.tvDate = null;
    target.addRemember = null;
    target.mRecycler = null;
    target.mTotalMoney = null;
    target.tvPay = null;
    target.tvTitle = null;
    target.tvAgreement = null;
    target.chbRecommend = null;
    target.tv_i_agree = null;
    target.view_rv_line = null;

    this.target = null;
  }
}
