/*
 * ButterKnife view binder for CostDetailDialog. The constructor looks up each annotated id in the
 * source view and assigns it to the matching target field; findRequiredViewAsType fails if a view
 * is missing or has another type. unbind nulls those fields and drops the target, so it can run
 * once, and a second call throws IllegalStateException. The target fields are package-visible so
 * this class can write them directly.
 */
package com.pelvinia.liuda.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;

public class CostDetailDialog_ViewBinding<T extends CostDetailDialog> implements Unbinder {
  protected T target;

  public CostDetailDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.rlDialogmain = Utils.findRequiredViewAsType(source, R.id.rl_dialogmain, "field 'rlDialogmain'", RelativeLayout.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.ticketKindRv = Utils.findRequiredViewAsType(source, R.id.ticketKindRv, "field 'ticketKindRv'", RecyclerView.class);
    target.llLiudaCoinage = Utils.findRequiredViewAsType(source, R.id.ll_liudaCoinage, "field 'llLiudaCoinage'", LinearLayout.class);
    target.tvLiudaCoinage = Utils.findRequiredViewAsType(source, R.id.tv_liudaCoinage, "field 'tvLiudaCoinage'", TextView.class);
    target.llLuckypacket = Utils.findRequiredViewAsType(source, R.id.ll_luckypacket, "field 'llLuckypacket'", LinearLayout.class);
    target.tvLuckypacket = Utils.findRequiredViewAsType(source, R.id.tv_luckypacket, "field 'tvLuckypacket'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlDialogmain = null;
    target.tvTotal = null;
    target.ticketKindRv = null;
    target.llLiudaCoinage = null;
    target.tvLiudaCoinage = null;
    target.llLuckypacket = null;
    target.tvLuckypacket = null;

    // Dropping the target marks this binder as spent for the next unbind call.
    this.target = null;
  }
}
