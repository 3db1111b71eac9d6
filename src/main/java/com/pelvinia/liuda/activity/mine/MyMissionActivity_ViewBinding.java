/*
 * Binds four views from a source view into MyMissionActivity's fields by id, each required to
 * exist and to be of the stated type, with the quoted field name used in the failure message.
 * unbind clears the same fields and the target reference, and a second call throws
 * IllegalStateException because the target is already null.
 */
package com.pelvinia.liuda.activity.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.view.typeview.ProgressLayout;

public class MyMissionActivity_ViewBinding<T extends MyMissionActivity> implements Unbinder {
  protected T target;

  public MyMissionActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tvRule'", TextView.class);
    target.ruleRv = Utils.findRequiredViewAsType(source, R.id.ruleRv, "field 'ruleRv'", RecyclerView.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressLayout'", ProgressLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvRule = null;
    target.ruleRv = null;
    target.progressLayout = null;

    this.target = null;
  }
}
