/*
 * Two-button prompt whose message is a static title set by newInstance. A click on either button
 * is forwarded to the optional OnOkKeyClick callback, and the dialog is then dismissed.
 */
package com.pelvinia.liuda.dialog;

import android.content.Context;
import android.view.View;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.dialog.basedialog.BaseNiceDialog;
import com.pelvinia.liuda.dialog.basedialog.ViewHolder;

public class OpenLocationDialog extends BaseNiceDialog implements View.OnClickListener {

    /**
     * Static, so every instance shows the title from the latest newInstance call. A null title
     * keeps the layout's default text.
     */
    private static String title;
    private static Context mContext;
    private OnOkKeyClick onOkKeyClick;

    public static OpenLocationDialog newInstance(Context context, String title) {
        mContext = context;
        OpenLocationDialog.title = title;

        return new OpenLocationDialog();
    }

    @Override
    public int intLayoutId() {
        return R.layout.dialog_open_location;
    }

    @Override
    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
        if (title != null) {
            holder.setText(R.id.tv_dialog_content, title);
        }
        holder.setOnClickListener(R.id.btn_dialog_ok, this);
        holder.setOnClickListener(R.id.btn_dialog_cancel, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_dialog_ok:
                if (onOkKeyClick != null) {
                    onOkKeyClick.onCancel();
                }
                break;

            case R.id.btn_dialog_cancel:

                if (onOkKeyClick != null) {
                    onOkKeyClick.okClick();
                }
                break;
        }
        dismiss();
    }

    /**
     * Returns this, so it can be chained after newInstance; with no callback set, the buttons only
     * dismiss.
     */
    public OpenLocationDialog setOnOkKeyClick(OnOkKeyClick onOkKeyClick) {
        this.onOkKeyClick = onOkKeyClick;
        return this;
    }

    /**
     * Both methods must be implemented by the caller, even if one has nothing to do.
     */
    public interface OnOkKeyClick {
        void okClick();

        void onCancel();
    }
}
