/*
 * Home-screen fragment that loads a header page of recommendations, adds further pages as the user
 * pulls up, and fades in the top bar as the list scrolls. onCreateViewExtend binds the views, sets
 * up the list and starts the header request. Both requests report to the one responseListener,
 * which tells them apart by cache key: "AWD_HOME" replaces the adapter's page and "FOUR_DRIVE_PAG"
 * appends to its drive list. isRefresh and isLoadMore record which pull gesture is pending, so the
 * callback can close it with success (0) or failure (1).
 */
package com.pelvinia.liuda.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.PullableRecyclerView;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.AppFlags;
import com.pelvinia.liuda.activity.AWDSearchActivity;
import com.pelvinia.liuda.activity.HeroMeetActivity;
import com.pelvinia.liuda.activity.HeroMeetDetailActivity;
import com.pelvinia.liuda.activity.PersonalCustomizedActivity;
import com.pelvinia.liuda.activity.competition.CompetitionActivity;
import com.pelvinia.liuda.activity.competition.CompetitionDetailActivity;
import com.pelvinia.liuda.activity.explore.ExploreDetailsActivity;
import com.pelvinia.liuda.activity.explore.ExploreListActivity;
import com.pelvinia.liuda.adapter.AWDHomeMAdapter;
import com.pelvinia.liuda.datacenter.DataRepeater;
import com.pelvinia.liuda.datacenter.StatusInfo;
import com.pelvinia.liuda.datacenter.DataDispatcher;
import com.pelvinia.liuda.datacenter.RequestCallback;
import com.pelvinia.liuda.fragment.base.BaseExtendFragment;
import com.pelvinia.liuda.model.FourDriveFristPageVo;
import com.pelvinia.liuda.model.RecommendVo;
import com.pelvinia.liuda.model.request.PagingRequestParam;
import com.pelvinia.liuda.utils.ToastUtils;
import com.pelvinia.liuda.utils.DisplayUtils;
import com.pelvinia.liuda.utils.JsonListParser;
import com.pelvinia.liuda.view.typeview.ProgressLayout;

import java.util.List;

public class AWDFragment extends BaseExtendFragment implements View.OnClickListener {

    /**
     * 1-based page number for the paging request. It is raised before a load-more and lowered
     * again if that request fails.
     */
    private int page = 1;
    private int pageSize = 10;
    private int loactaion = 0;
    /**
     * True from a pull-down refresh until its response arrives; it also stops getHttpData from
     * showing the full loading view.
     */
    private boolean isRefresh = false;
    private boolean isLoadMore = false;
    @BindView(R.id.ll_bar_bac)
    LinearLayout ll_bar_bac;
    @BindView(R.id.edt_search)
    EditText edt_search;
    @BindView(R.id.pl_awd_home)
    ProgressLayout pl_awd_home;//进度条布局
    @BindView(R.id.ptrl_awd_home)
    PullToRefreshLayout ptrl_awd_home;
    @BindView(R.id.rv_awd_home)
    PullableRecyclerView rv_awd_home;

    private AWDHomeMAdapter awdHomeMAdapter;//适配器
    private LinearLayoutManager homeManager;//线性布局
    
    /**
     * Scroll distance in dp over which the bar goes from clear to opaque white.
     */
    private int height = 146;
    /**
     * Running sum of vertical scroll deltas in pixels since the listener was added.
     */
    private int mDistance = 0;

    @Override
    protected void onCreateViewExtend(Bundle savedInstanceState) {
        super.onCreateViewExtend(savedInstanceState);
        setContentView(R.layout.fragment__four_drive);
        // Binding comes before initView and getHttpData because both use the bound fields.
        ButterKnife.bind(this, getContentView());
        mmersedi();
        initView();
        getHttpData();

    }

    /**
     * On API 19 and above, makes the status bar translucent for the whole host activity window,
     * not only for this fragment.
     */
    private void mmersedi() {
        if (Build.VERSION.SDK_INT >= 19) {
            /** 透明状态栏 */
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * View初始化
     */
    protected void initView() {
        ptrl_awd_home.setOnPullListener(pullListener);
        ptrl_awd_home.setOnPullStartListener(onPullStartListener);

        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);

        rv_awd_home.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                mDistance = mDistance + dy;
                // 滚动距离换算为标题栏背景透明度
                int alpha = (int) ((float) mDistance * 1 / DisplayUtils.dp2px(height) * 255);
                setBarBac(alpha);
            }
        });
        awdHomeMAdapter = new AWDHomeMAdapter(getApplicationContext(), null, this);
        // The adapter decides when pull-down may start; pull-down is enabled on goScroll and
        // disabled on pauseScroll.
        awdHomeMAdapter.setScrollEnableListener(new AWDHomeMAdapter.OnScrollEnableListener() {
            @Override
            public void goScroll() {
                ptrl_awd_home.setPullDownEnable(true);
            }

            @Override
            public void pauseScroll() {
                ptrl_awd_home.setPullDownEnable(false);
            }
        });
        awdHomeMAdapter.setItemClickListener(new AWDHomeMAdapter.AWDHomeListOnItemClickListener() {
            @Override
            public void onItemClick(RecommendVo vo) {
                //1车赛，2英雄，3 探索
                if (vo.getType() == 1) {
                    Intent intent1 = new Intent(getApplicationContext(), CompetitionDetailActivity.class);
                    intent1.putExtra("id", vo.getId());
                    AppFlags.openedFromDrive = true;
                    intent1.putExtra("source", "SOURCEDRIVER");
                    startActivity(intent1);

                } else if (vo.getType() == 2) {
                    // Hero items with heroType 1 open the customized screen with type "1" and set
                    // neither source nor openedFromDrive; all other hero items open the detail
                    // screen.
                    if (vo.getHeroType() == 1) {
                        Intent intent = new Intent(getApplicationContext(), PersonalCustomizedActivity.class);
                        intent.putExtra("id", vo.getId());
                        intent.putExtra("type", "1");
                        startActivity(intent);
                    } else {
                        Intent intent1 = new Intent(getApplicationContext(), HeroMeetDetailActivity.class);
                        intent1.putExtra("id", vo.getId());
                        intent1.putExtra("source", "SOURCEDRIVER");
                        AppFlags.openedFromDrive = true;
                        Log.e("AWDHomeMAdapter", "--id--" + vo.getId());
                        startActivity(intent1);
                    }
                } else if (vo.getType() == 3) {
                    Intent intent = new Intent(getApplicationContext(), ExploreDetailsActivity.class);
                    intent.putExtra("id", vo.getId());
                    intent.putExtra("source", "SOURCEDRIVER");
                    AppFlags.openedFromDrive = true;
                    // An explore item opens only when exploreType is non-null and non-empty. "1"
                    // passes type "1", and every other value passes "2".
                    if (vo.getExploreType() != null && !("").equals(vo.getExploreType())) {
                        if (vo.getExploreType().equals("1")) {
                            intent.putExtra("type", "1");
                        } else if (vo.getExploreType().equals("2")) {
                            intent.putExtra("type", "2");
                        } else {
                            intent.putExtra("type", "2");
                        }
                        startActivity(intent);
                    }
                }
            }
        });
        rv_awd_home.setAdapter(awdHomeMAdapter);
        homeManager = new LinearLayoutManager(getContext());
        rv_awd_home.setLayoutManager(homeManager);

        if (Build.VERSION.SDK_INT >= 23) {
        }

        // Registers only the search box here; the other ids handled in onClick do nothing unless
        // their views get this fragment as their listener.
        setOnClickListeners(this, edt_search);

    }

    /*刷新的监听事件*/
    private PullToRefreshLayout.OnPullStartListener onPullStartListener = new PullToRefreshLayout.OnPullStartListener() {
        @Override
        public void onPullStart() {
            // The bar is hidden while a pull is in progress and shown again on release. A
            // successful refresh also shows it.
            ll_bar_bac.setVisibility(View.GONE);
        }

        @Override
        public void onRelasePull() {
            ll_bar_bac.setVisibility(View.VISIBLE);
        }
    };

    private PullToRefreshLayout.OnPullListener pullListener = new PullToRefreshLayout.OnPullListener() {
        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {// 刷新回调
            // A refresh restarts paging from the first page.
            page = 1;
            pageSize = 10;
            isRefresh = true;
            getHttpData();
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {// 加载更多回调
            // The page advances before the request; the failure branch steps it back, so the next
            // pull asks for the same page again.
            page += 1;
            isLoadMore = true;
            loactaion = rv_awd_home.getFirstVisibleItemPosition();
            getHttpDataPaging();
        }
    };

    //数据请求回调
    private RequestCallback responseListener = new RequestCallback() {
        @Override
        public void requestDone(DataRepeater pResponse) {
            Log.e(TAG, "------------" + pResponse.getCacheKey());
            // Both requests share this callback, so the cache key picks the branch; any other key
            // is ignored.
            switch (pResponse.getCacheKey()) {
                case "AWD_HOME":
                    // In this callback isSucceeded marks the success path; the else branch carries
                    // the failure status.
                    if (pResponse.isSucceeded()) {
                        if (isRefresh) {//刷新成功
                            isRefresh = false;
                            ptrl_awd_home.refreshFinish(0);
                            ll_bar_bac.setVisibility(View.VISIBLE);
                        }
                        pl_awd_home.showContent();
                        ptrl_awd_home.setVisibility(View.VISIBLE);
                        Log.e(TAG, "----------" + pResponse.getJson());
                        // The header response replaces the adapter's whole page, so any pages
                        // appended earlier are dropped.
                        FourDriveFristPageVo fristPageVo = new Gson().fromJson(pResponse.getJson(), FourDriveFristPageVo.class);
                        awdHomeMAdapter.firstPage = fristPageVo;
                        awdHomeMAdapter.notifyDataSetChanged();

                    } else {
                        StatusInfo statusInfo = pResponse.getStatus();
                        ToastUtils.showOnce(getApplicationContext(), statusInfo.getMessage());
                        // The refresh is closed with the failure code before the error view
                        // replaces the content.
                        if (AWDFragment.this.isRefresh) {//刷新失败
                            isRefresh = false;
                            ptrl_awd_home.refreshFinish(1);
                        }
                        showErrorView(statusInfo.getCode());
                    }
                    break;
                case "FOUR_DRIVE_PAG"://分页请求请求
                    if (pResponse.isSucceeded()) {
                        if (isLoadMore) {//加载更多
                            // The load-more is closed before parsing, so the empty-list branch
                            // below does not need to close it.
                            ptrl_awd_home.loadmoreFinish(0);
                            isLoadMore = false;
                        }
                        JsonListParser<RecommendVo> parser = new JsonListParser<>();
                        List<RecommendVo> pagList = parser.parseList(pResponse.getJson(), RecommendVo.class);
                        if (pagList != null && pagList.size() != 0) {
                            // Counted before addAll, so the insert range covers only the new rows.
                            // For example, with 13 items shown and 10 new rows, positions 13 to 22
                            // are inserted.
                            int start = awdHomeMAdapter.getItemCount();
                            awdHomeMAdapter.firstPage.drive.addAll(pagList);
                            // Three leading rows come before the paged items; the new rows are
                            // inserted after every row already shown.
                            awdHomeMAdapter.notifyItemRangeInserted(start, pagList.size());
                        } else {
                            // A null or empty page means nothing is left to load, and the page
                            // counter is not stepped back.
                            ToastUtils.showOnce(getContext(), "已经全部加载完毕");
                        }

                    } else {
                        Log.e(TAG, pResponse.getStatus().getCode() + "------" + pResponse.getStatus().getMessage());
                        ToastUtils.showOnce(getApplicationContext(), "" + pResponse.getStatus().getMessage());
                        if (isLoadMore) {
                            ptrl_awd_home.loadmoreFinish(1);
                            isLoadMore = false;
                            page -= 1;
                        }
                        // A paging failure also replaces the list with the error view, even though
                        // the earlier pages loaded.
                        showErrorView(pResponse.getStatus().getCode());
                    }
                    break;
            }
        }
    };

    /*分页网络请求*/
    private void getHttpDataPaging() {
        // Carries the current page and pageSize as the request body.
        PagingRequestParam paging = new PagingRequestParam(page, pageSize);
        DataRepeater dataRepeater = new DataRepeater
                .Builder<PagingRequestParam>()
                .setUrl("http://api.example/api/AllWheelDrive/GetHomePaging")
                .setName(TAG)
                .setCacheKey("FOUR_DRIVE_PAG")
                .setData(paging)
                .setRequestMethod(0)
                .setCacheEnabled(false)
                .setExpireTime(7200000L)//2小时过期
                .build();
        DataDispatcher service = new DataDispatcher(getApplicationContext(), responseListener);
        service.request(dataRepeater);
    }

    /**
     * 加载失败时显示错误页，点击重新请求
     */
    private void showErrorView(int code) {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A retry starts again from page 1 and reloads the header; it does not change
                // isRefresh.
                page = 1;
                getHttpData();
            }
        };
        // Code -3 picks the network-error picture and any other code the general failure picture;
        // the text and the retry action are the same for both.
        if (code == -3) {
            Drawable nullDrawable = getResources().getDrawable(R.drawable.expression_network_error);
            pl_awd_home.showError(nullDrawable, "", "加载失败，点击重试", "重新加载", listener);
        } else {
            Drawable errDrawable = getResources().getDrawable(R.drawable.expression_load_failure);
            pl_awd_home.showError(errDrawable, "", "加载失败，点击重试", "重新加载", listener);
        }
    }

    /**
     * 请求四驱地主头部数据
     */
    public void getHttpData() {
        // A pull refresh already shows its own header, so the full loading view appears only on
        // first load and on retry.
        if (!isRefresh) {
            pl_awd_home.showLoading(); // 弹出加载界面
        }
        DataRepeater dataRepeater = new DataRepeater
                .Builder<>()
                .setUrl("http://api.example/api/AllWheelDrive/GetHome")
                .setName(TAG)
                .setCacheKey("AWD_HOME")
                .setRequestMethod(0)
                .setCacheEnabled(false)
                .setExpireTime(7200000L)//2小时过期
                .build();
        DataDispatcher service = new DataDispatcher(getApplicationContext(), responseListener);
        service.request(dataRepeater);
    }

    @Override
    public void onClick(View v) {
        // Handles the search box and three section entries; any other id is ignored.
        switch (v.getId()) {
            case R.id.edt_search://搜索界面
                openActivity(AWDSearchActivity.class);
                break;
            case R.id.ll_competition://车赛
                openActivity(CompetitionActivity.class);
                break;
            case R.id.ll_hero_meeting://英雄会
                openActivity(HeroMeetActivity.class);
                break;
            case R.id.ll_explore://探索
                openActivity(ExploreListActivity.class);
                break;
        }
    }

    public void setBarBac(int alpha) {
        // Above 255 the bar is plain white from resources; otherwise it is white with the given
        // alpha.
        if (alpha > 255) {
            ll_bar_bac.setBackgroundColor(getResources().getColor(R.color.white));
        } else {
            ll_bar_bac.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
        }
    }
}
