/*
 * Binds the ten views of a grade row to the fields of DriverGradeAdapter.ViewHolder: two
 * LinearLayout containers and eight TextViews. The target is kept so unbind can null each field. A
 * second unbind finds target null and throws IllegalStateException.
 */
package com.pelvinia.liuda.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;

public class DriverGradeAdapter$ViewHolder_ViewBinding<T extends DriverGradeAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public DriverGradeAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup requires a view with that id and of the given class in source. Otherwise binding
    // fails with the quoted field name in the message, so the grade row layout must declare all
    // ten ids.
    target.ll_grade = Utils.findRequiredViewAsType(source, R.id.ll_grade, "field 'll_grade'", LinearLayout.class);
    target.ll_data = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'll_data'", LinearLayout.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_user_fleetname = Utils.findRequiredViewAsType(source, R.id.tv_user_fleetname, "field 'tv_user_fleetname'", TextView.class);
    target.tv_second = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tv_second'", TextView.class);
    target.tv_circlenum = Utils.findRequiredViewAsType(source, R.id.tv_circlenum, "field 'tv_circlenum'", TextView.class);
    target.tv_grade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tv_grade'", TextView.class);
    target.tv_grade_total = Utils.findRequiredViewAsType(source, R.id.tv_grade_total, "field 'tv_grade_total'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field drops the view references the holder would otherwise keep after
    // unbinding.
    target.ll_grade = null;
    target.ll_data = null;
    target.tv_num = null;
    target.tv_number = null;
    target.tv_user_name = null;
    target.tv_user_fleetname = null;
    target.tv_second = null;
    target.tv_circlenum = null;
    target.tv_grade = null;
    target.tv_grade_total = null;

    this.target = null;
  }
}
