/*
 * Looks up the nineteen views of CompetitionOrderDetailsActivity by id from a root view and
 * assigns each one to the activity's field of the same name after checking it against its expected
 * class. unbind later nulls every one of those fields so the activity stops holding the views.
 * These are exactly the fields the activity reads in its click handling, its status switching and
 * its rendering.
 */
package com.pelvinia.liuda.activity.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.view.typeview.ProgressLayout;

public class CompetitionOrderDetailsActivity_ViewBinding<T extends CompetitionOrderDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * Must run after the layout that holds all these ids is set, as onCreate does before
   * ButterKnife.bind. Any missing id or wrong widget class throws, and the message names the field
   * given in the quoted string.
   */
  public CompetitionOrderDetailsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.ivGoback = Utils.findRequiredViewAsType(source, R.id.iv_goback, "field 'ivGoback'", ImageView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_orderStatus, "field 'tvOrderStatus'", TextView.class);
    target.ivOrderStatus = Utils.findRequiredViewAsType(source, R.id.iv_orderStatus, "field 'ivOrderStatus'", ImageView.class);
    target.tvCompetitionName = Utils.findRequiredViewAsType(source, R.id.tv_competitionName, "field 'tvCompetitionName'", TextView.class);
    target.tvCompetitionTime = Utils.findRequiredViewAsType(source, R.id.tv_competitionTime, "field 'tvCompetitionTime'", TextView.class);
    target.tvCompetitionSite = Utils.findRequiredViewAsType(source, R.id.tv_competitionSite, "field 'tvCompetitionSite'", TextView.class);
    target.tvCompetitionNotice = Utils.findRequiredViewAsType(source, R.id.tv_competitionNotice, "field 'tvCompetitionNotice'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_orderNo, "field 'tvOrderNo'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_payType, "field 'tvPayType'", TextView.class);
    target.tvOrderAmount = Utils.findRequiredViewAsType(source, R.id.tv_orderAmount, "field 'tvOrderAmount'", TextView.class);
    target.tvOrderCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_orderCreateTime, "field 'tvOrderCreateTime'", TextView.class);
    target.tvOrderPayTime = Utils.findRequiredViewAsType(source, R.id.tv_orderPayTime, "field 'tvOrderPayTime'", TextView.class);
    target.rlOrderPayTime = Utils.findRequiredViewAsType(source, R.id.rl_orderPayTime, "field 'rlOrderPayTime'", RelativeLayout.class);
    // Only the RecyclerView itself is bound here; the activity sets its layout manager and adapter
    // later, on each load.
    target.pothunterRv = Utils.findRequiredViewAsType(source, R.id.pothunterRv, "field 'pothunterRv'", RecyclerView.class);
    target.tvOrderCancel = Utils.findRequiredViewAsType(source, R.id.tv_orderCancel, "field 'tvOrderCancel'", TextView.class);
    target.tvOrderPay = Utils.findRequiredViewAsType(source, R.id.tv_orderPay, "field 'tvOrderPay'", TextView.class);
    target.tvAgainBuy = Utils.findRequiredViewAsType(source, R.id.tv_againBuy, "field 'tvAgainBuy'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressLayout'", ProgressLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws instead of passing silently, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivGoback = null;
    target.tvOrderStatus = null;
    target.ivOrderStatus = null;
    target.tvCompetitionName = null;
    target.tvCompetitionTime = null;
    target.tvCompetitionSite = null;
    target.tvCompetitionNotice = null;
    target.tvOrderNo = null;
    target.tvPayType = null;
    target.tvOrderAmount = null;
    target.tvOrderCreateTime = null;
    target.tvOrderPayTime = null;
    target.rlOrderPayTime = null;
    target.pothunterRv = null;
    target.tvOrderCancel = null;
    target.tvOrderPay = null;
    target.tvAgainBuy = null;
    target.llBottom = null;
    target.progressLayout = null;

    // Clearing target last is what makes the check above fail on a repeated call.
    this.target = null;
  }
}
