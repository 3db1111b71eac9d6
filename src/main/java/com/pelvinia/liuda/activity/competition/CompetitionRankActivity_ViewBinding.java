/*
 * Assigns each of the activity's fifteen bound view fields by looking up its id in the given root
 * view, and nulls every one of them on unbind. findRequiredViewAsType fails with an exception
 * naming the field when a view is missing or has another type, so the layout must contain every id
 * listed.
 */
package com.pelvinia.liuda.activity.competition;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.PullableRecyclerView;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.view.PagerSlidingTabStrip;
import com.pelvinia.liuda.view.typeview.ProgressLayout;

public class CompetitionRankActivity_ViewBinding<T extends CompetitionRankActivity> implements Unbinder {
  protected T target;

  public CompetitionRankActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The field ivBack is bound to the id rl_left; the description string carries the field name
    // used in any failure message.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.rl_left, "field 'ivBack'", RelativeLayout.class);
    target.rl_right = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'rl_right'", RelativeLayout.class);
    target.iv_choose = Utils.findRequiredViewAsType(source, R.id.iv_choose, "field 'iv_choose'", ImageView.class);
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.btn_personal = Utils.findRequiredViewAsType(source, R.id.btn_personal, "field 'btn_personal'", TextView.class);
    target.btn_team = Utils.findRequiredViewAsType(source, R.id.btn_team, "field 'btn_team'", TextView.class);
    target.ll_event = Utils.findRequiredViewAsType(source, R.id.ll_event, "field 'll_event'", LinearLayout.class);
    target.ll_data = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'll_data'", LinearLayout.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressLayout'", ProgressLayout.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", PagerSlidingTabStrip.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    // The ranking list must be a PullableRecyclerView so it works inside the pull-to-refresh
    // layout bound next.
    target.recycler_grade = Utils.findRequiredViewAsType(source, R.id.recycler_grade, "field 'recycler_grade'", PullableRecyclerView.class);
    target.ptrl_explore_list = Utils.findRequiredViewAsType(source, R.id.ptrl_explore_list, "field 'ptrl_explore_list'", PullToRefreshLayout.class);
    target.recycler_event = Utils.findRequiredViewAsType(source, R.id.recycler_event, "field 'recycler_event'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding is allowed once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.rl_right = null;
    target.iv_choose = null;
    target.rl_title = null;
    target.tv_title = null;
    target.btn_personal = null;
    target.btn_team = null;
    target.ll_event = null;
    target.ll_data = null;
    target.progressLayout = null;
    target.tabs = null;
    target.pager = null;
    target.recycler_grade = null;
    target.ptrl_explore_list = null;
    target.recycler_event = null;

    // Clearing the target makes any later unbind fail fast instead of touching a released
    // activity.
    this.target = null;
  }
}
