/*
 * ButterKnife binder for LoginDialog's reject and login text views. The constructor assigns both
 * from the source view and fails if either is missing or is not a TextView. unbind nulls them
 * once; a second call throws IllegalStateException.
 */
package com.pelvinia.liuda.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;

public class LoginDialog_ViewBinding<T extends LoginDialog> implements Unbinder {
  protected T target;

  public LoginDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.tvReject = Utils.findRequiredViewAsType(source, R.id.tv_reject, "field 'tvReject'", TextView.class);
    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tvLogin'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvReject = null;
    target.tvLogin = null;

    this.target = null;
  }
}
