/*
 * Wires the register screen's five views into the fields of a UserRegisterActivity through
 * ButterKnife's Unbinder contract. The constructor looks each view up by id in the source view,
 * and unbind clears them again. This object holds the only link back to the activity, so unbind
 * can succeed only once.
 */
package com.pelvinia.liuda.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.view.CustomTextView;

public class UserRegisterActivity_ViewBinding<T extends UserRegisterActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws if the id is absent from source or the view has another type, and the
   * quoted field name appears in that message; fields after a failed lookup stay unset.
   */
  public UserRegisterActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvRegister = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'tvRegister'", CustomTextView.class);
    target.mEdPhoneNum = Utils.findRequiredViewAsType(source, R.id.edt_phone_num, "field 'mEdPhoneNum'", EditText.class);
    target.mEdVerCode = Utils.findRequiredViewAsType(source, R.id.edt_verification_code, "field 'mEdVerCode'", EditText.class);
    target.mBtnGetVerCode = Utils.findRequiredViewAsType(source, R.id.btn_get_verification_code, "field 'mBtnGetVerCode'", Button.class);
    target.mTvReadService = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'mTvReadService'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvRegister = null;
    target.mEdPhoneNum = null;
    target.mEdVerCode = null;
    target.mBtnGetVerCode = null;
    target.mTvReadService = null;

    this.target = null;
  }
}
