/*
 * Offers three competition categories plus cancel, posts a CompetitionTypeVo for the tapped one to
 * the default EventBus, and then dismisses. convertView sends all four views to the single
 * onClick, which picks the string by view id.
 */
package com.pelvinia.liuda.dialog;

import android.view.View;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.dialog.basedialog.BaseNiceDialog;
import com.pelvinia.liuda.dialog.basedialog.ViewHolder;
import com.pelvinia.liuda.model.CompetitionTypeVo;

import de.greenrobot.event.EventBus;

public class ChooseTypeDialog extends BaseNiceDialog implements View.OnClickListener {

    public static ChooseTypeDialog newInstance() {
        return new ChooseTypeDialog();
    }

    @Override
    public int intLayoutId() {
        return R.layout.dialog_choose_competitiontype;
    }

    @Override
    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
        holder.setOnClickListener(R.id.tv_type_a, this);
        holder.setOnClickListener(R.id.tv_type_b, this);
        // The id names do not match the posted text: tv_type_ab posts the third category, and
        // tv_type_else is the cancel option.
        holder.setOnClickListener(R.id.tv_type_ab, this);
        holder.setOnClickListener(R.id.tv_type_else, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_type_a:
                EventBus.getDefault().post(new CompetitionTypeVo("公开组"));
                break;
            case R.id.tv_type_b:
                EventBus.getDefault().post(new CompetitionTypeVo("UTV组"));
                break;
            case R.id.tv_type_ab:
                EventBus.getDefault().post(new CompetitionTypeVo("专业组"));
                break;
            case R.id.tv_type_else:
                // Cancel posts too, carrying the cancel text, so subscribers can tell it apart
                // only by value.
                EventBus.getDefault().post(new CompetitionTypeVo("取消"));
                break;
        }
        dismiss();
    }
}
