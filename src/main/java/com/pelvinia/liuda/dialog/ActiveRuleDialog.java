/*
 * Shows a themed alert dialog whose only control is a close icon that dismisses it. onCreate sets
 * the layout, then binds the fields through ButterKnife, then wires the listener, and that order
 * is required.
 */
package com.pelvinia.liuda.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvinia.liuda.R;

public class ActiveRuleDialog extends AlertDialog implements View.OnClickListener {
    @BindView(R.id.tv_dialogContent)
    TextView tvDialogContent;
    @BindView(R.id.iv_close)
    ImageView ivClose;

    public ActiveRuleDialog(Context context) {
        super(context, R.style.dialogTheme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_activierule);
        // Binding has to come after setContentView because the views are looked up in that
        // content. Before this line both fields are null.
        ButterKnife.bind(this);
        initData();
    }

    public void initData(){
        ivClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
