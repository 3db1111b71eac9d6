/*
 * Shows the coins and growth points earned by a sign-in, each with a plus sign in front, plus a
 * close icon that dismisses the dialog. setInitValue must be called before the dialog is first
 * shown, because onCreate reads the entity right away.
 */
package com.pelvinia.liuda.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.model.SignResultEntity;

public class SignSucceedDialog extends AlertDialog{

    @BindView(R.id.tv_currency)
    TextView tvCurrency;
    @BindView(R.id.tv_growth)
    TextView tvGrowth;
    @BindView(R.id.iv_close)
    ImageView ivClose;

    private SignResultEntity resultEntity;

    public SignSucceedDialog(Context context) {
        super(context,R.style.dialogTheme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sign_succeed);
        ButterKnife.bind(this);
        addListener();
        initView();
    }

    private void addListener() {
        // The close icon only dismisses the dialog; no result is reported to the caller.
        ivClose.setOnClickListener((view) -> SignSucceedDialog.this.dismiss());
    }

    @SuppressLint("SetTextI18n")
    private void initView() {
        // For example, currency 10 and integral 5 show as "+10" and "+5". If setInitValue was
        // never called, the entity is null here and this line throws.
        tvCurrency.setText("+"+resultEntity.getCurrency());
        tvGrowth.setText("+"+resultEntity.getIntegral());
    }

    public void setInitValue(SignResultEntity resultEntity) {
        this.resultEntity = resultEntity;
    }
}
