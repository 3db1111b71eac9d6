/*
 * Binds the five views of the customer-service layout into ContactServiceActivity's fields and
 * releases them. Each lookup by id fails if the view is missing or of another type. unbind nulls
 * the fields and the target, so it can only be called once.
 */
package com.pelvinia.liuda.activity.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;

public class ContactServiceActivity_ViewBinding<T extends ContactServiceActivity> implements Unbinder {
  protected T target;

  public ContactServiceActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivCallPhone = Utils.findRequiredViewAsType(source, R.id.iv_callPhone, "field 'ivCallPhone'", ImageView.class);
    target.msgRv = Utils.findRequiredViewAsType(source, R.id.msgRv, "field 'msgRv'", RecyclerView.class);
    target.edQuestion = Utils.findRequiredViewAsType(source, R.id.ed_question, "field 'edQuestion'", EditText.class);
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tvSend'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.ivCallPhone = null;
    target.msgRv = null;
    target.edQuestion = null;
    target.tvSend = null;

    this.target = null;
  }
}
