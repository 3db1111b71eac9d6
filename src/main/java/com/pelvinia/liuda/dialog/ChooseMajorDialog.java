/*
 * Lets the user pick one of five occupation categories or cancel, and posts the result to the
 * default EventBus as a MajorTypeVo. convertView wires every option to the single onClick, which
 * maps the view id to a fixed string.
 */
package com.pelvinia.liuda.dialog;

import android.view.View;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.dialog.basedialog.BaseNiceDialog;
import com.pelvinia.liuda.dialog.basedialog.ViewHolder;
import com.pelvinia.liuda.model.MajorTypeVo;

import de.greenrobot.event.EventBus;

public class ChooseMajorDialog extends BaseNiceDialog implements View.OnClickListener {

    public static ChooseMajorDialog newInstance() {
        return new ChooseMajorDialog();
    }

    @Override
    public int intLayoutId() {
        return R.layout.dialog_choose_major;
    }

    @Override
    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
        holder.setOnClickListener(R.id.tv_major_type_a, this);
        holder.setOnClickListener(R.id.tv_major_type_b, this);
        holder.setOnClickListener(R.id.tv_major_type_c, this);
        holder.setOnClickListener(R.id.tv_major_type_d, this);
        holder.setOnClickListener(R.id.tv_major_type_e, this);
        // Cancel goes through the same listener, so it also posts an event. Subscribers get a
        // MajorTypeVo holding the cancel text rather than no event at all.
        holder.setOnClickListener(R.id.tv_major_type_cancel, this);
    }

    /**
     * Like the sibling pickers, this calls dismiss, so the dialog closes after a choice.
     */
    @Override
    public void onClick(View v) {
        // Subscribers receive only the string, so they can tell the cancel case apart only by its
        // text, since no separate flag is sent.
        switch (v.getId()) {
            case R.id.tv_major_type_a:
                EventBus.getDefault().post(new MajorTypeVo("设计师"));
                break;
            case R.id.tv_major_type_b:
                EventBus.getDefault().post(new MajorTypeVo("IT"));
                break;
            case R.id.tv_major_type_c:
                EventBus.getDefault().post(new MajorTypeVo("教育行业"));
                break;
            case R.id.tv_major_type_d:
                EventBus.getDefault().post(new MajorTypeVo("医疗行业"));
                break;
            case R.id.tv_major_type_e:
                EventBus.getDefault().post(new MajorTypeVo("自由职业"));
                break;
            case R.id.tv_major_type_cancel:
                EventBus.getDefault().post(new MajorTypeVo("取消"));
                break;
        }
        dismiss();
    }
}
