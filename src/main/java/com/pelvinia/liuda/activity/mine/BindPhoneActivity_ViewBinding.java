/*
 * Looks up six views of a BindPhoneActivity by id from a root view, checks each against its
 * expected widget class and stores it in the activity's field; unbind later clears those same
 * fields so the activity no longer holds the views.
 */
package com.pelvinia.liuda.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;

public class BindPhoneActivity_ViewBinding<T extends BindPhoneActivity> implements Unbinder {
  protected T target;

  public BindPhoneActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails, naming the quoted field in its message, if the id is absent from source
    // or the view is of another class.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.btn_code = Utils.findRequiredViewAsType(source, R.id.btn_code, "field 'btn_code'", Button.class);
    target.tv_plan = Utils.findRequiredViewAsType(source, R.id.tv_plan, "field 'tv_plan'", TextView.class);
    target.btn_bind = Utils.findRequiredViewAsType(source, R.id.btn_bind, "field 'btn_bind'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_back = null;
    target.et_phone = null;
    target.et_code = null;
    target.btn_code = null;
    target.tv_plan = null;
    target.btn_bind = null;

    this.target = null;
  }
}
