/*
 * Login prompt built on an AlertDialog. onCreate sets the layout and binds both buttons with
 * ButterKnife. onClick either just dismisses (reject), or calls the registered listener and then
 * dismisses (login). The listener is optional and is set with setOnLoginListener before the user
 * taps.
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
 * 登录提示
 */
public class LoginDialog extends AlertDialog implements View.OnClickListener {

    @BindView(R.id.tv_reject)
    TextView tvReject;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    private LoginDialogListener listener;

    public LoginDialog(Context context) {
        super(context, R.style.dialogTheme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_login);
        // Binding must come after setContentView, because the views it looks up live in that
        // layout.
        ButterKnife.bind(this);

        tvReject.setOnClickListener(this);
        tvLogin.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_reject:
                dismiss();
                break;
            case R.id.tv_login:
                // With no listener set, the login tap only closes the dialog.
                if (listener != null) {
                    listener.onLogin();
                }
                dismiss();
                break;
        }
    }

    public void setOnLoginListener(LoginDialogListener listener) {
        this.listener = listener;
    }

    /**
     * 去登录
     */
    public interface LoginDialogListener {
        void onLogin();
    }
}
