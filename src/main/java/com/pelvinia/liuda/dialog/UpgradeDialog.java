/*
 * Shows a dialog whose one text view shows a string resource, formatted with the level name and
 * rendered as HTML. onCreate inflates the layout, binds the view and builds the text once, so
 * setLevelName must be called before the dialog is first shown.
 */
package com.pelvinia.liuda.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvinia.liuda.R;

public class UpgradeDialog extends AlertDialog {
    private Context mContext;
    @BindView(R.id.tv_designation)
    TextView tvDesignation;

    private String levelName;

    public UpgradeDialog(Context context) {
        super(context, R.style.dialogTheme);
        this.mContext = context;
    }

    private void initView() {
        String resString = mContext.getResources().getString(R.string.string_designation);
        String stringResult = String.format(resString, levelName);
        tvDesignation.setText(Html.fromHtml(stringResult));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_upgrade);
        // Binding must follow setContentView so that tvDesignation exists when initView writes to
        // it.
        ButterKnife.bind(this);
        initView();
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }
}
