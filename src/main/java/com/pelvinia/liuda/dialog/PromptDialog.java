/*
 * AlertDialog with two text buttons, tv_last and tv_next, that call onLast() and onNext() on an
 * optional PromptDialogListener and then dismiss. The layout is set and the views are bound in
 * onCreate, so the click handlers attach only when the dialog is first created. The listener may
 * be set before or after that, since onClick reads the field at click time.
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

/**
 * 提示
 */

public class PromptDialog extends AlertDialog implements View.OnClickListener {

    @BindView(R.id.tv_last)
    TextView tvLast;
    @BindView(R.id.tv_next)
    TextView tvNext;
    private PromptDialogListener listener;

    public PromptDialog(Context context) {
        super(context, R.style.dialogTheme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_prompt);
        ButterKnife.bind(this);

        addListener();
    }

    /**
     * 加载事件
     */
    private void addListener() {
        tvLast.setOnClickListener(this);
        tvNext.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_last:
                if (listener != null) {
                    listener.onLast();
                }
                dismiss();
                break;
            case R.id.tv_next:
                if (listener != null) {
                    listener.onNext();
                }
                dismiss();
                break;
        }
    }

    /**
     * Unlike a bare dismiss(), this does nothing when the dialog is not showing.
     */
    public void dialogDismiss() {
        if (this.isShowing()) {
            dismiss();
        }
    }

    /**
     * Sets the PromptDialogListener, not a View listener. Passing null stops the callbacks, but
     * the buttons still dismiss.
     */
    public void setOnClickListener(PromptDialogListener listener) {
        this.listener = listener;
    }

    /**
     * 按钮点击事件接口
     */
    public interface PromptDialogListener {
        void onNext();

        void onLast();
    }
}
