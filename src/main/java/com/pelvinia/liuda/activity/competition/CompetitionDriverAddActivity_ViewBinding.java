/*
 * Binds the activity's annotated view fields to views found in an inflated layout, and clears them
 * again on unbind. The constructor resolves each id through the ButterKnife Utils helper, which
 * checks the type. unbind nulls every field and then drops the target. The same instance can
 * therefore be unbound only once, and after that the activity must not touch these views.
 */
package com.pelvinia.liuda.activity.competition;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.view.ClearEditText;

/**
 * The type bound on T lets this binding also serve subclasses of the activity, since it writes the
 * fields through the target reference.
 */
public class CompetitionDriverAddActivity_ViewBinding<T extends CompetitionDriverAddActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup requires the view to exist in source with the given type, and the quoted field
   * name is passed along with it. The bindings must therefore match the ids used in the activity's
   * layout, or binding fails before any listener is set.
   */
  public CompetitionDriverAddActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    target.et_cardno = Utils.findRequiredViewAsType(source, R.id.et_cardno, "field 'et_cardno'", ClearEditText.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", ClearEditText.class);
    target.ll_sex = Utils.findRequiredViewAsType(source, R.id.ll_sex, "field 'll_sex'", LinearLayout.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    target.et_tel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'et_tel'", ClearEditText.class);
    target.ll_blood = Utils.findRequiredViewAsType(source, R.id.ll_blood, "field 'll_blood'", LinearLayout.class);
    target.tv_blood = Utils.findRequiredViewAsType(source, R.id.tv_blood, "field 'tv_blood'", TextView.class);
    target.et_height = Utils.findRequiredViewAsType(source, R.id.et_height, "field 'et_height'", ClearEditText.class);
    target.et_weight = Utils.findRequiredViewAsType(source, R.id.et_weight, "field 'et_weight'", ClearEditText.class);
    target.et_dricer_cardno = Utils.findRequiredViewAsType(source, R.id.et_dricer_cardno, "field 'et_dricer_cardno'", ClearEditText.class);
    target.ll_group = Utils.findRequiredViewAsType(source, R.id.ll_group, "field 'll_group'", LinearLayout.class);
    target.tv_group = Utils.findRequiredViewAsType(source, R.id.tv_group, "field 'tv_group'", TextView.class);
    target.et_model = Utils.findRequiredViewAsType(source, R.id.et_model, "field 'et_model'", ClearEditText.class);
    target.et_team = Utils.findRequiredViewAsType(source, R.id.et_team, "field 'et_team'", ClearEditText.class);
    target.et_urgency_name = Utils.findRequiredViewAsType(source, R.id.et_urgency_name, "field 'et_urgency_name'", ClearEditText.class);
    target.et_urgency_tel = Utils.findRequiredViewAsType(source, R.id.et_urgency_tel, "field 'et_urgency_tel'", ClearEditText.class);
    target.ll_menu_group = Utils.findRequiredViewAsType(source, R.id.ll_menu_group, "field 'll_menu_group'", LinearLayout.class);
    target.tv_menu_group = Utils.findRequiredViewAsType(source, R.id.tv_menu_group, "field 'tv_menu_group'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, so unbind is not idempotent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_back = null;
    target.tv_right = null;
    target.et_cardno = null;
    target.et_name = null;
    target.ll_sex = null;
    target.tv_sex = null;
    target.et_tel = null;
    target.ll_blood = null;
    target.tv_blood = null;
    target.et_height = null;
    target.et_weight = null;
    target.et_dricer_cardno = null;
    target.ll_group = null;
    target.tv_group = null;
    target.et_model = null;
    target.et_team = null;
    target.et_urgency_name = null;
    target.et_urgency_tel = null;
    target.ll_menu_group = null;
    target.tv_menu_group = null;

    // Clearing target last ensures that the guard above catches a repeated unbind only after all
    // fields have been released.
    this.target = null;
  }
}
