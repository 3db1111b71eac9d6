/*
 * View binder for ExploreExamSignupResultActivity. The constructor finds each required view by id
 * under the given root, casts it to its field type and stores it in the activity; unbind nulls
 * those fields and forgets the activity. It assumes the layout is inflated first, and a second
 * unbind fails.
 */
package com.pelvinia.liuda.activity.explore;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;

public class ExploreExamSignupResultActivity_ViewBinding<T extends ExploreExamSignupResultActivity> implements Unbinder {
  protected T target;

  /**
   * Any id missing from source, or a view of the wrong class, makes the matching lookup throw, so
   * the layout must contain all twelve ids.
   */
  public ExploreExamSignupResultActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvAppyingDate = Utils.findRequiredViewAsType(source, R.id.tv_appying_date, "field 'tvAppyingDate'", TextView.class);
    target.recyclerInfoList = Utils.findRequiredViewAsType(source, R.id.recycler_info_list, "field 'recyclerInfoList'", RecyclerView.class);
    target.activityDiscoverApplying = Utils.findRequiredViewAsType(source, R.id.activity_discover_applying, "field 'activityDiscoverApplying'", LinearLayout.class);
    target.ll_signup_failed = Utils.findRequiredViewAsType(source, R.id.ll_signup_failed, "field 'll_signup_failed'", LinearLayout.class);
    target.ll_explore_sign_success = Utils.findRequiredViewAsType(source, R.id.ll_explore_sign_success, "field 'll_explore_sign_success'", LinearLayout.class);
    target.tv_explore_sign_error_msg = Utils.findRequiredViewAsType(source, R.id.tv_explore_sign_error_msg, "field 'tv_explore_sign_error_msg'", TextView.class);
    target.iv_signup_result_img = Utils.findRequiredViewAsType(source, R.id.iv_signup_result_img, "field 'iv_signup_result_img'", ImageView.class);
    target.tv_signup_text1 = Utils.findRequiredViewAsType(source, R.id.tv_signup_text1, "field 'tv_signup_text1'", TextView.class);
    target.tv_signup_text2 = Utils.findRequiredViewAsType(source, R.id.tv_signup_text2, "field 'tv_signup_text2'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against calling unbind twice on the same binder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the destroyed view tree be collected; the activity reads null from
    // them afterwards.
    target.imgIcon = null;
    target.tvTitle = null;
    target.tvPrice = null;
    target.tvAppyingDate = null;
    target.recyclerInfoList = null;
    target.activityDiscoverApplying = null;
    target.ll_signup_failed = null;
    target.ll_explore_sign_success = null;
    target.tv_explore_sign_error_msg = null;
    target.iv_signup_result_img = null;
    target.tv_signup_text1 = null;
    target.tv_signup_text2 = null;

    // Marks the binder as cleared so the guard above fires on a repeated call.
    this.target = null;
  }
}
