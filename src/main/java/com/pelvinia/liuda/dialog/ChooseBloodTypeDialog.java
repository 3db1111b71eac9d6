/*
 * Offers five blood-type choices in a fragment dialog, posts the pick to the default EventBus as a
 * BloodTypeVo, and then closes. convertView sends every option to this one onClick, which tells
 * them apart by view id.
 */
package com.pelvinia.liuda.dialog;

import android.view.View;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.dialog.basedialog.BaseNiceDialog;
import com.pelvinia.liuda.dialog.basedialog.ViewHolder;
import com.pelvinia.liuda.model.BloodTypeVo;

import de.greenrobot.event.EventBus;

public class ChooseBloodTypeDialog extends BaseNiceDialog implements View.OnClickListener {

    public static ChooseBloodTypeDialog newInstance() {
        return new ChooseBloodTypeDialog();
    }

    @Override
    public int intLayoutId() {
        return R.layout.dialog_choose_blood;
    }

    @Override
    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
        // All five options share this listener. An option added to the layout needs both a line
        // here and a case in onClick.
        holder.setOnClickListener(R.id.tv_blood_type_a, this);
        holder.setOnClickListener(R.id.tv_blood_type_b, this);
        holder.setOnClickListener(R.id.tv_blood_type_ab, this);
        holder.setOnClickListener(R.id.tv_blood_type_o, this);
        holder.setOnClickListener(R.id.tv_blood_type_else, this);
    }

    @Override
    public void onClick(View v) {
        // The view id picks the posted string: A, B, AB, O, or the last option's own text. Any
        // other id posts nothing but still dismisses.
        switch (v.getId()) {
            case R.id.tv_blood_type_a:
                EventBus.getDefault().post(new BloodTypeVo("A"));
                break;
            case R.id.tv_blood_type_b:
                EventBus.getDefault().post(new BloodTypeVo("B"));
                break;
            case R.id.tv_blood_type_ab:
                EventBus.getDefault().post(new BloodTypeVo("AB"));
                break;
            case R.id.tv_blood_type_o:
                EventBus.getDefault().post(new BloodTypeVo("O"));
                break;
            case R.id.tv_blood_type_else:
                EventBus.getDefault().post(new BloodTypeVo("其他"));
                break;
        }
        dismiss();
    }
}
