/*
 * Assigns every view field of an ApplyRefundsActivity from a root view in its constructor, and
 * sets the same fields back to null in unbind. The activity's ButterKnife.bind(this) call is what
 * creates it. Each lookup goes through Utils.findRequiredViewAsType with a description naming the
 * field, so a failed lookup reports which field broke. The list here has to stay in step with the
 * @BindView fields and ids declared in the activity.
 */
package com.pelvinia.liuda.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.view.flow.FlowLayout;
import com.pelvinia.liuda.view.typeview.ProgressLayout;

/**
 * Binds the refund screen's views by id. A missing id or a wrong widget type throws at bind time.
 */
public class ApplyRefundsActivity_ViewBinding<T extends ApplyRefundsActivity> implements Unbinder {
  /**
   * Activity whose fields are filled. It is non-null from construction until unbind, which also
   * uses it as the marker for having already run.
   */
  protected T target;

  /**
   * source is the root searched for every id. For an activity bound with ButterKnife.bind(this),
   * that root is the window's decor view.
   */
  public ApplyRefundsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup casts to the stated class, so the layout's widget for the id must be that class
    // or a subclass, for example a FlowLayout at R.id.flowlayout.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivProductCover = Utils.findRequiredViewAsType(source, R.id.iv_productCover, "field 'ivProductCover'", ImageView.class);
    target.tvProductTitle = Utils.findRequiredViewAsType(source, R.id.tv_productTitle, "field 'tvProductTitle'", TextView.class);
    target.rlCause = Utils.findRequiredViewAsType(source, R.id.rl_cause, "field 'rlCause'", RelativeLayout.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.rlExplain = Utils.findRequiredViewAsType(source, R.id.rl_explain, "field 'rlExplain'", RelativeLayout.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'flowLayout'", FlowLayout.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.rlAmount = Utils.findRequiredViewAsType(source, R.id.rl_amount, "field 'rlAmount'", RelativeLayout.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    target.edReason = Utils.findRequiredViewAsType(source, R.id.ed_reason, "field 'edReason'", EditText.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressLayout'", ProgressLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tvTitle2'", TextView.class);
    target.tvTitle3 = Utils.findRequiredViewAsType(source, R.id.tv_title3, "field 'tvTitle3'", TextView.class);
    target.tvTitle4 = Utils.findRequiredViewAsType(source, R.id.tv_title4, "field 'tvTitle4'", TextView.class);
    target.ivFarmar = Utils.findRequiredViewAsType(source, R.id.iv_farmar, "field 'ivFarmar'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the null check and the clearing below act on the same reference.
    T target = this.target;
    // Only one unbind is allowed. After that, target is null and further calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field bound in the constructor is nulled here, so adding a field means adding it in
    // both places.
    target.ivBack = null;
    target.ivProductCover = null;
    target.tvProductTitle = null;
    target.rlCause = null;
    target.tvAmount = null;
    target.rlExplain = null;
    target.btnSubmit = null;
    target.flowLayout = null;
    target.tvType = null;
    target.rlTop = null;
    target.rlAmount = null;
    target.tvReason = null;
    target.edReason = null;
    target.progressLayout = null;
    target.tvTitle = null;
    target.tvTitle2 = null;
    target.tvTitle3 = null;
    target.tvTitle4 = null;
    target.ivFarmar = null;

    // Marks this binder as used up.
    this.target = null;
  }
}
