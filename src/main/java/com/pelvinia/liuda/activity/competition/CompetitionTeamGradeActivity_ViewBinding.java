package com.pelvinia.liuda.activity.competition;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.PullableRecyclerView;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.view.PagerSlidingTabStrip;
import com.pelvinia.liuda.view.typeview.ProgressLayout;

/**
 * Attaches six views of the team-grade screen to fields of a CompetitionTeamGradeActivity and
 * later detaches them. The constructor finds each id under source and casts it with
 * Utils.findRequiredViewAsType, which throws if a view is missing or of another type. unbind nulls
 * the same six fields and drops the target; a second call throws IllegalStateException.
 */
public class CompetitionTeamGradeActivity_ViewBinding<T extends CompetitionTeamGradeActivity> implements Unbinder {
  protected T target;

  /**
   * Fields are filled in order. A failing lookup throws before the later fields are set.
   */
  public CompetitionTeamGradeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressLayout'", ProgressLayout.class);
    target.ptrl_team_list = Utils.findRequiredViewAsType(source, R.id.ptrl_team_list, "field 'ptrl_team_list'", PullToRefreshLayout.class);
    target.recycler_grade = Utils.findRequiredViewAsType(source, R.id.recycler_grade, "field 'recycler_grade'", PullableRecyclerView.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", PagerSlidingTabStrip.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target shows that unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_back = null;
    target.progressLayout = null;
    target.ptrl_team_list = null;
    target.recycler_grade = null;
    target.tabs = null;
    target.pager = null;

    // Dropping the target releases the activity and makes any later unbind call fail.
    this.target = null;
  }
}
