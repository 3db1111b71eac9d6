/*
 * Offers two preset reasons for quitting plus an "other" option. A preset posts a QuitReasonVo
 * with its text to the default EventBus. "Other" opens ApplyQuitOtherReasonActivity instead and
 * posts nothing. Every click ends by dismissing.
 */
package com.pelvinia.liuda.dialog;

import android.content.Intent;
import android.view.View;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.explore.ApplyQuitOtherReasonActivity;
import com.pelvinia.liuda.dialog.basedialog.BaseNiceDialog;
import com.pelvinia.liuda.dialog.basedialog.ViewHolder;
import com.pelvinia.liuda.model.QuitReasonVo;

import de.greenrobot.event.EventBus;

public class ChooseQuitReasonDialog extends BaseNiceDialog implements View.OnClickListener {

    public static ChooseQuitReasonDialog newInstance() {
        return new ChooseQuitReasonDialog();
    }

    @Override
    public int intLayoutId() {
        return R.layout.dialog_quit_apply;
    }

    @Override
    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
        // Three ids are wired here, and onClick tells them apart only by id.
        holder.setOnClickListener(R.id.tv_dialog_quit_reason_1, this);
        holder.setOnClickListener(R.id.tv_dialog_quit_reason_2, this);
        holder.setOnClickListener(R.id.tv_dialog_quit_reason_other, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_dialog_quit_reason_1:
                EventBus.getDefault().post(new QuitReasonVo("车辆临时出问题了"));
                break;
            case R.id.tv_dialog_quit_reason_2:
                EventBus.getDefault().post(new QuitReasonVo("本人因为身体原因不能参加了"));
                break;
            case R.id.tv_dialog_quit_reason_other:
                // No event is posted on this path, so a subscriber waiting for a QuitReasonVo gets
                // nothing from the dialog itself. dismiss still runs after the switch.
                startActivity(new Intent(getContext(), ApplyQuitOtherReasonActivity.class));
                break;
        }
        dismiss();
    }
}
