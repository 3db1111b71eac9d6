/*
 * Binds every annotated view field of CompetitionGradeActivity to its view and clears them all
 * again. The constructor finds each required view by id inside the given source view and casts it
 * to the field's type. unbind sets the same fields and the saved target to null. It can run only
 * once: a second call finds target null and throws.
 */
package com.pelvinia.liuda.activity.competition;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.view.PagerSlidingTabStrip;
import com.pelvinia.liuda.view.typeview.ProgressLayout;

public class CompetitionGradeActivity_ViewBinding<T extends CompetitionGradeActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup is required and typed: a view missing from the layout, or of the wrong class,
   * fails while binding, with the quoted field name in the error.
   */
  public CompetitionGradeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", PagerSlidingTabStrip.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.btn_1 = Utils.findRequiredViewAsType(source, R.id.btn_1, "field 'btn_1'", TextView.class);
    target.btn_2 = Utils.findRequiredViewAsType(source, R.id.btn_2, "field 'btn_2'", TextView.class);
    target.btn_3 = Utils.findRequiredViewAsType(source, R.id.btn_3, "field 'btn_3'", TextView.class);
    target.btn_4 = Utils.findRequiredViewAsType(source, R.id.btn_4, "field 'btn_4'", TextView.class);
    target.btn_5 = Utils.findRequiredViewAsType(source, R.id.btn_5, "field 'btn_5'", TextView.class);
    target.btn_6 = Utils.findRequiredViewAsType(source, R.id.btn_6, "field 'btn_6'", TextView.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressLayout'", ProgressLayout.class);
    target.recycler_grade = Utils.findRequiredViewAsType(source, R.id.recycler_grade, "field 'recycler_grade'", RecyclerView.class);
    target.recycler_group = Utils.findRequiredViewAsType(source, R.id.recycler_group, "field 'recycler_group'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second call, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_back = null;
    target.tv_right = null;
    target.ll_search = null;
    target.tabs = null;
    target.pager = null;
    target.btn_1 = null;
    target.btn_2 = null;
    target.btn_3 = null;
    target.btn_4 = null;
    target.btn_5 = null;
    target.btn_6 = null;
    target.progressLayout = null;
    target.recycler_grade = null;
    target.recycler_group = null;

    // Clearing target here makes any later unbind call throw, and this object keeps no reference
    // to the activity.
    this.target = null;
  }
}
