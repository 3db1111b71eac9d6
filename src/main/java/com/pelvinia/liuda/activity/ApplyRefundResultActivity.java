/*
 * Shows the outcome of a refund request, choosing the icon and text from the integer "result"
 * extra. 1 means success and 2 means failure.
 */
package com.pelvinia.liuda.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvinia.liuda.R;

/**
 * 申请退款结果
 */
public class ApplyRefundResultActivity extends BaseActivity {

    @BindView(R.id.tv_search_refund_result)
    TextView tvSearchRefundResult;
    @BindView(R.id.img_title)
    ImageView imgTitle;
    @BindView(R.id.tv_alert)
    TextView tvAlert;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_apply_result_refund);
        setTitle("申请退款", "", "", R.drawable.icon_back, 0);
        ButterKnife.bind(this);
        // A missing extra reads as 0, which matches neither branch and leaves the layout's default
        // icon and text.
        int result = getIntent().getIntExtra("result", 0);
        //退款成功
        if (result == 1) {
            // On success the alert text is emptied but stays visible, while the failure branch
            // hides it.
            imgTitle.setImageResource(R.drawable.icon_apply_refund_success);
            tvAlert.setText("");
            tvSearchRefundResult.setText("可在个人中心我的订单中查看退款结果");

        } else if (result == 2) {
            //申请失败
            imgTitle.setImageResource(R.drawable.icon_apply_refund_fail);
            tvAlert.setVisibility(View.GONE);
            tvSearchRefundResult.setText("由于系统繁忙，申请失败请稍后再试");
        }

    }

}
