/*
 * Shows an annual ranking for an event, one tab per group, with personal or team scores and paged
 * pull-to-refresh loading. onCreate runs initData, which reads the event id and calls getGroup;
 * the group response reaches requestDone, whose setMainView builds the event dropdown and the tab
 * pager and then calls findRank. Ranking responses come back through requestDone too, told apart
 * by cache key: page 1 replaces the list, later pages append to it. The fields eventId,
 * groupIndex, pageIndex, menu and type are shared by all handlers, and every handler that changes
 * the event, group or score kind resets pageIndex to 1 before requesting.
 */
package com.pelvinia.liuda.activity.competition;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.PullableRecyclerView;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.BaseActivity;
import com.pelvinia.liuda.adapter.DriverGroupAdapter;
import com.pelvinia.liuda.adapter.EventAdapter;
import com.pelvinia.liuda.adapter.competition.CompetitionRankAdapter;
import com.pelvinia.liuda.datacenter.DataRepeater;
import com.pelvinia.liuda.datacenter.RequestManager;
import com.pelvinia.liuda.datacenter.DataDispatcher;
import com.pelvinia.liuda.datacenter.RequestCallback;
import com.pelvinia.liuda.fragment.CompetitionGradeFragment;
import com.pelvinia.liuda.interfaces.ClickListener2;
import com.pelvinia.liuda.model.CompetitionGroupVo;
import com.pelvinia.liuda.model.CompetitionRankVo;
import com.pelvinia.liuda.model.CompetitonGradeVo;
import com.pelvinia.liuda.model.EventVo;
import com.pelvinia.liuda.model.request.EventIdRequestParam;
import com.pelvinia.liuda.model.request.RankingRequestParam;
import com.pelvinia.liuda.utils.ToastUtils;
import com.pelvinia.liuda.utils.GsonUtils;
import com.pelvinia.liuda.utils.JsonListParser;
import com.pelvinia.liuda.view.LoadingView;
import com.pelvinia.liuda.view.PagerSlidingTabStrip;
import com.pelvinia.liuda.view.typeview.ProgressLayout;

import java.util.ArrayList;
import java.util.List;

public class CompetitionRankActivity extends BaseActivity implements View.OnClickListener, RequestCallback, ClickListener2 {
    @BindView(R.id.rl_left)
    RelativeLayout ivBack;
    @BindView(R.id.rl_right)
    RelativeLayout rl_right;
    @BindView(R.id.iv_choose)
    ImageView iv_choose;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.btn_personal)
    TextView btn_personal;
    @BindView(R.id.btn_team)
    TextView btn_team;
    @BindView(R.id.ll_event)
    LinearLayout ll_event;
    @BindView(R.id.ll_data)
    LinearLayout ll_data;
    @BindView(R.id.progressLayout)
    ProgressLayout progressLayout;
    @BindView(R.id.tabs)
    PagerSlidingTabStrip tabs;
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.recycler_grade)
    PullableRecyclerView recycler_grade;
    @BindView(R.id.ptrl_explore_list)
    PullToRefreshLayout ptrl_explore_list;
    @BindView(R.id.recycler_event)
    RecyclerView recycler_event;
    MyPagerAdapter adapter;
    /**
     * Rows asked for per ranking request, sent as count.
     */
    private int pageCount = 15;
    /**
     * One-based page of the ranking; requestDone replaces the list when it is 1 and appends
     * otherwise.
     */
    private int pageIndex = 1;
    /**
     * Index into lst_group of the shown tab; findRank sends that group's groupCode.
     */
    private int groupIndex = 0;
    /**
     * Empty string when no event is chosen; sent in both the group and the ranking request.
     */
    private String eventId = "";
    /**
     * 1 for personal and 2 for team scores, set by the two buttons and sent as scoreType.
     */
    private int menu = 1;
    /**
     * Set only by the pull listener, so requestDone ends the refresh indicator just for requests a
     * pull started.
     */
    private boolean isRefresh = false;
    private boolean isLoadMore = false;
    /**
     * 5 only in personal mode with a non-empty eventId, otherwise 0; passed to the rank adapter on
     * every update.
     */
    private int type = 0;
    /**
     * Replaced by a new dispatcher on every request.
     */
    private DataDispatcher dataManager;
    private ArrayList<CompetitionGroupVo> lst_group = new ArrayList<CompetitionGroupVo>();
    private ArrayList<CompetitonGradeVo> lst_grade = new ArrayList<CompetitonGradeVo>();
    private CompetitionRankAdapter adapter_grade;
    private DriverGroupAdapter adapter_group;
    private EventAdapter adapter_event;
    private ArrayList<EventVo> lst_event = new ArrayList<EventVo>();
    /**
     * Whether the event dropdown is shown; drives the arrow rotation and ll_event visibility.
     */
    private boolean isOpen = false;

    @Override
    public void finish() {
        // Both requests are built with setName(TAG), so cancelling by TAG targets this screen's
        // pending requests before it closes.
        RequestManager.getInstance().cancel(TAG);
        super.finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The arrow, the title text and the title bar share one toggle: open turns the arrow
            // 180 degrees and shows the event list, closed reverses both.
            case R.id.iv_choose:
            case R.id.tv_title:
            case R.id.rl_title:
                if (isOpen) {
                    isOpen = false;
                    iv_choose.setRotation(0);
                    ll_event.setVisibility(View.GONE);
                } else {
                    isOpen = true;
                    iv_choose.setRotation(180);
                    ll_event.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.rl_left:
                finish();
                break;
            case R.id.rl_right:
                Intent intent = new Intent(CompetitionRankActivity.this, CompetitionRankSearchActivity.class);
                // Passes the current event id, possibly empty, and the shown title to the search
                // screen.
                intent.putExtra("id", eventId);
                intent.putExtra("name", tv_title.getText().toString());
                startActivity(intent);
                break;
            case R.id.btn_team:
                btn_personal.setSelected(false);
                btn_team.setSelected(true);
                menu = 2;
                // Team mode uses type 0 whether or not an event is chosen.
                type = 0;
                pageIndex = 1;
                findRank();
                break;
            case R.id.btn_personal:
                btn_team.setSelected(false);
                btn_personal.setSelected(true);
                menu = 1;
                // Personal mode uses type 5 only when an event id is set, matching the rule in
                // initData and onClickItem.
                if (!TextUtils.isEmpty(eventId))
                    type = 5;
                else
                    type = 0;
                pageIndex = 1;
                findRank();
                break;
        }
    }

    private PullToRefreshLayout.OnPullListener pullListener = new PullToRefreshLayout.OnPullListener() {

        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            // A pull-down always reloads from page 1 of the current group.
            pageIndex = 1;
            isRefresh = true;
            findRank();
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            // Load-more asks for the next page; requestDone appends it because pageIndex is then
            // above 1.
            pageIndex++;
            isLoadMore = true;
            findRank();
        }
    };

    private void addListener() {
        ivBack.setOnClickListener(this);
        rl_right.setOnClickListener(this);
        tv_title.setOnClickListener(this);
        rl_title.setOnClickListener(this);
        iv_choose.setOnClickListener(this);
        btn_personal.setOnClickListener(this);
        btn_team.setOnClickListener(this);
        // Tapping the tab already shown reloads its ranking from page 1.
        tabs.setOnTabReselectedListener(new PagerSlidingTabStrip.OnTabReselectedListener() {
            @Override
            public void onTabReselected(int position) {
                groupIndex = position;
                pageIndex = 1;
                findRank();
            }
        });
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Every page change loads the ranking for the newly shown group from page 1.
                groupIndex = position;
                pageIndex = 1;
                findRank();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Without groups there is no groupCode to send, so the list is hidden and no request is made;
     * this also keeps lst_group.get from running on an empty list.
     */
    private void findRank() {
        if (lst_group == null || lst_group.size() == 0) {
            ptrl_explore_list.setVisibility(View.GONE);
            return;
        } else {
            ptrl_explore_list.setVisibility(View.VISIBLE);
        }
        // The blocking loading view appears only for a first page, so load-more keeps the list
        // usable.
        if (pageIndex == 1)
            LoadingView.showLoading(this);
        RankingRequestParam param = new RankingRequestParam();
        param.eventId = eventId;
        param.count = pageCount;
        param.pindex = pageIndex;
        // groupIndex must be a valid index into lst_group; with three groups and groupIndex 2 the
        // third group's code is sent.
        param.groupCode = lst_group.get(groupIndex).groupCode;
        param.scoreType = menu;
        param.key = "";
        dataManager = new DataDispatcher(this, this);
        // The cache key COMPETITION_GRTANNUALMSG is what requestDone uses to route this response
        // to the ranking branch.
        DataRepeater repeater = new DataRepeater.Builder<>().setUrl("http://api.example/api/Event/AnnualScoreRanking").setName(TAG).setCacheKey("COMPETITION_GRTANNUALMSG").setRequestMethod(1).setData(param).setCacheEnabled(false).setExpireTime(7200000L)
                .build();
        dataManager.request(repeater);
    }

    /**
     * Loads the event list and groups for eventId; its cache key sends the response to the group
     * branch of requestDone, which closes the screen on failure.
     */
    private void getGroup() {
        LoadingView.showLoading(this);
        EventIdRequestParam param = new EventIdRequestParam();
        param.EventId = eventId;
        dataManager = new DataDispatcher(this, this);
        DataRepeater repeater = new DataRepeater.Builder<>().setUrl("http://api.example/api/Event/GetAnnualMessage").setName(TAG).setCacheKey("COMPETITION_GRTANNUALGRUOP").setRequestMethod(0).setData(param).setCacheEnabled(false).setExpireTime(7200000L)
                .build();
        dataManager.request(repeater);
    }

    private void initData() {
        // A missing EVENTID extra becomes the empty string so later requests and isEmpty checks
        // never meet null.
        eventId = getIntent().getStringExtra("EVENTID");
        if (eventId == null) {
            eventId = "";
            type = 0;
        } else {
            type = 5;
        }
        btn_personal.setSelected(true);
        btn_team.setSelected(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_grade.setLayoutManager(linearLayoutManager);
        // The adapter keeps the type given here until updateData passes a new one.
        adapter_grade = new CompetitionRankAdapter(this, lst_grade, type);
        recycler_grade.setAdapter(adapter_grade);
        ptrl_explore_list.setOnPullListener(pullListener);
        // Group loading runs before addListener in onCreate; the ranking is requested only after
        // the group response arrives.
        getGroup();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_competition_rank);
        ButterKnife.bind(this);
        // The loading state stays until the first response reaches requestDone, which calls
        // showContent.
        progressLayout.showLoading();
        initData();
        addListener();
    }

    private void showErrorView(int code) {
        // Retry calls findRank with the current pageIndex, so a failed later page is asked for
        // again rather than page 1.
        View.OnClickListener Listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findRank();
            }
        };
        // Only status code -3 picks the network error picture; every other code gets the general
        // load failure picture with the same texts.
        if (code == -3) {
            Drawable errorDrawable = getResources().getDrawable(R.drawable.expression_network_error);
            progressLayout.showError(errorDrawable, "", "加载失败，点击重试", "重新加载", Listener);
        } else {
            Drawable errorDrawable = getResources().getDrawable(R.drawable.expression_load_failure);
            progressLayout.showError(errorDrawable, "", "加载失败，点击重试", "重新加载", Listener);
        }
    }

    @Override
    public void requestDone(DataRepeater repeater) {
        // Loading and content state are reset for every response before the cache key selects the
        // branch.
        LoadingView.dismissLoading();
        progressLayout.showContent();
        switch (repeater.getCacheKey()) {

            // 活动分组
            case "COMPETITION_GRTANNUALGRUOP":
                // isSucceeded() is treated as the success flag here; anything else closes the
                // screen.
                if (repeater.isSucceeded()) {
                    CompetitionRankVo msg = GsonUtils.fromJson(repeater.getJson(), new TypeToken<CompetitionRankVo>() {
                    }.getType());
                    if (msg != null)
                        setMainView(msg);
                    else
                        finish();
                } else {
                    finish();
                }
                break;
            // 活动排名
            case "COMPETITION_GRTANNUALMSG":
                // Ranking responses are split by page; isSucceeded() is the success flag in each.
                if (pageIndex == 1) {
                    if (repeater.isSucceeded()) {
                        if (isRefresh) {
                            isRefresh = false;
                            // refreshFinish(0) ends the refresh indicator; it is called only when a pull
                            // started the request.
                            ptrl_explore_list.refreshFinish(0);
                        }
                        // The parsed list replaces lst_grade, so a first page drops any rows from
                        // earlier pages or groups.
                        lst_grade = (ArrayList<CompetitonGradeVo>) new JsonListParser<CompetitonGradeVo>().parseList(repeater.getJson(), CompetitonGradeVo.class);
                        if (lst_grade == null || lst_grade.size() == 0) {
                            if (lst_grade == null)
                                lst_grade = new ArrayList<CompetitonGradeVo>();
                            // A null or empty parse always leaves the adapter with an empty list
                            // before the empty view is shown.
                            lst_grade.clear();
                            adapter_grade.updateData(lst_grade, type);
                            Drawable errorDrawable = getResources().getDrawable(R.drawable.expression_no_data);
                            progressLayout.showEmpty(errorDrawable, "暂无排名~", "");
                        } else {
                            adapter_grade.updateData(lst_grade, type);
                            ptrl_explore_list.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (isRefresh) {
                            isRefresh = false;
                            ptrl_explore_list.refreshFinish(1);
                        }
                        showErrorView(repeater.getStatus().getCode());
                    }
                } else {
                    if (repeater.isSucceeded()) {
                        if (isLoadMore) {
                            isLoadMore = false;
                            // loadmoreFinish(0) ends the load-more indicator.
                            ptrl_explore_list.loadmoreFinish(0);
                        }
                        // Later pages append: with 15 rows per page, a second page of 15 rows
                        // brings the list to 30; an empty page only shows the all-loaded toast.
                        List<CompetitonGradeVo> tmp = new JsonListParser<CompetitonGradeVo>().parseList(repeater.getJson(), CompetitonGradeVo.class);
                        if (tmp == null || tmp.size() == 0)
                            ToastUtils.showOnce(this, "已经全部加载完毕");
                        else {
                            lst_grade.addAll(tmp);
                            adapter_grade.updateData(lst_grade, type);
                        }
                    } else {
                        // A failed later page shows the error view with retry for that same page.
                        showErrorView(repeater.getStatus().getCode());
                        if (isLoadMore) {
                            isLoadMore = false;
                            ptrl_explore_list.loadmoreFinish(1);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Fills the event dropdown only when the response has events, leaving any earlier list in
     * place otherwise. Non-empty groups replace lst_group, rebuild the pager and tabs, show the
     * first tab and request its ranking; an empty group list hides the data area.
     */
    public void setMainView(CompetitionRankVo msg) {
        // 赛事列表
        if (msg.events != null && msg.events.size() > 0) {
            lst_event = msg.events;
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recycler_event.setLayoutManager(linearLayoutManager);
            adapter_event = new EventAdapter(this, lst_event);
            recycler_event.setAdapter(adapter_event);
            adapter_event.setClickListener(this);
        }
        if (msg.groups != null && msg.groups.size() > 0) {
            ll_data.setVisibility(View.VISIBLE);
            lst_group = msg.groups;
            adapter = new MyPagerAdapter(getSupportFragmentManager());
            pager.setAdapter(adapter);
            tabs.setViewPager(pager);
            // Converts 3 dp to pixels for the current screen; at density 2.0 this is 6 pixels.
            int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
            pager.setPageMargin(pageMargin);
            pager.setCurrentItem(0);
            findRank();
        } else {
            // 获取不到小组内容
            ll_data.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClickItem(int i) {
        tv_title.setText(lst_event.get(i).name);
        eventId = lst_event.get(i).id;
        groupIndex = 0;
        pageIndex = 1;
        isOpen = false;
        iv_choose.setRotation(0);
        ll_event.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(eventId)) {
            if (menu == 2)
                type = 0;
            else
                type = 5;
        } else
            type = 0;
        getGroup();
    }

    /**
     * Reads lst_group each time it is asked, so tab count, titles and pages follow the groups set
     * in setMainView; each page fragment is created with its group's code.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {
        MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return lst_group.get(position).groupName;
        }

        @Override
        public int getCount() {
            return lst_group.size();
        }

        @Override
        public Fragment getItem(int position) {
            return CompetitionGradeFragment.newInstance(lst_group.get(position).groupCode);
        }
    }
}
