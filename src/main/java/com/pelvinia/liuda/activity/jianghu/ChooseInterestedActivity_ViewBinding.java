/*
 * Generated ButterKnife binder that fills the five view fields of ChooseInterestedActivity from
 * its layout and clears them again on unbind.
 */
package com.pelvinia.liuda.activity.jianghu;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.view.typeview.ProgressLayout;

public class ChooseInterestedActivity_ViewBinding<T extends ChooseInterestedActivity> implements Unbinder {
  protected T target;

  public ChooseInterestedActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is "required", so a missing view or a view of the wrong type fails at bind time
    // rather than later as a null field.
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressLayout'", ProgressLayout.class);
    target.interestedRv = Utils.findRequiredViewAsType(source, R.id.interestedRv, "field 'interestedRv'", RecyclerView.class);
    target.llChange = Utils.findRequiredViewAsType(source, R.id.ll_change, "field 'llChange'", LinearLayout.class);
    target.tvComplete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tvComplete'", TextView.class);
    target.ivGoback = Utils.findRequiredViewAsType(source, R.id.iv_goback, "field 'ivGoback'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.progressLayout = null;
    target.interestedRv = null;
    target.llChange = null;
    target.tvComplete = null;
    target.ivGoback = null;

    // Dropping the reference lets the activity be collected and signals to any later unbind call
    // that clearing has already happened.
    this.target = null;
  }
}
