/*
 * Confirmation dialog with a message and OK and cancel buttons. newInstance stores the message,
 * convertView shows it when it is non-null and wires both buttons, and onClick reports the choice
 * through OnOkKeyClick (okClick or onCancel) before dismissing. The listener setter returns the
 * dialog, so it can be chained after newInstance.
 */
package com.pelvinia.liuda.dialog;

import android.content.Context;
import android.view.View;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.dialog.basedialog.BaseNiceDialog;
import com.pelvinia.liuda.dialog.basedialog.ViewHolder;

public class DeleteCommentDialog extends BaseNiceDialog implements View.OnClickListener{

    private static Context mContext;
    /**
     * Static, so the message is shared by all instances, and the latest newInstance call decides
     * what any of them shows.
     */
    private static String title;
    private OnOkKeyClick onOkKeyClick;

    public static DeleteCommentDialog newInstance(Context context, String content){
        mContext = context;
        DeleteCommentDialog dialog = new DeleteCommentDialog();
        dialog.title = content;
        return dialog;
    }

    @Override
    public int intLayoutId() {
        return R.layout.dialog_delete_comment;
    }

    @Override
    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
        // With a null message, the layout's own text stays in place.
        if(title != null)
            holder.setText(R.id.tv_dialog_content, title);

        holder.setOnClickListener(R.id.btn_dialog_ok, this);
        holder.setOnClickListener(R.id.btn_dialog_cancel, this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // OK only notifies; the dismiss after the switch closes the dialog.
            case R.id.btn_dialog_ok:
                if(onOkKeyClick != null){
                    onOkKeyClick.okClick();
                }
                break;
            case R.id.btn_dialog_cancel:
                if(onOkKeyClick != null){
                    onOkKeyClick.onCancel();
                }
                dismiss();
                break;
        }
        dismiss();
    }

    public DeleteCommentDialog setOnOkKeyClick(OnOkKeyClick onOkKeyClick) {
        this.onOkKeyClick = onOkKeyClick;
        return this;
    }

    public interface OnOkKeyClick{
        void okClick();
        void onCancel();
    }
}
