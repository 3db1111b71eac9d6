/*
 * ButterKnife binding for the order details activity: the constructor looks up every bound view in
 * the source view by id, casts it, and stores it in the activity's field. unbind nulls those
 * fields and drops the target. A second unbind throws because the target is already cleared.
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

public class ExploreOrderDetailsActivity_ViewBinding<T extends ExploreOrderDetailsActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind, and serves as the flag for whether the bindings
     * have already been cleared.
     */
    protected T target;

    public ExploreOrderDetailsActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has the wrong type,
        // quoting the field description given here.
        target.ivGoback = Utils.findRequiredViewAsType(source, R.id.iv_goback, "field 'ivGoback'", ImageView.class);
        target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressLayout'", ProgressLayout.class);
        target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_orderStatus, "field 'tvOrderStatus'", TextView.class);
        target.tvRefundsTime = Utils.findRequiredViewAsType(source, R.id.tv_refundsTime, "field 'tvRefundsTime'", TextView.class);
        target.ivOrderStatus = Utils.findRequiredViewAsType(source, R.id.iv_orderStatus, "field 'ivOrderStatus'", ImageView.class);
        target.tvReturnAmount = Utils.findRequiredViewAsType(source, R.id.tv_returnAmount, "field 'tvReturnAmount'", TextView.class);
        target.ivProductCover = Utils.findRequiredViewAsType(source, R.id.iv_productCover, "field 'ivProductCover'", ImageView.class);
        target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_productName, "field 'tvProductName'", TextView.class);
        target.tvProductType = Utils.findRequiredViewAsType(source, R.id.tv_productType, "field 'tvProductType'", TextView.class);
        target.tvOrderTotal = Utils.findRequiredViewAsType(source, R.id.tv_orderTotal, "field 'tvOrderTotal'", TextView.class);
        target.rlOrderTotal = Utils.findRequiredViewAsType(source, R.id.rl_orderTotal, "field 'rlOrderTotal'", RelativeLayout.class);
        target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_orderNo, "field 'tvOrderNo'", TextView.class);
        target.rlPayType = Utils.findRequiredViewAsType(source, R.id.rl_payType, "field 'rlPayType'", RelativeLayout.class);
        target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_payType, "field 'tvPayType'", TextView.class);
        target.rlOrderAmount = Utils.findRequiredViewAsType(source, R.id.rl_orderAmount, "field 'rlOrderAmount'", RelativeLayout.class);
        target.tvOrderAmount = Utils.findRequiredViewAsType(source, R.id.tv_orderAmount, "field 'tvOrderAmount'", TextView.class);
        target.tvOrderCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_orderCreateTime, "field 'tvOrderCreateTime'", TextView.class);
        target.tvOrderPayTime = Utils.findRequiredViewAsType(source, R.id.tv_orderPayTime, "field 'tvOrderPayTime'", TextView.class);
        target.rlOrderPayTime = Utils.findRequiredViewAsType(source, R.id.rl_orderPayTime, "field 'rlOrderPayTime'", RelativeLayout.class);
        target.travelManRv = Utils.findRequiredViewAsType(source, R.id.travelManRv, "field 'travelManRv'", RecyclerView.class);
        target.tvOrderCancel = Utils.findRequiredViewAsType(source, R.id.tv_orderCancel, "field 'tvOrderCancel'", TextView.class);
        target.tvOrderPay = Utils.findRequiredViewAsType(source, R.id.tv_orderPay, "field 'tvOrderPay'", TextView.class);
        target.tvAgainBuy = Utils.findRequiredViewAsType(source, R.id.tv_againBuy, "field 'tvAgainBuy'", TextView.class);
        // Field rlBottom is bound to id ll_bottom as a LinearLayout, matching the field's declared
        // type in the activity.
        target.rlBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'rlBottom'", LinearLayout.class);
        target.rlReturnAmount = Utils.findRequiredViewAsType(source, R.id.rl_returnAmount, "field 'rlReturnAmount'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivGoback = null;
        target.progressLayout = null;
        target.tvOrderStatus = null;
        target.tvRefundsTime = null;
        target.ivOrderStatus = null;
        target.tvReturnAmount = null;
        target.ivProductCover = null;
        target.tvProductName = null;
        target.tvProductType = null;
        target.tvOrderTotal = null;
        target.rlOrderTotal = null;
        target.tvOrderNo = null;
        target.rlPayType = null;
        target.tvPayType = null;
        target.rlOrderAmount = null;
        target.tvOrderAmount = null;
        target.tvOrderCreateTime = null;
        target.tvOrderPayTime = null;
        target.rlOrderPayTime = null;
        target.travelManRv = null;
        target.tvOrderCancel = null;
        target.tvOrderPay = null;
        target.tvAgainBuy = null;
        target.rlBottom = null;
        target.rlReturnAmount = null;

        // Clearing the target here is what makes any later unbind throw.
        this.target = null;
    }
}
