/*
 * Two-button confirmation dialog whose message is a static title set by newInstance. The optional
 * OnOkKeyClick callback receives okClick() or onCancel() to match the button pressed, and the
 * dialog is dismissed after either.
 */
package com.pelvinia.liuda.dialog;

import android.content.Context;
import android.view.View;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.dialog.basedialog.BaseNiceDialog;
import com.pelvinia.liuda.dialog.basedialog.ViewHolder;

public class OneFillingDataDialog extends BaseNiceDialog implements View.OnClickListener {

    /**
     * Static fields are shared by every instance, so the text shown comes from the latest
     * newInstance call. A null title leaves the layout's own text in place.
     */
    private static String title;
    private static String leftStr;
    private static String rightStr;
    private static Context mContext;
    private OnOkKeyClick onOkKeyClick;

    public static OneFillingDataDialog newInstance(Context context, String title) {
        mContext = context;
        OneFillingDataDialog.title = title;
        return new OneFillingDataDialog();
    }


    @Override
    public int intLayoutId() {
        return R.layout.dialog_filling_data_call;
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
            case R.id.btn_dialog_cancel:
                if (onOkKeyClick != null) {
                    onOkKeyClick.onCancel();
                }
                dismiss();
                break;
            case R.id.btn_dialog_ok:
                if (onOkKeyClick != null) {
                    onOkKeyClick.okClick();
                }
                dismiss();
                break;
        }
        dismiss();
    }

    /**
     * Returns this, so it can be chained after newInstance before the dialog is shown.
     */
    public OneFillingDataDialog setOnOkKeyClick(OnOkKeyClick onOkKeyClick) {
        this.onOkKeyClick = onOkKeyClick;
        return this;
    }

    public interface OnOkKeyClick {
        void okClick();

        void onCancel();
    }
}
