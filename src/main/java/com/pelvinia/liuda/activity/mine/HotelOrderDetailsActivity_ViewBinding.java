/*
 * ButterKnife binding for HotelOrderDetailsActivity, created when the activity calls
 * ButterKnife.bind(this). The constructor looks up each id in source, casts it, and stores it
 * straight into the activity's package-visible fields. unbind nulls the same fields and drops
 * target, so the binding can be cleared only once.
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
import com.pelvinia.liuda.view.CustomTextView;
import com.pelvinia.liuda.view.typeview.ProgressLayout;

public class HotelOrderDetailsActivity_ViewBinding<T extends HotelOrderDetailsActivity> implements Unbinder {
  /**
   * Holds the activity until unbind clears it, and unbind uses it to tell whether it has already
   * run.
   */
  protected T target;

  /**
   * Each findRequiredViewAsType lookup fails at once if the id is missing from the layout or the
   * view has another type. The quoted "field '…'" text names the field for that failure.
   */
  public HotelOrderDetailsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.ivGoback = Utils.findRequiredViewAsType(source, R.id.iv_goback, "field 'ivGoback'", ImageView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_orderStatus, "field 'tvOrderStatus'", TextView.class);
    target.tvRefundsStatus = Utils.findRequiredViewAsType(source, R.id.tv_refundsStatus, "field 'tvRefundsStatus'", TextView.class);
    target.ivOrderStatus = Utils.findRequiredViewAsType(source, R.id.iv_orderStatus, "field 'ivOrderStatus'", ImageView.class);
    target.tvOrderClose = Utils.findRequiredViewAsType(source, R.id.tv_orderClose, "field 'tvOrderClose'", TextView.class);
    target.tvHotelName = Utils.findRequiredViewAsType(source, R.id.tv_hotelName, "field 'tvHotelName'", TextView.class);
    target.tvHotelContact = Utils.findRequiredViewAsType(source, R.id.tv_hotelContact, "field 'tvHotelContact'", TextView.class);
    target.tvHotelLocation = Utils.findRequiredViewAsType(source, R.id.tv_hotelLocation, "field 'tvHotelLocation'", TextView.class);
    target.tvRoomType = Utils.findRequiredViewAsType(source, R.id.tv_roomType, "field 'tvRoomType'", TextView.class);
    target.tvCheckinDay = Utils.findRequiredViewAsType(source, R.id.tv_checkinDay, "field 'tvCheckinDay'", TextView.class);
    target.tvLeaveDay = Utils.findRequiredViewAsType(source, R.id.tv_leaveDay, "field 'tvLeaveDay'", TextView.class);
    target.tvAccommodation = Utils.findRequiredViewAsType(source, R.id.tv_accommodation, "field 'tvAccommodation'", TextView.class);
    target.residentRv = Utils.findRequiredViewAsType(source, R.id.residentRv, "field 'residentRv'", RecyclerView.class);
    target.tvDays = Utils.findRequiredViewAsType(source, R.id.tv_days, "field 'tvDays'", TextView.class);
    target.tvContactPhone = Utils.findRequiredViewAsType(source, R.id.tv_contactPhone, "field 'tvContactPhone'", TextView.class);
    target.tvTargetDate = Utils.findRequiredViewAsType(source, R.id.tv_targetDate, "field 'tvTargetDate'", TextView.class);
    target.tvInvoiceInfo = Utils.findRequiredViewAsType(source, R.id.tv_invoiceInfo, "field 'tvInvoiceInfo'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_orderNo, "field 'tvOrderNo'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_payType, "field 'tvPayType'", TextView.class);
    target.tvOrderAmount = Utils.findRequiredViewAsType(source, R.id.tv_orderAmount, "field 'tvOrderAmount'", TextView.class);
    target.tvOrderCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_orderCreateTime, "field 'tvOrderCreateTime'", TextView.class);
    target.tvOrderPayTime = Utils.findRequiredViewAsType(source, R.id.tv_orderPayTime, "field 'tvOrderPayTime'", TextView.class);
    target.rlOrderPayTime = Utils.findRequiredViewAsType(source, R.id.rl_orderPayTime, "field 'rlOrderPayTime'", RelativeLayout.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressLayout'", ProgressLayout.class);
    target.tvOrderPay = Utils.findRequiredViewAsType(source, R.id.tv_orderPay, "field 'tvOrderPay'", TextView.class);
    target.tvAgainBuy = Utils.findRequiredViewAsType(source, R.id.tv_againBuy, "field 'tvAgainBuy'", TextView.class);
    // The field name rlBottom differs from its id ll_bottom. The cast to LinearLayout here means a
    // change to that view's type in the layout breaks binding at startup.
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'rlBottom'", LinearLayout.class);
    // Bound as CustomTextView rather than TextView, so the layout must use that class for
    // tv_cancelOrder.
    target.tvCancelOrder = Utils.findRequiredViewAsType(source, R.id.tv_cancelOrder, "field 'tvCancelOrder'", CustomTextView.class);
  }

  @Override public void unbind() {
    // Copied into a local first, so the null check and the clearing below both work on the same
    // reference.
    T target = this.target;
    // Precondition: unbind may be called only once. A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls every bound field in the same set the constructor assigned, so the activity no longer
    // holds these views after unbind.
    target.ivGoback = null;
    target.tvOrderStatus = null;
    target.tvRefundsStatus = null;
    target.ivOrderStatus = null;
    target.tvOrderClose = null;
    target.tvHotelName = null;
    target.tvHotelContact = null;
    target.tvHotelLocation = null;
    target.tvRoomType = null;
    target.tvCheckinDay = null;
    target.tvLeaveDay = null;
    target.tvAccommodation = null;
    target.residentRv = null;
    target.tvDays = null;
    target.tvContactPhone = null;
    target.tvTargetDate = null;
    target.tvInvoiceInfo = null;
    target.tvOrderNo = null;
    target.tvPayType = null;
    target.tvOrderAmount = null;
    target.tvOrderCreateTime = null;
    target.tvOrderPayTime = null;
    target.rlOrderPayTime = null;
    target.progressLayout = null;
    target.tvOrderPay = null;
    target.tvAgainBuy = null;
    target.rlBottom = null;
    target.tvCancelOrder = null;

    // Dropping target releases the activity and arms the guard above for any later call.
    this.target = null;
  }
}
