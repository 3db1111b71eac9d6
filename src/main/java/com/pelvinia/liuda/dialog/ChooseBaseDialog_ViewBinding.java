/*
 * Binds ChooseBaseDialog's four text views for ButterKnife. The content field is looked up as a
 * CenterTextView, so the layout must declare that id with that type or the lookup throws. unbind
 * nulls every field and then the target.
 */
package com.pelvinia.liuda.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.view.CenterTextView;

public class ChooseBaseDialog_ViewBinding<T extends ChooseBaseDialog> implements Unbinder {
  protected T target;

  public ChooseBaseDialog_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup puts its field name into the message it throws when the id is absent from
    // source.
    target.tvDialogTitle = Utils.findRequiredViewAsType(source, R.id.tv_dialogTitle, "field 'tvDialogTitle'", TextView.class);
    target.tvDialogContent = Utils.findRequiredViewAsType(source, R.id.tv_dialogContent, "field 'tvDialogContent'", CenterTextView.class);
    target.tvDialogCancel = Utils.findRequiredViewAsType(source, R.id.tv_dialogCancel, "field 'tvDialogCancel'", TextView.class);
    target.tvDialogConfirm = Utils.findRequiredViewAsType(source, R.id.tv_dialogConfirm, "field 'tvDialogConfirm'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would find target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvDialogTitle = null;
    target.tvDialogContent = null;
    target.tvDialogCancel = null;
    target.tvDialogConfirm = null;

    this.target = null;
  }
}
