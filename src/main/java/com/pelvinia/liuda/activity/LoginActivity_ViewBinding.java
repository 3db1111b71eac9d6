/*
 * Assigns the activity's widget fields from views found in a source view, routes clicks on that
 * source view to the activity's onClick through a debouncing listener, and unbind reverses both.
 */
package com.pelvinia.liuda.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.view.CustomTextView;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
    protected T target;

    private View viewSource;

    /**
     * Each lookup is required and type-checked, so a missing id or a wrong widget class fails at
     * bind time with the quoted field name in the message.
     */
    public LoginActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tvLogin'", CustomTextView.class);
        target.mEdPhoneNum = Utils.findRequiredViewAsType(source, R.id.edt_phone_num, "field 'mEdPhoneNum'", EditText.class);
        target.mEdVerCode = Utils.findRequiredViewAsType(source, R.id.edt_verification_code, "field 'mEdVerCode'", EditText.class);
        target.mTvGoRegister = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'mTvGoRegister'", TextView.class);
        target.mBtnGetVerCode = Utils.findRequiredViewAsType(source, R.id.btn_get_verification_code, "field 'mBtnGetVerCode'", Button.class);
        target.mIvWeiXin = Utils.findRequiredViewAsType(source, R.id.img_weixin, "field 'mIvWeiXin'", ImageView.class);
        target.mIvWeiBo = Utils.findRequiredViewAsType(source, R.id.img_weibo, "field 'mIvWeiBo'", ImageView.class);
        target.mIvQq = Utils.findRequiredViewAsType(source, R.id.img_qq, "field 'mIvQq'", ImageView.class);

        // The source view is kept only so unbind can clear its click listener.
        viewSource = source;
        source.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is nulled at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivBack = null;
        target.tvLogin = null;
        target.mEdPhoneNum = null;
        target.mEdVerCode = null;
        target.mTvGoRegister = null;
        target.mBtnGetVerCode = null;
        target.mIvWeiXin = null;
        target.mIvWeiBo = null;
        target.mIvQq = null;

        // Removing the listener stops clicks from reaching a target whose fields are now null.
        viewSource.setOnClickListener(null);
        viewSource = null;

        this.target = null;
    }
}
