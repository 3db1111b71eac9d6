/*
 * Modal dialog for entering a nickname. On creation it binds its views, wires the click handlers
 * and pre-fills the field from the stored user info. A non-empty entry is handed to the registered
 * DialogListener. Confirm and cancel both hide the soft keyboard before dismissing. show() turns
 * off Back and outside-touch cancelling, so only those two buttons close it.
 */
package com.pelvinia.liuda.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.datacenter.storage.PreferenceStore;
import com.pelvinia.liuda.model.UserinfoEntity;
import com.pelvinia.liuda.utils.KeyboardUtils;
import com.pelvinia.liuda.utils.StringUtils2;
import com.pelvinia.liuda.utils.ToastUtils;
import com.pelvinia.liuda.view.CustomTextView;

/**
 * 昵称填写Dialog
 */

public class NicenameWriteDialog extends Dialog implements View.OnClickListener {

    @BindView(R.id.ed_nickname)
    EditText edNickname;
    @BindView(R.id.tv_cancel)
    CustomTextView tvCancel;
    @BindView(R.id.tv_confirm)
    CustomTextView tvConfirm;
    @BindView(R.id.tv_title)
    CustomTextView tv_title;

    private DialogListener listener;

    public NicenameWriteDialog(Context context) {
        super(context, R.style.dialogTheme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_nicename_write);
        // Must come after setContentView, because binding looks up the annotated views in the
        // content just set; addListener and initView would otherwise meet null fields.
        ButterKnife.bind(this);

        addListener();
        initView();
    }

    /**
     * 加载事件
     */
    private void addListener() {
        tvCancel.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        edNickname.setOnClickListener(this);
    }

    /**
     * 加载部件
     */
    private void initView() {
        // The stored nickname takes priority. Without one, the masked phone is shown. With
        // neither, or with no stored user, the field stays empty.
        UserinfoEntity temp = PreferenceStore.getInstance().getUserInfo();

        if (temp != null) {
            if (!TextUtils.isEmpty(temp.getNickName())) {
                edNickname.setText(temp.getNickName());
            } else if (!TextUtils.isEmpty(temp.getPhone())) {
                edNickname.setText(StringUtils2.maskPhone(temp.getPhone()));
            }
        }

        // Moving focus onto the title keeps it off the edit text when the dialog opens.
        tv_title.setFocusable(true);
        tv_title.setFocusableInTouchMode(true);
        tv_title.requestFocus();
        tv_title.findFocus();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ed_nickname:
                // The keyboard is shown explicitly when the field is tapped, since focus starts on
                // the title.
                KeyboardUtils.showKeyboard(edNickname, getContext());
                break;
            case R.id.tv_confirm: {
                String nickname = edNickname.getText().toString();
                KeyboardUtils.hideKeyboard(edNickname, getContext());
                // The keyboard is already hidden at this point. An empty entry keeps the dialog
                // open and shows a toast. The listener is optional, so confirming with none set
                // still dismisses.
                if (StringUtils2.isNotEmpty(nickname)) {
                    if (listener != null)
                        listener.onConfirm(nickname);
                    dismiss();
                } else {
                    ToastUtils.showOnce(getContext(), "请输入江湖人称");
                }
            }
            break;
            case R.id.tv_cancel:
                KeyboardUtils.hideKeyboard(edNickname, getContext());
                dismiss();
                break;
            default:
                break;
        }
    }

    public interface DialogListener {
        void onConfirm(String nickname);
    }

    public void setDialogClickListener(DialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        super.show();
        // Set again on every show(), so the dialog closes only through its own buttons or a
        // dismiss() call in code.
        setCancelable(false);//返回键不能取消
        setCanceledOnTouchOutside(false);
    }
}
