/*
 * Shows team grades for one competition event, with one tab per group above a paged
 * pull-to-refresh list. onCreate binds the views and calls initData, which reads the event id and
 * group list from the intent, builds the tabs and makes the first findTeam call. findTeam sends
 * the current groupCode and pageIndex. requestDone receives the reply, replaces the list on page 1
 * or appends on later pages, and closes any pull in progress. Tab, page and pull listeners set
 * groupCode, pageIndex and the isRefresh/isLoadMore flags before each request, and requestDone
 * reads them back when the reply arrives.
 */
package com.pelvinia.liuda.activity.competition;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.PullableRecyclerView;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.BaseActivity;
import com.pelvinia.liuda.adapter.DriverGroupAdapter;
import com.pelvinia.liuda.adapter.competition.CompetitonGradeAdapter;
import com.pelvinia.liuda.datacenter.DataRepeater;
import com.pelvinia.liuda.datacenter.RequestManager;
import com.pelvinia.liuda.datacenter.DataDispatcher;
import com.pelvinia.liuda.datacenter.RequestCallback;
import com.pelvinia.liuda.fragment.CompetitionGradeFragment;
import com.pelvinia.liuda.model.CompetitionGroupVo;
import com.pelvinia.liuda.model.CompetitonGradeVo;
import com.pelvinia.liuda.model.request.TeamParam;
import com.pelvinia.liuda.utils.log.Logger2;
import com.pelvinia.liuda.utils.ToastUtils;
import com.pelvinia.liuda.utils.JsonListParser;
import com.pelvinia.liuda.view.LoadingView;
import com.pelvinia.liuda.view.PagerSlidingTabStrip;
import com.pelvinia.liuda.view.typeview.ProgressLayout;

import java.util.ArrayList;
import java.util.List;

public class CompetitionTeamGradeActivity extends BaseActivity implements RequestCallback {

  @BindView(R.id.iv_back)
  ImageView iv_back;
  @BindView(R.id.progressLayout)
  ProgressLayout progressLayout;
  @BindView(R.id.ptrl_team_list)
  PullToRefreshLayout ptrl_team_list;
  @BindView(R.id.recycler_grade)
  PullableRecyclerView recycler_grade;
  @BindView(R.id.tabs)
  PagerSlidingTabStrip tabs;
  @BindView(R.id.pager)
  ViewPager pager;


  /**
   * Rows asked for per request, sent as param.count.
   */
  private int pageCount = 15;
  /**
   * One-based page number. At 1 the reply replaces the list; above 1 it is appended.
   */
  private int pageIndex = 1;

  /**
   * Code of the group being shown. initData sets it to the first group, and tab or page selection
   * changes it.
   */
  private String groupCode = "";
  private String eventId = "";

  /**
   * Set by the pull listener so requestDone knows which pull indicator to close. Each flag is
   * cleared once its indicator has been finished.
   */
  private boolean isRefresh = false;
  private boolean isLoadMore = false;

  private DriverGroupAdapter adapter_group;
  private CompetitonGradeAdapter adapter_grade;

  /**
   * Replaced by the intent extra in initData; its order gives the tab order and its codes the
   * request's groupCode.
   */
  private ArrayList<CompetitionGroupVo> lst_group = new ArrayList<>();
  /**
   * Holds every page loaded so far for the current group. A page-1 reply replaces it with the
   * parsed list.
   */
  private ArrayList<CompetitonGradeVo> lst_grade = new ArrayList<>();

  private DataDispatcher dataManager;

  MyPagerAdapter adapter;

  private void addListener() {
    iv_back.setOnClickListener(this);
  }

  /**
   * With no groups the list is hidden and no request is sent. The full-screen loading dialog is
   * shown only for page 1; requestDone dismisses it.
   */
  private void findTeam() {
    if (lst_group == null || lst_group.size() == 0) {
      ptrl_team_list.setVisibility(View.GONE);
      return;
    }
    ptrl_team_list.setVisibility(View.VISIBLE);
    if (pageIndex == 1) {
      LoadingView.showLoading(this);
    }
    TeamParam param = new TeamParam();
    param.eventId = eventId;
    param.count = pageCount;
    param.pindex = pageIndex;
    param.groupCode = groupCode;
    // A new dispatcher is made for each call, with this activity as callback, so every reply comes
    // back through requestDone.
    dataManager = new DataDispatcher(this, this);
    // The request is named TAG, so finish() can cancel it. Its cache key is the value requestDone
    // switches on, and with caching off each call reaches the server.
    DataRepeater repeater = new DataRepeater.Builder<>()
        .setUrl("http://app-server.example/api/Event/QueryTeamEventSorce")
        .setName(TAG)
        .setCacheKey("COMPETITION_FINDGRADE_TEAM")
        .setRequestMethod(1)
        .setData(param)
        .setCacheEnabled(false)
        .setExpireTime(7200000L)
        .build();
    dataManager.request(repeater);
  }

  private void initData() {
    lst_group = (ArrayList<CompetitionGroupVo>) getIntent().getSerializableExtra("group");
    eventId = getIntent().getStringExtra("CompetitionId");

    // finish() does not return, so with an empty eventId the code below still runs; with an empty
    // group list the method returns right after finish().
    if (TextUtils.isEmpty(eventId)) {
      this.finish();
    }
    if (lst_group == null || lst_group.size() == 0) {
      this.finish();
      return;
    } else {
      // The first group is the default, matching setCurrentItem(0) below.
      groupCode = lst_group.get(0).code;
    }
    adapter = new MyPagerAdapter(getSupportFragmentManager());
    pager.setAdapter(adapter);
    tabs.setViewPager(pager);
    // Converts 3 dp to pixels for the screen's density; at a density of 2 this gives 6 px.
    int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
    pager.setPageMargin(pageMargin);
    pager.setCurrentItem(0);
    tabs.setOnTabReselectedListener(new PagerSlidingTabStrip.OnTabReselectedListener() {
      @Override
      public void onTabReselected(int position) {
        // Reselecting a tab reloads the current group from page 1.
        groupCode = lst_group.get(position).code;
        pageIndex = 1;
        findTeam();
      }
    });
    // The listener is added after setCurrentItem(0), so the first group is loaded by the explicit
    // findTeam at the end of this method.
    pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override
      public void onPageSelected(int position) {
        // Any page change reloads the newly shown group from page 1.
        groupCode = lst_group.get(position).code;
        pageIndex = 1;
        findTeam();
      }

      @Override
      public void onPageScrollStateChanged(int state) {
      }
    });
    LinearLayoutManager manager = new LinearLayoutManager(this);
    manager.setOrientation(LinearLayoutManager.VERTICAL);
    recycler_grade.setLayoutManager(manager);
    // Starts with the empty lst_grade; later replies pass their list in through setData.
    adapter_grade = new CompetitonGradeAdapter(this, lst_grade, 6);
    recycler_grade.setAdapter(adapter_grade);
    ptrl_team_list.setOnPullListener(pullListener);
    findTeam();
  }

  private PullToRefreshLayout.OnPullListener pullListener = new PullToRefreshLayout.OnPullListener() {
    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
      // The page is advanced before the request and stepped back if it comes back empty, so
      // another pull asks for the same page again.
      pageIndex++;
      isLoadMore = true;
      findTeam();
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
      // A pull-down always restarts at page 1, so its reply replaces the whole list.
      pageIndex = 1;
      isRefresh = true;
      findTeam();
    }
  };

  private void showErrorView(int status) {
    // 此处触发重试请求网络
    View.OnClickListener listener = new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        findTeam();
      }
    };
    // Status code -3 picks the network-error picture and every other code the load-failure one;
    // the texts are the same.
    if (status == -3) {
      Drawable drawable = getResources().getDrawable(R.drawable.expression_network_error);
      progressLayout.showError(drawable, "", "加载失败，点击重试", "重新加载", listener);
    } else {
      Drawable drawable = getResources().getDrawable(R.drawable.expression_load_failure);
      progressLayout.showError(drawable, "", "加载失败，点击重试", "重新加载", listener);
    }
  }

  @Override
  public void finish() {
    // Cancels, through RequestManager, any pending request named TAG before the activity closes.
    RequestManager.getInstance().cancel(TAG);
    super.finish();
  }

  @Override
  public void onClick(View v) {
    // addListener registers only the back button, so this is the only id handled.
    switch (v.getId()) {
      case R.id.iv_back:
        this.finish();
        break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_competition_team_grade);
    // Binding has to come after setContentView and before addListener and initData, which both use
    // the bound fields.
    ButterKnife.bind(this);
    progressLayout.showLoading();
    addListener();
    initData();
  }

  @Override
  public void requestDone(DataRepeater response) {
    // The dialog and content view are reset before the reply is checked, so they change on failure
    // too.
    LoadingView.dismissLoading();
    progressLayout.showContent();
    ptrl_team_list.setVisibility(View.VISIBLE);
    switch (response.getCacheKey()) {
      case "COMPETITION_FINDGRADE_TEAM":
        // The page number read here is the one the request was sent with, unless a listener
        // changed it while the reply was pending.
        if (pageIndex == 1) {
          // In this branch isSucceeded() marks a usable result; anything else is treated as a
          // failure and shows the error view.
          if (response.isSucceeded()) {
            if (isRefresh) {
              isRefresh = false;
              // refreshFinish(0) ends the pull-down refresh as success and refreshFinish(1) as failure; loadmoreFinish(...) does the
              // same for load-more.
              ptrl_team_list.refreshFinish(0);
            }
            lst_grade = (ArrayList<CompetitonGradeVo>) new JsonListParser<CompetitonGradeVo>().parseList(response.getJson(),
                CompetitonGradeVo.class);
            Logger2.logMessage("dev test shuju ==" + (lst_grade == null ? 0 : lst_grade.size()));
            // An empty first page clears the adapter, turns off pull-up loading and shows the
            // empty view.
            if (lst_grade == null || lst_grade.size() == 0) {
              adapter_grade.setData(null, 6);
              ptrl_team_list.setPullUpEnable(false);
              Drawable drawable = getResources().getDrawable(R.drawable.expression_no_data);
              progressLayout.showEmpty(drawable, "暂无成绩~", "");
            } else {
              progressLayout.showContent();
              adapter_grade.setData(lst_grade, 6);
              // Pull-up loading is turned on only when the first page has rows.
              ptrl_team_list.setPullUpEnable(true);
              ptrl_team_list.setVisibility(View.VISIBLE);
            }
          } else {
            if (isRefresh) {
              isRefresh = false;
              ptrl_team_list.refreshFinish(1);
            }
            showErrorView(response.getStatus().getCode());
          }
        } else {
          // Later pages: if a pull-up moves pageIndex from 2 to 3 and page 3 comes back empty,
          // pageIndex returns to 2 and a toast is shown.
          if (response.isSucceeded()) {
            if (isLoadMore) {
              isLoadMore = false;
              ptrl_team_list.loadmoreFinish(0);
            }
            List<CompetitonGradeVo> lst_tmg = new JsonListParser<CompetitonGradeVo>().parseList(
                response.getJson(), CompetitonGradeVo.class);
            // An empty later page means the end of the data; pageIndex is stepped back, so
            // another pull asks for the same page again.
            if (lst_tmg == null || lst_tmg.size() == 0) {
              pageIndex--;
              ToastUtils.showOnce(this, "已经全部加载完毕");
            } else {
              // The new rows are appended to the accumulated list, and the whole list is handed to
              // the adapter again.
              lst_grade.addAll(lst_tmg);
              adapter_grade.setData(lst_grade, 6);
            }
          } else {
            showErrorView(response.getStatus().getCode());
            if (isLoadMore) {
              isLoadMore = false;
              ptrl_team_list.loadmoreFinish(1);
            }
          }
        }
        break;
    }
  }

  /**
   * Creates one fragment per group through newInstance, using that group's code, and titles each
   * tab with the group's name. getCount reads lst_group, which initData has already filled.
   */
  public class MyPagerAdapter extends FragmentPagerAdapter {
    MyPagerAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override
    public int getCount() {
      return lst_group.size();
    }

    @Override
    public Fragment getItem(int position) {
      return CompetitionGradeFragment.newInstance(lst_group.get(position).code);
    }

    @Override
    public CharSequence getPageTitle(int position) {
      return lst_group.get(position).name;
    }
  }

}
