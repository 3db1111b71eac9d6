/*
 * Lets the user pick a sex or cancel, posts a SexResultVo to the default EventBus, and then
 * dismisses. convertView wires all three options to one onClick, which maps the view id to the
 * posted string.
 */
package com.pelvinia.liuda.dialog;

import android.content.Context;
import android.view.View;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.dialog.basedialog.BaseNiceDialog;
import com.pelvinia.liuda.dialog.basedialog.ViewHolder;
import com.pelvinia.liuda.model.SexResultVo;

import de.greenrobot.event.EventBus;

public class ChooseSexDialog extends BaseNiceDialog implements View.OnClickListener {

    private static Context mContext;

    public static ChooseSexDialog newInstance(Context context) {
        mContext = context;
        // Each call stores the context in a static field, replacing the previous one.
        return new ChooseSexDialog();
    }

    @Override
    public int intLayoutId() {
        return R.layout.dialog_choose_sex;
    }

    @Override
    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
        holder.setOnClickListener(R.id.tv_sex_man, this);
        holder.setOnClickListener(R.id.tv_sex_woman, this);
        holder.setOnClickListener(R.id.tv_cancel, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sex_man:
                EventBus.getDefault().post(new SexResultVo("男"));
                break;
            case R.id.tv_sex_woman:
                EventBus.getDefault().post(new SexResultVo("女"));
                break;
            case R.id.tv_cancel:
                // Cancel still posts an event, with an empty string, so subscribers see an empty
                // value rather than no event.
                EventBus.getDefault().post(new SexResultVo(""));
                break;
        }
        dismiss();
    }
}
