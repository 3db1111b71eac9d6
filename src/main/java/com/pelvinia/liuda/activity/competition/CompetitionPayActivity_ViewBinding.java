/*
 * Fills the order screen's ten view fields, such as the back area, logo, title, date, driver list,
 * agreement and pay controls, from a root view by resource id, and clears them on unbind.
 */
package com.pelvinia.liuda.activity.competition;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.view.CustomExpandableListView;

public class CompetitionPayActivity_ViewBinding<T extends CompetitionPayActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup is required: findRequiredViewAsType fails if the id is absent from source or the
   * view is of another class. The target fields are assigned directly, so they must stay
   * non-private.
   */
  public CompetitionPayActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rl_left = Utils.findRequiredViewAsType(source, R.id.rl_left, "field 'rl_left'", RelativeLayout.class);
    target.iv_competition_logo = Utils.findRequiredViewAsType(source, R.id.iv_competition_logo, "field 'iv_competition_logo'", ImageView.class);
    target.tv_competition_title = Utils.findRequiredViewAsType(source, R.id.tv_competition_title, "field 'tv_competition_title'", TextView.class);
    target.tv_competition_date = Utils.findRequiredViewAsType(source, R.id.tv_competition_date, "field 'tv_competition_date'", TextView.class);
    target.ll_add_driver = Utils.findRequiredViewAsType(source, R.id.ll_add_driver, "field 'll_add_driver'", LinearLayout.class);
    target.elv = Utils.findRequiredViewAsType(source, R.id.elv, "field 'elv'", CustomExpandableListView.class);
    target.tv_agreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tv_agreement'", TextView.class);
    target.cb_recommend = Utils.findRequiredViewAsType(source, R.id.cb_recommend, "field 'cb_recommend'", CheckBox.class);
    target.tv_total_money = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tv_total_money'", TextView.class);
    target.tv_pay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tv_pay'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a repeated unbind. After the first call target is null, and any later call
    // throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_left = null;
    target.iv_competition_logo = null;
    target.tv_competition_title = null;
    target.tv_competition_date = null;
    target.ll_add_driver = null;
    target.elv = null;
    target.tv_agreement = null;
    target.cb_recommend = null;
    target.tv_total_money = null;
    target.tv_pay = null;

    // Dropping the target reference last makes this binding single-use and lets the activity be
    // released.
    this.target = null;
  }
}
