/*
 * Binds the eleven view fields of the grade row holder by resource id and clears them on unbind.
 * ButterKnife.bind in the holder's constructor runs this constructor, so every field is set before
 * the adapter first binds data. Unbind nulls the fields and the target, after which a second call
 * throws.
 */
package com.pelvinia.liuda.adapter.competition;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;

public class CompetitonGradeAdapter$ViewHolder_ViewBinding<T extends CompetitonGradeAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public CompetitonGradeAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, if the row view lacks the id or the view is
    // not of the cast type.
    target.iv_glod = Utils.findRequiredViewAsType(source, R.id.iv_glod, "field 'iv_glod'", ImageView.class);
    target.ll_end = Utils.findRequiredViewAsType(source, R.id.ll_end, "field 'll_end'", LinearLayout.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    target.tv_grades = Utils.findRequiredViewAsType(source, R.id.tv_grades, "field 'tv_grades'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_user_teamname = Utils.findRequiredViewAsType(source, R.id.tv_user_teamname, "field 'tv_user_teamname'", TextView.class);
    target.tv_user_fleetname = Utils.findRequiredViewAsType(source, R.id.tv_user_fleetname, "field 'tv_user_fleetname'", TextView.class);
    target.tv_grade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tv_grade'", TextView.class);
    target.tv_grade_total = Utils.findRequiredViewAsType(source, R.id.tv_grade_total, "field 'tv_grade_total'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the holder's references to the row's views.
    target.iv_glod = null;
    target.ll_end = null;
    target.ll_bottom = null;
    target.tv_grades = null;
    target.tv_num = null;
    target.tv_number = null;
    target.tv_user_name = null;
    target.tv_user_teamname = null;
    target.tv_user_fleetname = null;
    target.tv_grade = null;
    target.tv_grade_total = null;

    this.target = null;
  }
}
