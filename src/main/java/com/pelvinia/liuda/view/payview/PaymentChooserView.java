/*
 * Builds a vertical RadioGroup with two rows and checks the first row when constructed.
 * getPeymentType compares the checked id with the first row's id.
 */
package com.pelvinia.liuda.view.payview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * Payment method rows, exactly one chosen: Alipay (0, the default) or WeChat (1).
 */
public class PaymentChooserView extends LinearLayout {

    private final RadioGroup group;
    private final RadioButton alipay;

    public PaymentChooserView(Context context) {
        this(context, null);
    }

    public PaymentChooserView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        group = new RadioGroup(context);
        group.setOrientation(RadioGroup.VERTICAL);
        alipay = addRow("支付宝支付");
        addRow("微信支付");
        addView(group, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Checking by id needs the row to be inside the group already, so it comes after the rows
        // are added.
        group.check(alipay.getId());
    }

    private RadioButton addRow(String text) {
        RadioButton row = new RadioButton(getContext());
        // RadioGroup tracks the checked row by id, so each row gets its own generated id.
        row.setId(generateViewId());
        row.setText(text);
        row.setTextColor(Color.parseColor("#333333"));
        row.setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        row.setPadding(padding, padding, padding, padding);
        group.addView(row, new RadioGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return row;
    }

    /** 0 for Alipay, 1 for WeChat. */
    public int getPeymentType() {
        // Any state other than the first row being checked, including no row checked, gives 1.
        return group.getCheckedRadioButtonId() == alipay.getId() ? 0 : 1;
    }
}
