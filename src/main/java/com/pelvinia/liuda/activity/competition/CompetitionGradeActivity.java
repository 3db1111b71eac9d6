/*
 * Shows the results of one competition, one pager tab per group. It needs the event id and a
 * non-empty group list from the launching intent, or it closes. Six buttons choose the mode: four
 * send a grade request with a race type and two send a people-group request with a group number.
 * Each request carries the current group code. Changing tab or button re-runs the query for the
 * current mode. Every response comes back through requestDone, which picks the parser by cache key
 * and fills one of two lists while hiding the other.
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
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.BaseActivity;
import com.pelvinia.liuda.adapter.DriverGradeAdapter;
import com.pelvinia.liuda.adapter.DriverGradePeopleAdapter;
import com.pelvinia.liuda.datacenter.DataDispatcher;
import com.pelvinia.liuda.datacenter.DataRepeater;
import com.pelvinia.liuda.datacenter.RequestCallback;
import com.pelvinia.liuda.datacenter.RequestManager;
import com.pelvinia.liuda.fragment.CompetitionGradeFragment;
import com.pelvinia.liuda.model.CompetitionGroupVo;
import com.pelvinia.liuda.model.DriverGradeVo;
import com.pelvinia.liuda.model.DriverGroupVo;
import com.pelvinia.liuda.model.request.DriveEventGroupParam;
import com.pelvinia.liuda.model.request.DriveEventSorceParam;
import com.pelvinia.liuda.utils.JsonListParser;
import com.pelvinia.liuda.utils.log.Logger2;
import com.pelvinia.liuda.view.LoadingView;
import com.pelvinia.liuda.view.PagerSlidingTabStrip;
import com.pelvinia.liuda.view.typeview.ProgressLayout;

import java.util.ArrayList;

public class CompetitionGradeActivity extends BaseActivity implements RequestCallback {
    @BindView(R.id.iv_back) ImageView             iv_back;
    @BindView(R.id.tv_right) TextView              tv_right;
    @BindView(R.id.ll_search) LinearLayout         ll_search;
    @BindView(R.id.tabs) PagerSlidingTabStrip      tabs;

    /**
     * Work as one exclusive mode selector: buttons 1, 2, 3 and 6 load grades, and buttons 4 and 5
     * load people groups; switchUI keeps exactly one of them marked selected.
     */
    @BindView(R.id.btn_1) TextView btn_1;
    @BindView(R.id.btn_2) TextView btn_2;
    @BindView(R.id.btn_3) TextView btn_3;
    @BindView(R.id.btn_4) TextView btn_4;
    @BindView(R.id.btn_5) TextView btn_5;
    @BindView(R.id.btn_6) TextView btn_6;

    @BindView(R.id.pager)               ViewPager pager;
    @BindView(R.id.progressLayout)      ProgressLayout progressLayout;
    @BindView(R.id.recycler_grade) RecyclerView recycler_grade;
    @BindView(R.id.recycler_group) RecyclerView recycler_group;
    MyPagerAdapter     adapter;
    /**
     * Replaced by a new dispatcher on every findGrade or findGroup call, with this activity as the
     * callback.
     */
    DataDispatcher dataManager;

    public DriverGradeAdapter adapter_grade;
    public DriverGradePeopleAdapter adapter_group_people;

    /**
     * gruopCode holds the code of the group on the current tab; it is sent with every request and
     * passed to the search screen.
     */
    public String eventId = "", gruopCode = "";
    /**
     * Neither is reassigned in this class, so every grade request asks for the first page of 50
     * rows.
     */
    private int pageCount = 50, pageIndex = 0;
    /**
     * btn_num records the selected button and decides in toSearch which request runs; raceType is
     * kept while a group button is active, so going back to grades needs a grade button to reset
     * it.
     */
    public int raceType = 1,peopleGroup =1,btn_num = 1;
    private int titleIndex = 0;
    private ArrayList<CompetitionGroupVo> lst_group = new ArrayList<>();

    private ArrayList<DriverGradeVo> lst_grade = new ArrayList<>();
    private ArrayList<DriverGroupVo> lst_group_people = new ArrayList<>();

    /**
     * Loaded once in initData and reused as the picture of both empty-state messages.
     */
    private Drawable drawable = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_competition_grade);
        // Must run before addListener, because the view fields stay null until bound.
        ButterKnife.bind(this);
        addListener();
        initData();
    }

    /**
     * Sends all nine clickable views to this activity's onClick, which tells them apart by view
     * id.
     */
    private void addListener(){
        iv_back.setOnClickListener(this);
        tv_right.setOnClickListener(this);
        ll_search.setOnClickListener(this);
        btn_1.setOnClickListener(this);
        btn_2.setOnClickListener(this);
        btn_3.setOnClickListener(this);
        btn_4.setOnClickListener(this);
        btn_5.setOnClickListener(this);
        btn_6.setOnClickListener(this);
    }

    private void initData(){
        lst_group = (ArrayList<CompetitionGroupVo>) getIntent().getSerializableExtra("group");
        eventId = getIntent().getStringExtra("CompetitionId");

        Log.e("TAG", "nova test eventId>>>"+eventId);

        if (TextUtils.isEmpty(eventId)) finish();
        // A missing or empty group list ends the activity and returns before any setup, because
        // the pager adapter and both tab listeners index into lst_group.
        if (lst_group == null || lst_group.size() == 0) {
            finish();
            return;
        } else {
            // The first group matches page 0, which the pager shows first.
            gruopCode = lst_group.get(0).code;
        }

        // Matches the defaults btn_num = 1 and raceType = 1 that the first request uses.
        switchUI(1);

        adapter = new MyPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(adapter);
        tabs.setViewPager(pager);

        // Turns 3 dp into whole pixels; on a screen with density 2.0 this gives 6 px, and the cast
        // drops any fraction.
        final int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3,
                getResources().getDisplayMetrics());
        pager.setPageMargin(pageMargin);
        pager.setCurrentItem(0);

        // Tapping the tab that is already selected reloads the data for that tab's group in the
        // current mode.
        tabs.setOnTabReselectedListener(new PagerSlidingTabStrip.OnTabReselectedListener() {
            @Override public void onTabReselected(int position) {
                titleIndex = position;
                gruopCode = lst_group.get(position).code;
                Logger2.logMessage("nova test code >>>" + gruopCode);

                toSearch();
            }
        });

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // A new page, reached by swipe or tab tap, switches the group code and then re-runs
            // the current mode's query.
            @Override
            public void onPageSelected(int position) {
                gruopCode = lst_group.get(position).code;

                toSearch();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Both lists live in the same screen; showGradeUI and showGroupUI keep only one visible,
        // and new data reaches each through its adapter's updateData.
        LinearLayoutManager lay = new LinearLayoutManager(this);
        lay.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_grade.setLayoutManager(lay);// 布局管理器。
        adapter_grade = new DriverGradeAdapter(this,lst_grade);
        recycler_grade.setAdapter(adapter_grade);// 设置Adapter

        LinearLayoutManager lay2 = new LinearLayoutManager(this);
        lay2.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_group.setLayoutManager(lay2);// 布局管理器。
        adapter_group_people = new DriverGradePeopleAdapter(this,lst_group_people);
        recycler_group.setAdapter(adapter_group_people);// 设置Adapter

        drawable  = this.getResources().getDrawable(R.drawable.expression_no_data);

        // First load: race type 1 for the first group.
        findGrade();
    }

    /**
     * Any value outside 1 to 6 leaves the current selection unchanged.
     */
    private void switchUI(int position) {
        switch (position) {
            case 1:
                btn_1.setSelected(true);
                btn_2.setSelected(false);
                btn_3.setSelected(false);
                btn_4.setSelected(false);
                btn_5.setSelected(false);
                btn_6.setSelected(false);
                break;
            case 2:
                btn_1.setSelected(false);
                btn_2.setSelected(true);
                btn_3.setSelected(false);
                btn_4.setSelected(false);
                btn_5.setSelected(false);
                btn_6.setSelected(false);
                break;
            case 3:
                btn_1.setSelected(false);
                btn_2.setSelected(false);
                btn_3.setSelected(true);
                btn_4.setSelected(false);
                btn_5.setSelected(false);
                btn_6.setSelected(false);
                break;
            case 4:
                btn_1.setSelected(false);
                btn_2.setSelected(false);
                btn_3.setSelected(false);
                btn_4.setSelected(true);
                btn_5.setSelected(false);
                btn_6.setSelected(false);
                break;
            case 5:
                btn_1.setSelected(false);
                btn_2.setSelected(false);
                btn_3.setSelected(false);
                btn_4.setSelected(false);
                btn_5.setSelected(true);
                btn_6.setSelected(false);
                break;
            case 6:
                btn_1.setSelected(false);
                btn_2.setSelected(false);
                btn_3.setSelected(false);
                btn_4.setSelected(false);
                btn_5.setSelected(false);
                btn_6.setSelected(true);
                break;
            default:
                break;
        }
    }

    @Override public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Opens the team results screen with the same group list and event id this screen
            // received.
            case R.id.tv_right:
                Intent Intent = new Intent(this, CompetitionTeamGradeActivity.class);
                Intent.putExtra("group", lst_group);
                Intent.putExtra("CompetitionId", eventId);

                mContext.startActivity(Intent);
                break;
            // Passes the current mode and filters to the search screen; the numbers go as strings.
            case R.id.ll_search:
                Intent = new Intent(this, CompetitionGradeSearchActivity.class);
                Intent.putExtra("btnnum", String.valueOf(btn_num));
                Intent.putExtra("raceType", String.valueOf(raceType));
                Intent.putExtra("peopleGroup", String.valueOf(peopleGroup));
                Intent.putExtra("eventId", eventId);
                Intent.putExtra("groupCode", gruopCode);
                startActivity(Intent);
                break;
            // Buttons 1 to 3 use their own number as race type; button 6 uses race type 4.
            case R.id.btn_1:
                switchUI(1);
                btn_num = 1;
                raceType = 1;

                findGrade();

                break;
            case R.id.btn_2:
                switchUI(2);
                btn_num = 2;
                raceType = 2;

                findGrade();
                break;
            case R.id.btn_3:
                switchUI(3);
                btn_num = 3;
                raceType = 3;

                findGrade();
                break;
            // Buttons 4 and 5 set the people group to 1 or 2 and load groups; raceType is left as
            // it was.
            case R.id.btn_4:
                switchUI(4);
                btn_num = 4;
                peopleGroup = 1;

                findGroup();
                break;
            case R.id.btn_5:
                switchUI(5);
                btn_num = 5;
                peopleGroup = 2;

                findGroup();
                break;
            case R.id.btn_6:
                switchUI(6);
                btn_num = 6;
                raceType = 4;

                findGrade();
                break;
        }
    }

    /**
     * One page per group in lst_group: each page's fragment is built from that group's code and
     * its title comes from the group's name.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {

        MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override public int getCount() {
            return lst_group.size();
        }

        @Override public Fragment getItem(int position) {
            return CompetitionGradeFragment.newInstance(lst_group.get(position).code);
        }

        @Override public CharSequence getPageTitle(int position) {

            return lst_group.get(position).name;
        }
    }

    /**
     * Shows the loading view and posts the grade query for the current race type, event and group;
     * the answer arrives in requestDone under the key COMPETITION_FINDGRADE.
     */
    public void findGrade() {
        LoadingView.showLoading(this);

        DriveEventSorceParam sorceModel = new DriveEventSorceParam();
        sorceModel.count = pageCount;
        sorceModel.pindex = pageIndex;
        sorceModel.key = "";
        sorceModel.raceType = raceType;
        sorceModel.eventId = eventId;
        sorceModel.groupCode = gruopCode;

        dataManager = new DataDispatcher(this, this);
        // The name TAG lets finish cancel this request; the cache key is what requestDone switches
        // on, so the two must stay equal.
        DataRepeater repeater = new DataRepeater.Builder().setUrl("http://api.sportsapp.example/api/Event/GetDriveEventSorce").setName
                (TAG).setCacheKey("COMPETITION_FINDGRADE").setRequestMethod(1).setData(sorceModel)
                                                          .setCacheEnabled(false).setExpireTime(7200000L).build();
        dataManager.request(repeater);
    }

    /**
     * Same flow as findGrade but with no paging fields; the answer arrives under the key
     * COMPETITION_FINDGROUP.
     */
    public void findGroup() {
        LoadingView.showLoading(this);

        DriveEventGroupParam groupModel = new DriveEventGroupParam();
        groupModel.key = "";
        groupModel.peopleGroup = peopleGroup;
        groupModel.eventId = eventId;
        groupModel.groupCode = gruopCode;

        dataManager = new DataDispatcher(this, this);
        DataRepeater repeater = new DataRepeater.Builder().setUrl("http://api.sportsapp.example/api/Event/GetEventPeopleGroup").setName
                (TAG).setCacheKey("COMPETITION_FINDGROUP").setRequestMethod(1)
                .setData(groupModel).setCacheEnabled(false).setExpireTime(7200000L).build();
        dataManager.request(repeater);
    }

    @Override public void finish() {
        // Both requests are registered under TAG, so this cancels every request sent from this
        // screen.
        RequestManager.getInstance().cancel(TAG);

        super.finish();
    }

    /**
     * Results are handled only when isSucceeded() is true, and they are routed by cache key. In
     * every case the loading view is dismissed and the content is shown again.
     */
    @Override public void requestDone(DataRepeater dataRepeater) {
        LoadingView.dismissLoading();

        progressLayout.showContent();

        if (dataRepeater.isSucceeded()) {
            // These case labels must match the keys given to setCacheKey in findGrade and
            // findGroup; any other key is ignored.
            switch (dataRepeater.getCacheKey()) {
                case "COMPETITION_FINDGRADE":
                    ArrayList<DriverGradeVo> findGrade = (ArrayList<DriverGradeVo>) new JsonListParser<DriverGradeVo>().parseList
                            (dataRepeater.getJson(),
                                    DriverGradeVo.class);

                    // A null or empty parse result shows the "no grades" placeholder. raceType is
                    // read when the response arrives, so a later grade-button tap changes how the
                    // rows are drawn.
                    if (findGrade != null && findGrade.size() > 0) {
                        showGradeUI(findGrade,raceType);
                    } else {
                        showEmpty(0);
                    }

                    break;

                case "COMPETITION_FINDGROUP":
                    ArrayList<DriverGroupVo> findGroup = (ArrayList<DriverGroupVo>) new JsonListParser<DriverGroupVo>().parseList
                            (dataRepeater.getJson(),
                                    DriverGroupVo.class);

                    if (findGroup != null && findGroup.size() > 0) {
                        showGroupUI(findGroup);
                    } else {
                        showEmpty(1);
                    }
                    break;

                default:
                    break;
            }
        } else {
             dataRepeater.getStatus();
        }
    }

    /**
     *
     * @param type 0 成绩 1 分组
     */
    public void showEmpty(int type) {
        // Any value other than 0 shows the group message.
        if (type == 0) {
            progressLayout.showEmpty(drawable, "暂无成绩~", "");
        } else {
            progressLayout.showEmpty(drawable, "暂无分组~", "");
        }
    }

    /**
     * Hides the group list first, so only the grade list shows.
     */
    public void showGradeUI(ArrayList<DriverGradeVo> lst, int raceType) {
        recycler_group.setVisibility(View.GONE);
        recycler_grade.setVisibility(View.VISIBLE);

        adapter_grade.updateData(lst,raceType);
    }

    public void showGroupUI(ArrayList<DriverGroupVo> lst) {
        recycler_group.setVisibility(View.VISIBLE);
        recycler_grade.setVisibility(View.GONE);

        adapter_group_people.updateData(lst);
    }

    /**
     * Re-runs the query for the selected button with the current group code; a btn_num outside 1
     * to 6 sends nothing.
     */
    public void toSearch(){
        switch (btn_num) {
            case 1:
            case 2:
            case 3:
            case 6:
                findGrade();
                break;
            case 4:
            case 5:
                findGroup();
                break;
        }
    }
}
