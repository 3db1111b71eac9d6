/*
 * Wires the applicant form's views into a NewlyIncreasedApplicantActivity and later releases them,
 * following ButterKnife's Unbinder contract. The constructor looks up each view by resource id in
 * the given source view and stores it in the matching field of the target. unbind nulls those same
 * fields and drops the target reference. The two steps run in that order, once each, and a second
 * unbind throws.
 */
package com.pelvinia.liuda.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.view.ClearEditText;

/**
 * T lets the binding serve the activity or a subclass of it; target holds the activity only
 * between construction and unbind.
 */
public class NewlyIncreasedApplicantActivity_ViewBinding<T extends NewlyIncreasedApplicantActivity> implements Unbinder {
  protected T target;

  public NewlyIncreasedApplicantActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws IllegalStateException, quoting the field text given
    // here, when source lacks the id or the view is not of the requested class. The layout must
    // therefore contain every id below with a matching type; edtIdNum, for example, must be a
    // ClearEditText rather than a plain EditText.
    target.edtIdNum = Utils.findRequiredViewAsType(source, R.id.edt_id_num, "field 'edtIdNum'", ClearEditText.class);
    target.edtApplicantName = Utils.findRequiredViewAsType(source, R.id.edt_applicant_name, "field 'edtApplicantName'", EditText.class);
    target.edtApplicantPhoneNum = Utils.findRequiredViewAsType(source, R.id.edt_applicant_phone_num, "field 'edtApplicantPhoneNum'", EditText.class);
    target.edtHeight = Utils.findRequiredViewAsType(source, R.id.edt_height, "field 'edtHeight'", EditText.class);
    target.edtWeigh = Utils.findRequiredViewAsType(source, R.id.edt_weigh, "field 'edtWeigh'", EditText.class);
    target.edtUrgencyName = Utils.findRequiredViewAsType(source, R.id.edt_urgency_name, "field 'edtUrgencyName'", EditText.class);
    target.edtUrgencyNum = Utils.findRequiredViewAsType(source, R.id.edt_urgency_num, "field 'edtUrgencyNum'", EditText.class);
    target.llRecommend = Utils.findRequiredViewAsType(source, R.id.ll_recommend, "field 'llRecommend'", LinearLayout.class);
    target.llDescribe = Utils.findRequiredViewAsType(source, R.id.ll_describe, "field 'llDescribe'", LinearLayout.class);
    target.llDrive = Utils.findRequiredViewAsType(source, R.id.ll_special_to_drive_license, "field 'llDrive'", LinearLayout.class);
    target.edtNickName = Utils.findRequiredViewAsType(source, R.id.edt_nick_name, "field 'edtNickName'", EditText.class);
    target.llMajor = Utils.findRequiredViewAsType(source, R.id.ll_major, "field 'llMajor'", LinearLayout.class);
    target.edtRecommendNum = Utils.findRequiredViewAsType(source, R.id.edt_recommend_num, "field 'edtRecommendNum'", EditText.class);
    target.edtPersonalDescribe = Utils.findRequiredViewAsType(source, R.id.edt_personal_describe, "field 'edtPersonalDescribe'", EditText.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.llSex = Utils.findRequiredViewAsType(source, R.id.ll_sex, "field 'llSex'", LinearLayout.class);
    target.tvBlood = Utils.findRequiredViewAsType(source, R.id.tv_blood, "field 'tvBlood'", TextView.class);
    target.llBlood = Utils.findRequiredViewAsType(source, R.id.ll_blood, "field 'llBlood'", LinearLayout.class);
    // Underscore-style fields are assigned exactly as the activity declares them, so renaming one
    // there means renaming it here as well.
    target.tv_hero_edit_info_bottom = Utils.findRequiredViewAsType(source, R.id.tv_hero_edit_info_bottom, "field 'tv_hero_edit_info_bottom'", TextView.class);
    target.btn_apply_out = Utils.findRequiredViewAsType(source, R.id.btn_apply_out, "field 'btn_apply_out'", TextView.class);
    target.iv_explore_edit_blood_right = Utils.findRequiredViewAsType(source, R.id.iv_explore_edit_blood_right, "field 'iv_explore_edit_blood_right'", ImageView.class);
    target.iv_explore_edit_sex_right = Utils.findRequiredViewAsType(source, R.id.iv_explore_edit_sex_right, "field 'iv_explore_edit_sex_right'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call fails at once instead of
    // quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing every field lets the views be garbage-collected even if the activity object
    // outlives its layout; after this, any access to these fields from the activity sees null.
    target.edtIdNum = null;
    target.edtApplicantName = null;
    target.edtApplicantPhoneNum = null;
    target.edtHeight = null;
    target.edtWeigh = null;
    target.edtUrgencyName = null;
    target.edtUrgencyNum = null;
    target.llRecommend = null;
    target.llDescribe = null;
    target.llDrive = null;
    target.edtNickName = null;
    target.llMajor = null;
    target.edtRecommendNum = null;
    target.edtPersonalDescribe = null;
    target.tvSex = null;
    target.llSex = null;
    target.tvBlood = null;
    target.llBlood = null;
    target.tv_hero_edit_info_bottom = null;
    target.btn_apply_out = null;
    target.iv_explore_edit_blood_right = null;
    target.iv_explore_edit_sex_right = null;

    // Dropping the target last releases the activity and also arms the already-cleared check
    // above.
    this.target = null;
  }
}
