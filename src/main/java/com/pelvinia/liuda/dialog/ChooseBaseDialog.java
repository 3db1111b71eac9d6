/*
 * Shows a two-button confirm dialog with an optional title and message, and reports the pressed
 * button to a single DialogClickListener. The text comes from the four-argument constructor or
 * from either initData overload. It is copied into the views only in onCreate, so initData has to
 * run before the dialog is first shown. Either button calls the matching listener method, if one
 * is set, and then dismisses.
 */
package com.pelvinia.liuda.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.utils.StringUtils2;
import com.pelvinia.liuda.view.CenterTextView;

public class ChooseBaseDialog extends AlertDialog implements View.OnClickListener {
    @BindView(R.id.tv_dialogTitle)
    TextView tvDialogTitle;
    @BindView(R.id.tv_dialogContent)
    CenterTextView tvDialogContent;
    @BindView(R.id.tv_dialogCancel)
    TextView tvDialogCancel;
    @BindView(R.id.tv_dialogConfirm)
    TextView tvDialogConfirm;
    /**
     * title and content default to empty, so initView hides their views unless text was supplied.
     * cancel and confirm stay null if never set.
     */
    private String title = "";
    private String content = "";
    private String cancel;
    private String confirm;
    private DialogClickListener listener;

    public ChooseBaseDialog(Context context, String content, String cancel, String confirm) {
        super(context, R.style.dialogTheme);
        this.content = content;
        this.cancel = cancel;
        this.confirm = confirm;
    }

    public ChooseBaseDialog(Context context) {
        super(context, R.style.dialogTheme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choose_base);
        ButterKnife.bind(this);
        addListener();
        initView();
    }

    /**
     * This overload leaves title untouched, so a title from an earlier four-argument call stays.
     */
    public void initData(String content, String cancel, String confirm) {
        this.content = content;
        this.cancel = cancel;
        this.confirm = confirm;
    }

    public void initData(String title, String content, String cancel, String confirm) {
        this.title = title;
        this.content = content;
        this.cancel = cancel;
        this.confirm = confirm;
    }

    private void addListener() {
        tvDialogCancel.setOnClickListener(this);//取消
        tvDialogConfirm.setOnClickListener(this);//确认
    }

    private void initView() {
        // An empty title hides the title view, and the text is still set on it afterwards. For
        // example, the four-argument constructor never sets title, so that dialog shows no title
        // row.
        if (StringUtils2.isEmpty(title)) {
            tvDialogTitle.setVisibility(View.GONE);
        }
        tvDialogTitle.setText(title);
        if (StringUtils2.isEmpty(content)) {
            tvDialogContent.setVisibility(View.GONE);
        }
        tvDialogContent.setText(content);
        tvDialogCancel.setText(cancel);
        tvDialogConfirm.setText(confirm);
    }

    @Override
    public void onClick(View v) {
        // Each button calls the listener first and dismisses afterwards. With a null listener the
        // button just closes the dialog.
        switch (v.getId()) {
            case R.id.tv_dialogCancel:
                if (listener != null) {
                    listener.onCancel();
                }
                dismiss();
                break;
            case R.id.tv_dialogConfirm:
                if(listener!=null){
                    listener.onConfirm();
                }
                dismiss();
                break;
        }
    }

    //设置监听
    public void setOnItemClickListener(DialogClickListener listener) {
        this.listener = listener;
    }

    public interface DialogClickListener{
        void onConfirm();
        void onCancel();
    }

}
