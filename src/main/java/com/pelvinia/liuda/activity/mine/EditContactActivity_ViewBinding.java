/*
 * Binds the nine views of the contact editing layout into EditContactActivity's fields, among them
 * three ClearEditText fields and a ProgressLayout, and clears them on unbind. Each lookup by id
 * fails if the view is missing or has another type. unbind nulls the fields and then the target,
 * so the activity must not touch these views afterwards, and a second unbind throws.
 */
package com.pelvinia.liuda.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.view.ClearEditText;
import com.pelvinia.liuda.view.typeview.ProgressLayout;

public class EditContactActivity_ViewBinding<T extends EditContactActivity> implements Unbinder {
  protected T target;

  public EditContactActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.ivGoback = Utils.findRequiredViewAsType(source, R.id.iv_goback, "field 'ivGoback'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.edCardNo = Utils.findRequiredViewAsType(source, R.id.ed_cardNo, "field 'edCardNo'", ClearEditText.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.edName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'edName'", ClearEditText.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", ClearEditText.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressLayout'", ProgressLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so this guards against a double release.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivGoback = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.edCardNo = null;
    target.tvName = null;
    target.edName = null;
    target.tvSex = null;
    target.edPhone = null;
    target.progressLayout = null;

    this.target = null;
  }
}
