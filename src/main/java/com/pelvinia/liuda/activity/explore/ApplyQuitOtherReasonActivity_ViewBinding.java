/*
 * Binder for ApplyQuitOtherReasonActivity. The constructor finds the EditText et_quit_reason_other
 * under the root view and stores it in the activity's field, and unbind nulls that field and the
 * target. A missing id, or a view that is not an EditText, throws during binding.
 */
package com.pelvinia.liuda.activity.explore;

import android.view.View;
import android.widget.EditText;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.pelvinia.liuda.R;

/**
 * Binds the views of ApplyQuitOtherReasonActivity (written in the form of the other bindings; none was present).
 */
public class ApplyQuitOtherReasonActivity_ViewBinding<T extends ApplyQuitOtherReasonActivity> implements Unbinder {
  protected T target;

  public ApplyQuitOtherReasonActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.et_quit_reason_other = Utils.findRequiredViewAsType(source, R.id.et_quit_reason_other, "field 'et_quit_reason_other'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws IllegalStateException, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.et_quit_reason_other = null;

    this.target = null;
  }
}
