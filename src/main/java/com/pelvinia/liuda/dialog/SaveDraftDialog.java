/*
 * Two-button prompt built on BaseNiceDialog. convertView routes both buttons to this class.
 * onClick then notifies the optional OnOkKeyClick callback according to which button was hit and
 * dismisses the dialog.
 */
package com.pelvinia.liuda.dialog;

import android.content.Context;
import android.view.View;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.dialog.basedialog.BaseNiceDialog;
import com.pelvinia.liuda.dialog.basedialog.ViewHolder;

public class SaveDraftDialog extends BaseNiceDialog implements View.OnClickListener{

    private static Context mContext;
    private OnOkKeyClick onOkKeyClick;

    public static SaveDraftDialog newInstance(Context context) {
        mContext=context;
        SaveDraftDialog dialog = new SaveDraftDialog();
        return dialog;
    }

    @Override
    public int intLayoutId() {
        return R.layout.dialog_save_draft;
    }

    @Override
    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
       holder.setOnClickListener(R.id.btn_dialog_ok, this);
        holder.setOnClickListener(R.id.btn_dialog_cancel, this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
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
            default:
                break;
        }
        // Runs for every click, including ids with no case, so the dialog closes whether or not a
        // callback is set.
        dismiss();
    }

    /**
     * Returns this so the call can be chained after newInstance.
     */
    public SaveDraftDialog setOnOkKeyClick(OnOkKeyClick onOkKeyClick) {
        this.onOkKeyClick = onOkKeyClick;
        return this;
    }

    public interface OnOkKeyClick {
        void okClick();

        void onCancel();
    }
}
