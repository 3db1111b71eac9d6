/*
 * Shows a phone number and, on OK, starts a direct call to it with ACTION_CALL. The number and
 * context sit in static fields set by newInstance, so both the text shown and the number dialed
 * come from the latest newInstance call. Either button dismisses the dialog.
 */
package com.pelvinia.liuda.dialog;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.view.View;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.dialog.basedialog.BaseNiceDialog;
import com.pelvinia.liuda.dialog.basedialog.ViewHolder;

public class OneKeyCallDialog extends BaseNiceDialog implements View.OnClickListener {

    private static Context mContext;
    private static String number;

    public static OneKeyCallDialog newInstance(Context context, String number) {
        mContext = context;
        OneKeyCallDialog.number = number;

        return new OneKeyCallDialog();
    }


    @Override
    public int intLayoutId() {
        return R.layout.dialog_one_key_call;
    }

    @Override
    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
        holder.setText(R.id.tv_dialog_content, number);
        holder.setOnClickListener(R.id.btn_dialog_ok, this);
        holder.setOnClickListener(R.id.btn_dialog_cancel, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_dialog_cancel:
                dismiss();
                break;
            case R.id.btn_dialog_ok:
                // The tel: URI is built from the raw stored string; for example, 123 becomes
                // tel:123.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
                // No permission request is made here. The click falls through to dismiss(), so the
                // dialog closes without calling.
                if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    // 没有拨号权限时不发起呼叫
                    break;
                }
                mContext.startActivity(intent);
                break;
        }
        dismiss();
    }
}
