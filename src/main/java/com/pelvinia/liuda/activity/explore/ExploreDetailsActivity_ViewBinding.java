/*
 * ButterKnife-style view binder for ExploreDetailsActivity. The constructor looks up each view by
 * its id under the given root, casts it to the declared type and stores it in a field of the
 * activity. unbind later sets every one of those fields back to null and forgets the activity. The
 * constructor must run after the activity's layout has been inflated, and unbind may run only once
 * per binder instance.
 */
package com.pelvinia.liuda.activity.explore;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.view.MyWebView;
import com.pelvinia.liuda.view.OkScrollView;
import com.pelvinia.liuda.view.typeview.ProgressLayout;

/**
 * The type parameter lets the same binder serve ExploreDetailsActivity or any subclass, since it
 * only writes fields declared on the base activity.
 */
public class ExploreDetailsActivity_ViewBinding<T extends ExploreDetailsActivity> implements Unbinder {
  /**
   * Kept so unbind can reach the bound fields; null here means the bindings were already cleared.
   */
  protected T target;

  /**
   * Each required lookup fails with an exception if the id is missing from source or the view is
   * not of the named class, so every id listed below must exist in the inflated layout.
   */
  public ExploreDetailsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", OkScrollView.class);
    target.img_top = Utils.findRequiredViewAsType(source, R.id.img_top, "field 'img_top'", ImageView.class);
    // Bound with the untyped lookup, so the field receives a plain View and no cast is checked.
    target.view_title_line = Utils.findRequiredView(source, R.id.view_title_line, "field 'view_title_line'");
    target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", ImageView.class);
    target.rl_share = Utils.findRequiredViewAsType(source, R.id.rl_share, "field 'rl_share'", RelativeLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ll_location_exam = Utils.findRequiredViewAsType(source, R.id.ll_location_exam, "field 'll_location_exam'", LinearLayout.class);
    target.img_location_place_exam = Utils.findRequiredViewAsType(source, R.id.img_location_place_exam, "field 'img_location_place_exam'", ImageView.class);
    target.tv_current_place_exam = Utils.findRequiredViewAsType(source, R.id.tv_current_place_exam, "field 'tv_current_place_exam'", TextView.class);
    target.ll_price_travel = Utils.findRequiredViewAsType(source, R.id.ll_price_travel, "field 'll_price_travel'", LinearLayout.class);
    target.tv_travel_price = Utils.findRequiredViewAsType(source, R.id.tv_travel_price, "field 'tv_travel_price'", TextView.class);
    target.tv_real_count = Utils.findRequiredViewAsType(source, R.id.tv_real_count, "field 'tv_real_count'", TextView.class);
    target.tv_report_count = Utils.findRequiredViewAsType(source, R.id.tv_report_count, "field 'tv_report_count'", TextView.class);
    target.ll_location_travel = Utils.findRequiredViewAsType(source, R.id.ll_location_travel, "field 'll_location_travel'", LinearLayout.class);
    target.img_location_place_travel = Utils.findRequiredViewAsType(source, R.id.img_location_place_travel, "field 'img_location_place_travel'", ImageView.class);
    target.tv_current_place_travel = Utils.findRequiredViewAsType(source, R.id.tv_current_place_travel, "field 'tv_current_place_travel'", TextView.class);
    target.tv_enroll_date = Utils.findRequiredViewAsType(source, R.id.tv_enroll_date, "field 'tv_enroll_date'", TextView.class);
    target.tv_match_date = Utils.findRequiredViewAsType(source, R.id.tv_match_date, "field 'tv_match_date'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.ll_jijie_locaiton = Utils.findRequiredViewAsType(source, R.id.ll_jijie_locaiton, "field 'll_jijie_locaiton'", LinearLayout.class);
    target.tv_location_jijie = Utils.findRequiredViewAsType(source, R.id.tv_location_jijie, "field 'tv_location_jijie'", TextView.class);
    target.tv_zixun = Utils.findRequiredViewAsType(source, R.id.tv_zixun, "field 'tv_zixun'", TextView.class);
    target.tv_apply = Utils.findRequiredViewAsType(source, R.id.tv_apply, "field 'tv_apply'", TextView.class);
    // The element with this id must be a MyWebView (or subclass), because the lookup casts to that
    // custom class.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", MyWebView.class);
    target.tv_apply_status = Utils.findRequiredViewAsType(source, R.id.tv_apply_status, "field 'tv_apply_status'", TextView.class);
    target.rl_left_back = Utils.findRequiredViewAsType(source, R.id.rl_left_back, "field 'rl_left_back'", RelativeLayout.class);
    target.ll_explore_details_toalbum = Utils.findRequiredViewAsType(source, R.id.ll_explore_details_toalbum, "field 'll_explore_details_toalbum'", LinearLayout.class);
    // Cast to RelativeLayout rather than LinearLayout, so the layout element behind this id must
    // be a RelativeLayout even though the field prefix suggests otherwise.
    target.ll_explore_details_head = Utils.findRequiredViewAsType(source, R.id.ll_explore_details_head, "field 'll_explore_details_head'", RelativeLayout.class);
    target.iv_explore_details_share = Utils.findRequiredViewAsType(source, R.id.iv_explore_details_share, "field 'iv_explore_details_share'", ImageView.class);
    target.tv_head_title = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tv_head_title'", TextView.class);
    target.tv_xiangce = Utils.findRequiredViewAsType(source, R.id.tv_xiangce, "field 'tv_xiangce'", TextView.class);
    target.ll_place_locaiton = Utils.findRequiredViewAsType(source, R.id.ll_place_locaiton, "field 'll_place_locaiton'", LinearLayout.class);
    // The element with this id must be a ProgressLayout, the custom view used by the activity.
    target.pl_explore_details = Utils.findRequiredViewAsType(source, R.id.pl_explore_details, "field 'pl_explore_details'", ProgressLayout.class);
    target.ll_explore_details_travel_count = Utils.findRequiredViewAsType(source, R.id.ll_explore_details_travel_count, "field 'll_explore_details_travel_count'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Reads the field into a local first so the null check and the clearing below act on the same
    // reference.
    T target = this.target;
    // A second call to unbind on the same binder fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping each view reference lets the view tree be garbage collected once the activity is
    // destroyed; any later use of these fields in the activity sees null.
    target.scrollView = null;
    target.img_top = null;
    target.view_title_line = null;
    target.img_back = null;
    target.rl_share = null;
    target.tv_title = null;
    target.ll_location_exam = null;
    target.img_location_place_exam = null;
    target.tv_current_place_exam = null;
    target.ll_price_travel = null;
    target.tv_travel_price = null;
    target.tv_real_count = null;
    target.tv_report_count = null;
    target.ll_location_travel = null;
    target.img_location_place_travel = null;
    target.tv_current_place_travel = null;
    target.tv_enroll_date = null;
    target.tv_match_date = null;
    target.tv_type = null;
    target.ll_jijie_locaiton = null;
    target.tv_location_jijie = null;
    target.tv_zixun = null;
    target.tv_apply = null;
    target.webview = null;
    target.tv_apply_status = null;
    target.rl_left_back = null;
    target.ll_explore_details_toalbum = null;
    target.ll_explore_details_head = null;
    target.iv_explore_details_share = null;
    target.tv_head_title = null;
    target.tv_xiangce = null;
    target.ll_place_locaiton = null;
    target.pl_explore_details = null;
    target.ll_explore_details_travel_count = null;

    // Clearing target is what makes the guard above fire on a repeated unbind.
    this.target = null;
  }
}
