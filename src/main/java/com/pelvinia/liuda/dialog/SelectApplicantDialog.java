/*
 * Yes/no prompt that reports the choice over the default EventBus instead of through a callback.
 * The cancel button posts a ResultVo carrying "NO" and the ok button posts one carrying "YES".
 * Either button then dismisses the dialog.
 */
package com.pelvinia.liuda.dialog;

import android.view.View;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.dialog.basedialog.BaseNiceDialog;
import com.pelvinia.liuda.dialog.basedialog.ViewHolder;
import com.pelvinia.liuda.model.ResultVo;

import de.greenrobot.event.EventBus;

public class SelectApplicantDialog extends BaseNiceDialog implements View.OnClickListener {

    public static SelectApplicantDialog newInstance() {
        SelectApplicantDialog dialog = new SelectApplicantDialog();
        return dialog;
    }

    @Override
    public int intLayoutId() {
        return R.layout.dialog_select_applicant;
    }

    @Override
    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
        holder.setOnClickListener(R.id.btn_dialog_cancel, this);
        holder.setOnClickListener(R.id.btn_dialog_ok, this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_dialog_cancel:
                // Every subscriber for ResultVo on the default bus receives this event, and the
                // two answers differ only in the string they carry.
                EventBus.getDefault().post(new ResultVo("NO"));
                break;
            case R.id.btn_dialog_ok:
                EventBus.getDefault().post(new ResultVo("YES"));
                break;
            default:
                break;
        }
        dismiss();
    }

}
