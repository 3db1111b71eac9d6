/*
 * Shows the new-version dialog from a CheckedVersionEntity and passes update taps to a listener.
 * onCreate inflates the layout, binds the three TextViews and then configures the window and
 * buttons. When getIsUpdate() is 1 the dialog cannot be skipped: the next button is hidden,
 * outside taps don't dismiss it, and the back key ends the process.
 */
package com.pelvinia.liuda.function.autoinstall;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.model.CheckedVersionEntity;

import org.apache.commons.lang3.StringUtils;

public class AutoInstallerDailog extends AlertDialog implements View.OnClickListener {
    @BindView(R.id.tv_updateMsg)
    TextView tvUpdateMsg;
    @BindView(R.id.tv_onUpdate)
    TextView tvOnUpdate;
    @BindView(R.id.tv_next)
    TextView tvNext;

    /**
     * versionEntity must be non-null, because initViews and onKeyDown dereference it without
     * checks.
     */
    public AutoInstallerDailog(Context context, CheckedVersionEntity versionEntity) {
        super(context, R.style.dialogTheme);
        this.versionEntity = versionEntity;
    }

    private CheckedVersionEntity versionEntity;

    private void initViews() {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        tvOnUpdate.setOnClickListener(this);

        // In the forced case tvNext never gets a click listener, so only the update button
        // responds.
        if (versionEntity.getIsUpdate() == 1) {
            //强制升级
            tvNext.setVisibility(View.GONE);
            setCanceledOnTouchOutside(false);
        }else {
            tvNext.setOnClickListener(this);
            tvNext.setVisibility(View.VISIBLE);
        }
        // A blank or null description leaves the layout's own text in tvUpdateMsg.
        if (StringUtils.isNotBlank(versionEntity.getDescription())){
            tvUpdateMsg.setText(versionEntity.getDescription());
        }

    }

    public void setUpdateListener(OnUpdateClickListener updateListener) {
        this.updateListener = updateListener;
    }

    public OnUpdateClickListener updateListener;

    public interface OnUpdateClickListener {
        void onUpdateClick();
    }



    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Tapping update doesn't dismiss the dialog; it only notifies the listener if one is
            // set. The listener is read at click time, so it may be set after show().
            case R.id.tv_onUpdate:
                if (updateListener != null) {
                    updateListener.onUpdateClick();
                }
                break;
            case R.id.tv_next:
                dismiss();
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters here. bind needs the inflated content view, and initViews uses the bound
        // fields, which are still null before bind.
        setContentView(R.layout.dialog_autoinstall);
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key in the forced case is intercepted. Every other key, and the back key
        // in the optional case, falls through to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && versionEntity.getIsUpdate() == 1) {
            //强制升级，关闭按钮
            System.exit(0);
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
