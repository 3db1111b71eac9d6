/*
 * Shows the outcome of a payment from two intent extras. "pay" picks the success or failure image
 * and text, and "result" holds a JSON PayPageParam whose title and amount fill the rest. The two
 * buttons leave the page, either for the order list or back to HomeActivity.
 */
package com.pelvinia.liuda.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.mine.MyOrderActivity;
import com.pelvinia.liuda.model.request.PayPageParam;
import com.pelvinia.liuda.utils.StringUtils2;

import java.math.BigDecimal;

/**
 * 支付结果：成功或失败，订单标题和金额
 */
public class PayResultActivity extends BaseActivity {

    private ImageView img_pay_result;
    private TextView tv_pay_result;
    private TextView tv_pay_title;
    private TextView tv_pay_amount;
    private TextView tv_look_order;
    private TextView tv_back_home;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_pay_result);
        setTitle("支付结果", "", "", R.drawable.icon_back, 0);
        img_pay_result = (ImageView) findViewById(R.id.img_pay_result);
        tv_pay_result = (TextView) findViewById(R.id.tv_pay_result);
        tv_pay_title = (TextView) findViewById(R.id.tv_pay_title);
        tv_pay_amount = (TextView) findViewById(R.id.tv_pay_amount);
        tv_look_order = (TextView) findViewById(R.id.tv_look_order);
        tv_back_home = (TextView) findViewById(R.id.tv_back_home);
        // Both buttons are handled in onClick below.
        setOnClickListeners(this, tv_look_order, tv_back_home);
        initView();
    }

    private void initView() {
        // Only the exact string "pay_success" counts as success; a missing or different extra
        // shows the failure state.
        if ("pay_success".equals(getIntent().getStringExtra("pay"))) {
            img_pay_result.setImageResource(R.drawable.expression_pay_success);
            tv_pay_result.setText("支付成功");
        } else {
            img_pay_result.setImageResource(R.drawable.expression_load_failure);
            tv_pay_result.setText("支付失败，请稍后再试");
        }
        // Gson returns null for a null or empty string, so a missing "result" extra leaves the
        // title and amount unset instead of failing.
        PayPageParam payPageParam = new Gson().fromJson(getIntent().getStringExtra("result"), PayPageParam.class);
        if (payPageParam == null) {
            return;
        }
        setTextViewText(tv_pay_title, payPageParam.getTitle());
        //金额：有总金额用总金额，否则单价×数量
        double total;
        // A null or empty total falls back to price times number. Example: price "12.5" and number
        // 3 give 12.5 × 3 = 37.5. A price or total that is not a number makes parseDouble throw
        // NumberFormatException.
        if (payPageParam.getTotalAmount() == null || "".equals(payPageParam.getTotalAmount())) {
            total = BigDecimal.valueOf(Double.parseDouble(payPageParam.getPrice())).multiply(BigDecimal.valueOf(payPageParam.getNumber())).doubleValue();
        } else {
            total = Double.parseDouble(payPageParam.getTotalAmount());
        }
        // The double becomes its Java string form, such as "37.5" or "40.0", before
        // StringUtils2.stripTrailingZeros and the "¥" prefix.
        tv_pay_amount.setText("¥" + StringUtils2.stripTrailingZeros("" + total));
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_look_order:
                // The page finishes after opening the orders, so Back from there does not return
                // to this result.
                openActivity(MyOrderActivity.class);
                finish();
                break;
            case R.id.tv_back_home:
                // "index" 1 is passed to HomeActivity. CLEAR_TOP with SINGLE_TOP reuses an
                // existing HomeActivity in the task and closes the pages above it, this one
                // included, instead of stacking a new copy.
                Intent intent = new Intent(this, HomeActivity.class);
                intent.putExtra("index", 1);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                break;
        }
    }
}
