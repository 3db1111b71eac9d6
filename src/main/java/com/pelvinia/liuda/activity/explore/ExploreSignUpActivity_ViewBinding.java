/*
 * Connects ExploreSignUpActivity's annotated fields to views and later releases them. The
 * constructor looks up each of the fourteen ids under the source view and assigns the result to
 * the matching field on the target. The required lookups fail at bind time if a view is missing or
 * has the wrong type. unbind sets every field and the stored target to null.
 */
package com.pelvinia.liuda.activity.explore;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;

public class ExploreSignUpActivity_ViewBinding<T extends ExploreSignUpActivity> implements Unbinder {
    /**
     * Non-null between construction and the first unbind, and this is what guards against a second
     * unbind.
     */
    protected T target;

    /**
     * The description strings name the field and are used in the error message when a lookup
     * fails.
     */
    public ExploreSignUpActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.imgIconTitle = Utils.findRequiredViewAsType(source, R.id.img_icon_title, "field 'imgIconTitle'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.addRemember = Utils.findRequiredViewAsType(source, R.id.ll_add_apply_remember, "field 'addRemember'", LinearLayout.class);
        target.recyclerMember = Utils.findRequiredViewAsType(source, R.id.recycler_member, "field 'recyclerMember'", RecyclerView.class);
        target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
        target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
        target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
        target.ll_signup_travel_bottom = Utils.findRequiredViewAsType(source, R.id.ll_signup_travel_bottom, "field 'll_signup_travel_bottom'", LinearLayout.class);
        target.ll_signup_exam_bottom = Utils.findRequiredViewAsType(source, R.id.ll_signup_exam_bottom, "field 'll_signup_exam_bottom'", LinearLayout.class);
        target.tv_signup_exam = Utils.findRequiredViewAsType(source, R.id.tv_signup_exam, "field 'tv_signup_exam'", TextView.class);
        target.chb_recommend = Utils.findRequiredViewAsType(source, R.id.chb_recommend, "field 'chb_recommend'", CheckBox.class);
        target.tv_i_agree = Utils.findRequiredViewAsType(source, R.id.tv_i_agree, "field 'tv_i_agree'", TextView.class);
        // Bound as a plain View, since only its visibility is changed.
        target.view_rv_line = Utils.findRequiredView(source, R.id.view_rv_line, "field 'view_rv_line'");
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call finds the target already cleared and throws instead of nulling the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.imgIconTitle = null;
        target.tvTitle = null;
        target.tvDate = null;
        target.addRemember = null;
        target.recyclerMember = null;
        target.tvAgreement = null;
        target.tvTotalMoney = null;
        target.tvPay = null;
        target.ll_signup_travel_bottom = null;
        target.ll_signup_exam_bottom = null;
        target.tv_signup_exam = null;
        target.chb_recommend = null;
        target.tv_i_agree = null;
        target.view_rv_line = null;

        this.target = null;
    }
}
