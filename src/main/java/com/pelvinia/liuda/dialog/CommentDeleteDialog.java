/*
 * Asks the user to confirm deleting a comment by reusing the sex-picker layout. convertView hides
 * one option, recolors the other and relabels it with the delete text. Tapping that option calls
 * the OnOkDeleteListener, if one is set, and both it and cancel then dismiss.
 */
package com.pelvinia.liuda.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.dialog.basedialog.BaseNiceDialog;
import com.pelvinia.liuda.dialog.basedialog.ViewHolder;

public class CommentDeleteDialog extends BaseNiceDialog implements View.OnClickListener {
    private static Context mContext;
    private OnOkDeleteListener onOkDeleteListener;

    public static CommentDeleteDialog newInstance(Context context) {
        mContext = context;
        return new CommentDeleteDialog();
    }
    @Override
    public int intLayoutId() {
        // The layout is shared with ChooseSexDialog, so its ids tv_sex_man, tv_sex_woman and
        // tv_cancel are used here under those names.
        return R.layout.dialog_choose_sex;
    }
    @Override
    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
        holder.setOnClickListener(R.id.tv_sex_man, this);
        holder.setOnClickListener(R.id.tv_sex_woman, this);
        holder.setOnClickListener(R.id.tv_cancel, this);
        TextView man = holder.getView(R.id.tv_sex_man);
        TextView woman = holder.getView(R.id.tv_sex_woman);
        woman.setTextColor(getResources().getColor(R.color.comment_delete));
        man.setVisibility(View.GONE);
        woman.setText("删除");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_sex_woman:
                // The listener runs before dismiss, so it fires while the dialog is still showing.
                // With no listener the tap just closes the dialog.
                if (onOkDeleteListener != null) {
                    onOkDeleteListener.onDelete();
                }
                break;
        }
        dismiss();
    }

    public void setOnOkDeleteListener(OnOkDeleteListener onOkDeleteListener) {
        this.onOkDeleteListener = onOkDeleteListener;
    }

    public interface OnOkDeleteListener{
        void onDelete();
    }
}
