/*
 * Binds the views of ExploreMemberEditActivity into its fields by id when it is constructed, and
 * nulls them all in unbind. The constructor assigns each field once from the given source view.
 * Utils.findRequiredViewAsType throws if an id is missing or the view has another type, so the
 * constructor only finishes when every one of the 27 views is present with the expected class.
 * Each field the constructor assigns is cleared again in unbind, and the two lists must be kept in
 * step when a binding is added or removed. After unbind the binding holds no target, and calling
 * unbind again throws IllegalStateException.
 */
package com.pelvinia.liuda.activity.explore;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.view.ClearEditText;

public class ExploreMemberEditActivity_ViewBinding<T extends ExploreMemberEditActivity> implements Unbinder {

    protected T target;

    public ExploreMemberEditActivity_ViewBinding(T target, View source) {
        this.target = target;

        // This is the only text input bound as ClearEditText. Every other input below is a plain
        // EditText.
        target.edt_id_num = Utils.findRequiredViewAsType(source, R.id.edt_id_num, "field 'edt_id_num'", ClearEditText.class);
        target.edt_applicant_name = Utils.findRequiredViewAsType(source, R.id.edt_applicant_name, "field 'edt_applicant_name'", EditText.class);
        target.edt_major = Utils.findRequiredViewAsType(source, R.id.edt_major, "field 'edt_major'", EditText.class);
        target.edt_applicant_phone_num = Utils.findRequiredViewAsType(source, R.id.edt_applicant_phone_num, "field 'edt_applicant_phone_num'", EditText.class);
        target.edt_height = Utils.findRequiredViewAsType(source, R.id.edt_height, "field 'edt_height'", EditText.class);
        target.edt_weigh = Utils.findRequiredViewAsType(source, R.id.edt_weigh, "field 'edt_weigh'", EditText.class);
        target.edt_personal_speciality = Utils.findRequiredViewAsType(source, R.id.edt_personal_speciality, "field 'edt_personal_speciality'", EditText.class);
        target.edt_company = Utils.findRequiredViewAsType(source, R.id.edt_company, "field 'edt_company'", EditText.class);
        target.edt_email = Utils.findRequiredViewAsType(source, R.id.edt_email, "field 'edt_email'", EditText.class);
        target.edt_drive_licence = Utils.findRequiredViewAsType(source, R.id.edt_drive_licence, "field 'edt_drive_licence'", EditText.class);
        target.edt_urgency_name = Utils.findRequiredViewAsType(source, R.id.edt_urgency_name, "field 'edt_urgency_name'", EditText.class);
        target.edt_urgency_num = Utils.findRequiredViewAsType(source, R.id.edt_urgency_num, "field 'edt_urgency_num'", EditText.class);
        target.edt_recommend_num = Utils.findRequiredViewAsType(source, R.id.edt_recommend_num, "field 'edt_recommend_num'", EditText.class);
        target.edt_personal_describe = Utils.findRequiredViewAsType(source, R.id.edt_personal_describe, "field 'edt_personal_describe'", EditText.class);
        // Row containers bound as LinearLayout, so the target fields must be declared with that
        // type or a supertype.
        target.ll_sex = Utils.findRequiredViewAsType(source, R.id.ll_sex, "field 'll_sex'", LinearLayout.class);
        target.ll_exam_major = Utils.findRequiredViewAsType(source, R.id.ll_exam_major, "field 'll_exam_major'", LinearLayout.class);
        target.ll_blood = Utils.findRequiredViewAsType(source, R.id.ll_blood, "field 'll_blood'", LinearLayout.class);
        target.ll_travel_Specialty = Utils.findRequiredViewAsType(source, R.id.ll_travel_Specialty, "field 'll_travel_Specialty'", LinearLayout.class);
        target.ll_exam_company = Utils.findRequiredViewAsType(source, R.id.ll_exam_company, "field 'll_exam_company'", LinearLayout.class);
        target.ll_travel_drive = Utils.findRequiredViewAsType(source, R.id.ll_travel_drive, "field 'll_travel_drive'", LinearLayout.class);
        target.ll_travel_describe = Utils.findRequiredViewAsType(source, R.id.ll_travel_describe, "field 'll_travel_describe'", LinearLayout.class);
        // Text labels of the form. btn_apply_out is bound as a TextView, so its field cannot be a
        // Button or any other subclass of TextView.
        target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
        target.tv_blood = Utils.findRequiredViewAsType(source, R.id.tv_blood, "field 'tv_blood'", TextView.class);
        target.tv_edit_info_bottom = Utils.findRequiredViewAsType(source, R.id.tv_edit_info_bottom, "field 'tv_edit_info_bottom'", TextView.class);
        target.btn_apply_out = Utils.findRequiredViewAsType(source, R.id.btn_apply_out, "field 'btn_apply_out'", TextView.class);
        // The two images are bound as ImageView.
        target.iv_explore_edit_blood_right = Utils.findRequiredViewAsType(source, R.id.iv_explore_edit_blood_right, "field 'iv_explore_edit_blood_right'", ImageView.class);
        target.iv_explore_edit_sex_right = Utils.findRequiredViewAsType(source, R.id.iv_explore_edit_sex_right, "field 'iv_explore_edit_sex_right'", ImageView.class);
    }

    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, because target is nulled only at the very end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // These assignments clear the same 27 fields in the same order the constructor set them.
        target.edt_id_num = null;
        target.edt_applicant_name = null;
        target.edt_major = null;
        target.edt_applicant_phone_num = null;
        target.edt_height = null;
        target.edt_weigh = null;
        target.edt_personal_speciality = null;
        target.edt_company = null;
        target.edt_email = null;
        target.edt_drive_licence = null;
        target.edt_urgency_name = null;
        target.edt_urgency_num = null;
        target.edt_recommend_num = null;
        target.edt_personal_describe = null;
        target.ll_sex = null;
        target.ll_exam_major = null;
        target.ll_blood = null;
        target.ll_travel_Specialty = null;
        target.ll_exam_company = null;
        target.ll_travel_drive = null;
        target.ll_travel_describe = null;
        target.tv_sex = null;
        target.tv_blood = null;
        target.tv_edit_info_bottom = null;
        target.btn_apply_out = null;
        target.iv_explore_edit_blood_right = null;
        target.iv_explore_edit_sex_right = null;

        // Releasing the target last is what makes a repeated unbind fail the check above.
        this.target = null;
    }
}
