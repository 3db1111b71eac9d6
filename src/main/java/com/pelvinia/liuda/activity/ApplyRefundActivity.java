/*
 * Shows the refund request form. Tapping the reason row opens a ChooseRefundReasonDialog, and the
 * picked reason comes back as a RefundReasonVo over EventBus and is written into tvReason. The
 * EventBus subscription runs from onCreate to onDestroy, and the view bindings are released in
 * onDestroy.
 */
package com.pelvinia.liuda.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.dialog.ChooseRefundReasonDialog;
import com.pelvinia.liuda.model.RefundReasonVo;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

/**
 * 申请退款
 */
public class ApplyRefundActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.img_icon)
    ImageView imgIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_go_type)
    TextView tvGoType;
    @BindView(R.id.tv_trip_schedule)
    TextView tvTripSchedule;
    @BindView(R.id.ll_refund_reason)
    LinearLayout llRefundReason;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.framelayout)
    FrameLayout framelayout;
    @BindView(R.id.ll_refund_explain)
    LinearLayout llRefundExplain;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    Unbinder bind;

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.ll_refund_reason:
                // The dialog is full width at the bottom and stays open on outside taps, so a
                // reason has to be picked or the dialog dismissed from inside.
                ChooseRefundReasonDialog.newInstance(this)
                        .setOutCancel(false)  //点击外部不取消弹框
                        .setShowBottom(true)    //显示底部宽度与屏幕一样
                        .show(getSupportFragmentManager());
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_apply_refund);
        setTitle("申请退款", "", "", R.drawable.icon_back, 0);
        EventBus.getDefault().register(this);
        bind = ButterKnife.bind(this);
        // llRefundExplain is also registered, but the switch has no case for it, so its clicks
        // reach only super.onClick.
        setOnClickListeners(this, llRefundExplain,llRefundReason);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bind.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Replaces the shown reason with vo.content each time an event arrives, so the latest pick
     * wins.
     */
    @Subscribe
    public void onReasonEvent(RefundReasonVo vo ) {
        tvReason.setText(vo.content);
    }
}
