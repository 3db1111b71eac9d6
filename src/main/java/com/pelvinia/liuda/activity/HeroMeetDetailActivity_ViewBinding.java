/*
 * Binds the detail activity's views. The constructor looks up each view by id under source and
 * stores it in the matching field of target, checking its type. unbind later sets each of those
 * fields to null and drops target. A missing view or a wrong type fails with an exception that
 * names the field, and unbinding twice throws because target is already null.
 */
package com.pelvinia.liuda.activity;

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

public class HeroMeetDetailActivity_ViewBinding<T extends HeroMeetDetailActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it as the guard against a second call.
   */
  protected T target;

  /**
   * Every view is required, so binding stops at the first id that is not found under source.
   */
  public HeroMeetDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted text goes into the exception message when the view is missing or has another
    // type.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCurrentPrice = Utils.findRequiredViewAsType(source, R.id.tv_current_price, "field 'tvCurrentPrice'", TextView.class);
    target.tvBeforePrice = Utils.findRequiredViewAsType(source, R.id.tv_before_price, "field 'tvBeforePrice'", TextView.class);
    target.tvReportCount = Utils.findRequiredViewAsType(source, R.id.tv_report_count, "field 'tvReportCount'", TextView.class);
    target.tvFromLocation = Utils.findRequiredViewAsType(source, R.id.tv_from_location, "field 'tvFromLocation'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", MyWebView.class);
    target.tvZiXun = Utils.findRequiredViewAsType(source, R.id.tv_zixun, "field 'tvZiXun'", TextView.class);
    target.tvApply = Utils.findRequiredViewAsType(source, R.id.tv_apply, "field 'tvApply'", TextView.class);
    target.imgTitle = Utils.findRequiredViewAsType(source, R.id.img_title, "field 'imgTitle'", ImageView.class);
    target.llShare = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'llShare'", RelativeLayout.class);
    target.llFromLocation = Utils.findRequiredViewAsType(source, R.id.ll_from_location, "field 'llFromLocation'", RelativeLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", OkScrollView.class);
    target.rl_left_back = Utils.findRequiredViewAsType(source, R.id.rl_left_back, "field 'rl_left_back'", RelativeLayout.class);
    target.ll_explore_details_toalbum = Utils.findRequiredViewAsType(source, R.id.ll_explore_details_toalbum, "field 'll_explore_details_toalbum'", LinearLayout.class);
    target.tv_head_title = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tv_head_title'", TextView.class);
    // view_title_line is declared as a plain View, so this lookup needs no type check.
    target.view_title_line = Utils.findRequiredView(source, R.id.view_title_line, "field 'view_title_line'");
    target.rl_head_title = Utils.findRequiredViewAsType(source, R.id.rl_head_title, "field 'rl_head_title'", RelativeLayout.class);
    target.img_right = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'img_right'", ImageView.class);
    target.ll_hero_details_location = Utils.findRequiredViewAsType(source, R.id.ll_hero_details_location, "field 'll_hero_details_location'", LinearLayout.class);
    target.pl_hero_details = Utils.findRequiredViewAsType(source, R.id.pl_hero_details, "field 'pl_hero_details'", ProgressLayout.class);
  }

  @Override
  public void unbind() {
    // Read into a local first, so the guard and the clearing act on the same reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each field bound in the constructor is cleared here, so the activity no longer holds these
    // views.
    target.imgBack = null;
    target.tvLocation = null;
    target.tvTitle = null;
    target.tvCurrentPrice = null;
    target.tvBeforePrice = null;
    target.tvReportCount = null;
    target.tvFromLocation = null;
    target.tvType = null;
    target.webView = null;
    target.tvZiXun = null;
    target.tvApply = null;
    target.imgTitle = null;
    target.llShare = null;
    target.llFromLocation = null;
    target.scrollView = null;
    target.rl_left_back = null;
    target.ll_explore_details_toalbum = null;
    target.tv_head_title = null;
    target.view_title_line = null;
    target.rl_head_title = null;
    target.img_right = null;
    target.ll_hero_details_location = null;
    target.pl_hero_details = null;

    // Clearing target makes any further unbind hit the guard above.
    this.target = null;
  }
}
