/*
 * Two-button dialog whose message is the static title set by newInstance. OK forwards to okClick()
 * and cancel to onCancel() on the optional OnOkKeyClick, and each click ends with the dialog
 * dismissed.
 */
package com.pelvinia.liuda.dialog;

import android.content.Context;
import android.view.View;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.dialog.basedialog.BaseNiceDialog;
import com.pelvinia.liuda.dialog.basedialog.ViewHolder;

/**
 * Desc 中间的订单支付退款对话框（需要回调方法）
 */
public class PayBackDialog extends BaseNiceDialog implements View.OnClickListener {

    private static String title;
    /**
     * Static fields are shared by every instance, so the text shown is the one from the latest
     * newInstance call made before convertView runs. A null title keeps the layout's default text.
     */
    private static Context mContext;
    private OnOkKeyClick onOkKeyClick;

    public static PayBackDialog newInstance(Context context, String title) {
        mContext = context;
        PayBackDialog.title = title;

        return new PayBackDialog();
    }

    @Override
    public int intLayoutId() {
        return R.layout.dialog_pay_back;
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
                break;
        }
        dismiss();
    }

    /**
     * Returns this, so it can be chained after newInstance before showing.
     */
    public PayBackDialog setOnOkKeyClick(OnOkKeyClick onOkKeyClick) {
        this.onOkKeyClick = onOkKeyClick;
        return this;
    }

    public interface OnOkKeyClick {
        void okClick();

        void onCancel();
    }
}
