/*
 * Reuses the sex-choice layout as a one-action reply sheet. convertView hides the first option,
 * relabels the second as "回复" (reply), and sends all three taps to onClick. The relabelled option
 * calls the registered OnOkDeleteListener.onDelete if one is set, and every tap ends with the
 * dialog dismissed.
 */
package com.pelvinia.liuda.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.dialog.basedialog.BaseNiceDialog;
import com.pelvinia.liuda.dialog.basedialog.ViewHolder;

public class CommentReplyDialog extends BaseNiceDialog implements View.OnClickListener{

    private static Context mContext;
    private OnOkDeleteListener onOkDeleteListener;

    /**
     * The context goes into a static field shared by all instances, and the dialog itself is built
     * with no arguments.
     */
    public static CommentReplyDialog newInstance(Context context){
        mContext = context;
        CommentReplyDialog dialog = new CommentReplyDialog();
        return dialog;
    }

    @Override
    public int intLayoutId() {
        return R.layout.dialog_choose_sex;
    }

    @Override
    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
        holder.setOnClickListener(R.id.tv_sex_man, this);
        holder.setOnClickListener(R.id.tv_sex_woman, this);
        holder.setOnClickListener(R.id.tv_cancel, this);
        TextView tv_man = holder.getView(R.id.tv_sex_man);
        TextView tv_woman = holder.getView(R.id.tv_sex_woman);
        // With the first option hidden, only the relabelled second option and cancel stay visible.
        tv_man.setVisibility(View.GONE);
        tv_woman.setText("回复");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_cancel:
                dismiss();
                break;
            // Despite the listener's name, this branch is the reply action; with no listener set,
            // the tap only dismisses.
            case R.id.tv_sex_woman:
                if(onOkDeleteListener != null){
                    onOkDeleteListener.onDelete();
                }
                break;
        }
        dismiss();
    }

    /**
     * Fired when the reply option is tapped.
     */
    public interface OnOkDeleteListener{
        void onDelete();
    }

    public void setOnOkDeleteListener(OnOkDeleteListener onOkDeleteListener) {
        this.onOkDeleteListener = onOkDeleteListener;
    }
}
