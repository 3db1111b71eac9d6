/*
 * Butter Knife view binding for ScenicOrderDetailsActivity. The constructor finds each annotated
 * view under the given root and writes it into the matching field of the activity, and unbind sets
 * those fields back to null. It is created through ButterKnife.bind on the activity. The ids and
 * classes here must match both the @BindView fields and the layout, or the lookup fails when the
 * screen is created.
 */
package com.pelvinia.liuda.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.view.flow.FlowLayout;
import com.pelvinia.liuda.view.typeview.ProgressLayout;

public class ScenicOrderDetailsActivity_ViewBinding<T extends ScenicOrderDetailsActivity> implements Unbinder {
    /**
     * Activity whose fields are filled in. It becomes null after unbind, which marks the binding
     * as cleared.
     */
    protected T target;

    /**
     * Every lookup is required: findRequiredViewAsType throws if the id is absent from the view
     * tree or the view is not of the given class. The quoted field name is used in that error
     * message.
     */
    public ScenicOrderDetailsActivity_ViewBinding(T target, View view) {
        this.target = target;

        target.ivGoback = Utils.findRequiredViewAsType(view, R.id.iv_goback, "field 'ivGoback'", ImageView.class);
        target.tvAgainBuy = Utils.findRequiredViewAsType(view, R.id.tv_againBuy, "field 'tvAgainBuy'", TextView.class);
        target.tvOrderCancel = Utils.findRequiredViewAsType(view, R.id.tv_orderCancel, "field 'tvOrderCancel'", TextView.class);
        target.tvOrderPay = Utils.findRequiredViewAsType(view, R.id.tv_orderPay, "field 'tvOrderPay'", TextView.class);
        target.llBottom = Utils.findRequiredViewAsType(view, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        target.tvOrderStatus = Utils.findRequiredViewAsType(view, R.id.tv_orderStatus, "field 'tvOrderStatus'", TextView.class);
        target.ivOrderStatus = Utils.findRequiredViewAsType(view, R.id.iv_orderStatus, "field 'ivOrderStatus'", ImageView.class);
        target.ivOrderCover = Utils.findRequiredViewAsType(view, R.id.iv_orderCover, "field 'ivOrderCover'", ImageView.class);
        target.tvProductName = Utils.findRequiredViewAsType(view, R.id.tv_productName, "field 'tvProductName'", TextView.class);
        target.orderTagFlayout = Utils.findRequiredViewAsType(view, R.id.orderTagFlayout, "field 'orderTagFlayout'", FlowLayout.class);
        target.tvProductPrice = Utils.findRequiredViewAsType(view, R.id.tv_productPrice, "field 'tvProductPrice'", TextView.class);
        target.tvRefundsStatus = Utils.findRequiredViewAsType(view, R.id.tv_refundsStatus, "field 'tvRefundsStatus'", TextView.class);
        target.tvRefunds = Utils.findRequiredViewAsType(view, R.id.tv_refunds, "field 'tvRefunds'", TextView.class);
        target.tvOrderNo = Utils.findRequiredViewAsType(view, R.id.tv_orderNo, "field 'tvOrderNo'", TextView.class);
        target.tvPayType = Utils.findRequiredViewAsType(view, R.id.tv_payType, "field 'tvPayType'", TextView.class);
        target.tvOrderAmount = Utils.findRequiredViewAsType(view, R.id.tv_orderAmount, "field 'tvOrderAmount'", TextView.class);
        target.tvOrderCreateTime = Utils.findRequiredViewAsType(view, R.id.tv_orderCreateTime, "field 'tvOrderCreateTime'", TextView.class);
        target.tvOrderPayTime = Utils.findRequiredViewAsType(view, R.id.tv_orderPayTime, "field 'tvOrderPayTime'", TextView.class);
        target.rlOrderPayTime = Utils.findRequiredViewAsType(view, R.id.rl_orderPayTime, "field 'rlOrderPayTime'", RelativeLayout.class);
        target.tvUseTime = Utils.findRequiredViewAsType(view, R.id.tv_useTime, "field 'tvUseTime'", TextView.class);
        target.tvUsername = Utils.findRequiredViewAsType(view, R.id.tv_username, "field 'tvUsername'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(view, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvCardNo = Utils.findRequiredViewAsType(view, R.id.tv_cardNo, "field 'tvCardNo'", TextView.class);
        target.progressLayout = Utils.findRequiredViewAsType(view, R.id.progressLayout, "field 'progressLayout'", ProgressLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call to unbind fails here instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing each field drops the activity's references to its views once the binding is
        // released.
        target.ivGoback = null;
        target.tvAgainBuy = null;
        target.tvOrderCancel = null;
        target.tvOrderPay = null;
        target.llBottom = null;
        target.tvOrderStatus = null;
        target.ivOrderStatus = null;
        target.ivOrderCover = null;
        target.tvProductName = null;
        target.orderTagFlayout = null;
        target.tvProductPrice = null;
        target.tvRefundsStatus = null;
        target.tvRefunds = null;
        target.tvOrderNo = null;
        target.tvPayType = null;
        target.tvOrderAmount = null;
        target.tvOrderCreateTime = null;
        target.tvOrderPayTime = null;
        target.rlOrderPayTime = null;
        target.tvUseTime = null;
        target.tvUsername = null;
        target.tvPhone = null;
        target.tvCardNo = null;
        target.progressLayout = null;

        // Cleared last, so a repeated unbind reaches the guard above.
        this.target = null;
    }
}
