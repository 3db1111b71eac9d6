/*
 * Fills and clears ActiveRuleDialog's view fields for ButterKnife. The constructor finds each id
 * in source and casts it to the field's type, and unbind nulls the fields and drops the target.
 */
package com.pelvinia.liuda.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;

public class ActiveRuleDialog_ViewBinding<T extends ActiveRuleDialog> implements Unbinder {
  protected T target;

  public ActiveRuleDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.tvDialogContent = Utils.findRequiredViewAsType(source, R.id.tv_dialogContent, "field 'tvDialogContent'", TextView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvDialogContent = null;
    target.ivClose = null;

    this.target = null;
  }
}
