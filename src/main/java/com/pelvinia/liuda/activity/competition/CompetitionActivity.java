/*
 * Competition list screen. onCreate shows a loading state and fetches a home payload holding one
 * top banner and a first batch of events; pull-to-refresh and load-more then drive further
 * requests. Every response reaches requestDone, which tells them apart by cache key:
 * "COMPETITION_HOME" rebuilds the lists and adapter, while "COMPETITION_HOME_PAGE" appends the
 * page named by pageIndex. The isRefresh and isLoadMore flags, set in pullListener before a
 * request, tell requestDone which pull gesture to finish. pageIndex is rolled back when a page
 * request fails, and finish cancels requests sent under TAG.
 */
package com.pelvinia.liuda.activity.competition;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.PullableRecyclerView;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.BaseActivity;
import com.pelvinia.liuda.adapter.competition.CompetitionMainAdapter;
import com.pelvinia.liuda.datacenter.DataDispatcher;
import com.pelvinia.liuda.datacenter.DataRepeater;
import com.pelvinia.liuda.datacenter.RequestCallback;
import com.pelvinia.liuda.datacenter.RequestManager;
import com.pelvinia.liuda.model.BannerItemEntity;
import com.pelvinia.liuda.model.CompetitionHomeVo;
import com.pelvinia.liuda.model.CompetitionItemVo;
import com.pelvinia.liuda.model.request.PagingRequestParam;
import com.pelvinia.liuda.utils.IntentRouter;
import com.pelvinia.liuda.utils.JsonListParser;
import com.pelvinia.liuda.utils.ToastUtils;
import com.pelvinia.liuda.view.LoadingView;
import com.pelvinia.liuda.view.typeview.ProgressLayout;

import java.util.ArrayList;
import java.util.List;

//赛事列表页
public class CompetitionActivity extends BaseActivity implements View.OnClickListener, RequestCallback {
    @BindView(R.id.progressLayout)
    ProgressLayout progressLayout;
    @BindView(R.id.rl_left)
    RelativeLayout rl_left;
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.rl_right)
    RelativeLayout rl_right;
    @BindView(R.id.ptrl_competition_list)
    PullToRefreshLayout ptrl_competition_list;
    @BindView(R.id.recyclerview)
    PullableRecyclerView recyclerview;

    /**
     * Replaced wholesale by the event list of each home reply, then extended by each non-empty
     * page. The adapter receives it in setMainView and again in updateData.
     */
    private ArrayList<CompetitionItemVo> competitionVos = new ArrayList<CompetitionItemVo>();
    /**
     * This class clears the list before adding the one top banner, so its own updates leave it
     * with zero or one entry; pauseScroll reads its size.
     */
    private ArrayList<BannerItemEntity> bannerVos = new ArrayList<BannerItemEntity>();
    private CompetitionMainAdapter mainAdapter;
    Intent intent = null;
    private DataDispatcher dataManager;
    /**
     * Set by pullListener just before a request and cleared in requestDone. This keeps the initial
     * load and error retries from calling refreshFinish or loadmoreFinish.
     */
    private boolean isRefresh = false;
    private boolean isLoadMore = false;

    /**
     * One-based page number for the paging request, with 10 items per page. onRefresh resets it to
     * 1, and onLoadMore raises it before sending.
     */
    private int pageIndex = 1;
    private int pageCount = 10;
    /**
     * Top banner of the latest successful home reply, or null when that reply had none.
     */
    BannerItemEntity  bannerItemEntity=null;//轮播图

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_competition_main);
        ButterKnife.bind(this);
        addListener();
        progressLayout.showLoading();
        // Only the home request runs at start; paging requests are sent only from onLoadMore.
        findCompetition();

    }

    private void addListener() {
        rl_left.setOnClickListener(this);
        rl_right.setOnClickListener(this);
        tv_search.setOnClickListener(this);
    }

    private void findCompetition() {
        // A fresh dispatcher is made for every request, each reporting back to this activity's
        // requestDone.
        dataManager = new DataDispatcher(this, this);
        DataRepeater repeater = new DataRepeater.Builder<>()
                .setUrl("http://app-server.example/api/Event/GetHome")
                .setName(TAG)
                .setCacheKey("COMPETITION_HOME")
                .setRequestMethod(0)
                .setCacheEnabled(false)
                .setExpireTime(60 * 1000 * 120)
                .build();
        dataManager.request(repeater);
    }

    private void findCompetitionByPage() {
        // With pageIndex 3 and pageCount 10, the request asks for the third page of ten events.
        PagingRequestParam paramEntity = new PagingRequestParam(pageIndex, pageCount);
        dataManager = new DataDispatcher(this, this);
        DataRepeater repeater = new DataRepeater.Builder<PagingRequestParam>()
                .setUrl("http://app-server.example/api/Event/GetHomePaging")
                .setName(TAG)
                .setCacheKey("COMPETITION_HOME_PAGE")
                .setRequestMethod(0)
                .setCacheEnabled(false)
                .setData(paramEntity)
                .setExpireTime(60 * 1000 * 120)
                .build();
        dataManager.request(repeater);
    }

    /**
     * Runs after every successful home reply. A refresh therefore builds a new adapter over the
     * current lists and registers the pull listener and the adapter callbacks again.
     */
    private void setMainView() {
        LinearLayoutManager manager=new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        mainAdapter = new CompetitionMainAdapter(this, bannerVos, competitionVos);
        recyclerview.setAdapter(mainAdapter);

        ptrl_competition_list.setOnPullListener(pullListener);
        mainAdapter.setOnScrollEnableListener(new CompetitionMainAdapter.OnScrollEnableListener() {
            @Override
            public void goScroll() {
                ptrl_competition_list.setPullDownEnable(true);
            }

            @Override
            public void pauseScroll() {
                // With no banner or a single one, pull-down stays enabled; with two or more, it is
                // turned off when the adapter calls pauseScroll.
                if (bannerVos == null || bannerVos.size() == 0 || bannerVos.size() == 1) {//没有轮播图
                    ptrl_competition_list.setPullDownEnable(true);
                } else {
                    ptrl_competition_list.setPullDownEnable(false);
                }
            }
        });

        mainAdapter.setCompetitionClickListener(new CompetitionMainAdapter.CompetitionClickListener() {
            @Override
            public void onBannerClick(int position) {
                // The clicked position is ignored: the stored top banner is opened, and nothing
                // happens if the last home reply had none.
                if (bannerItemEntity != null) {
                    IntentRouter.getInstance().openBanner(CompetitionActivity.this, bannerItemEntity);
                }
            }

            @Override
            public void onItemClick(CompetitionItemVo item) {
                // The event's id travels as the "id" extra to the detail screen.
                intent = new Intent(CompetitionActivity.this, CompetitionDetailActivity.class);
                intent.putExtra("id", item.id);
                startActivity(intent);
            }

        });


    }

    //请求失败显示的布局
    private void showErrorView(int error) {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry always repeats the home request, even when the failure came from a page
                // request.
                LoadingView.showLoading(CompetitionActivity.this);
                findCompetition();
            }
        };

        // Status code -3 picks the network-error picture; every other code shows the load-failure
        // picture with the same texts and retry button.
        if (error == -3) {//网络不给力
            Drawable drawable = getResources().getDrawable(R.drawable.expression_network_error);
            progressLayout.showError(drawable, "", "加载失败，点击重试", "重新加载", listener);
        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.expression_load_failure);
            progressLayout.showError(drawable, "", "加载失败，点击重试", "重新加载", listener);
        }
    }

    @Override
    public void finish() {
        // Requests are built with setName(TAG), and this cancels work under that same name before
        // the activity closes.
        RequestManager.getInstance().cancel(TAG);
        super.finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_left:
                finish();
                break;
            case R.id.rl_right:
                openActivity(CompetitionRankActivity.class);
                break;
            case R.id.tv_search:
                openActivity(CompetitionSearchActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void requestDone(DataRepeater response) {
        // The loading overlay and progress layout are cleared first for every reply, so the error
        // view shown further down replaces the content only on failure.
        LoadingView.dismissLoading();
        progressLayout.showContent();
        switch (response.getCacheKey()) {
            case "COMPETITION_HOME":
                if (response.isSucceeded()) {
                    // refreshFinish(0) ends a successful pull-to-refresh; the failure branch below
                    // ends it with 1.
                    if (isRefresh) {
                        isRefresh = false;
                        ptrl_competition_list.refreshFinish(0);
                    }
                    Gson gson = new Gson();
                    CompetitionHomeVo competitionHomeVo = gson.fromJson(response.getJson(), CompetitionHomeVo.class);

                    if (competitionHomeVo != null) {
                        // The event list is replaced by the reply's list rather than merged, so a
                        // refresh drops pages loaded earlier.
                        competitionVos = competitionHomeVo.getEvent();
                        bannerItemEntity = competitionHomeVo.getTop();
                        if(bannerItemEntity!=null){
                            if(bannerVos!=null && bannerVos.size()>0){
                                bannerVos.clear();
                            }
                            bannerVos.add(bannerItemEntity);
                        }else {
                            if(bannerVos!=null && bannerVos.size()>0){
                                bannerVos.clear();
                            }
                        }
                        setMainView();
                    }

                } else {
                    if (isRefresh) {
                        isRefresh = false;
                        ptrl_competition_list.refreshFinish(1);
                    }
                    showErrorView(response.getStatus().getCode());
                }
                break;
            case "COMPETITION_HOME_PAGE":
                if (response.isSucceeded()) {
                    // The load-more gesture is finished before parsing, so the early return for an
                    // empty page below still leaves it closed.
                    if (isLoadMore) {
                        ptrl_competition_list.loadmoreFinish(0);
                        isLoadMore = false;
                    }

                    JsonListParser jsonListParser = new JsonListParser();
                    List<CompetitionItemVo> articleVosList = jsonListParser.parseList(response.getJson(), CompetitionItemVo.class);
                    // A null or empty page shows the all-loaded toast and leaves the list
                    // unchanged. pageIndex keeps its raised value, so the next pull asks for the
                    // page after it.
                    if (articleVosList == null || articleVosList.size() == 0) { //已经全部加载完毕
                        ToastUtils.showOnce(this, "已经全部加载完毕");
                        return; //直接中断加载
                    }
                    competitionVos.addAll(articleVosList);
                    mainAdapter.updateData(competitionVos,bannerVos);
                } else {
                    showErrorView(response.getStatus().getCode());
                    if (isLoadMore) {
                        // Undoing the increment from onLoadMore makes the next pull retry the same
                        // page; a failed request for page 4 leaves pageIndex at 3.
                        pageIndex--;
                        ptrl_competition_list.loadmoreFinish(1);
                        isLoadMore = false;
                    }
                }
                break;
        }
    }

    private PullToRefreshLayout.OnPullListener pullListener = new PullToRefreshLayout.OnPullListener() {
        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            // Back to page 1, so load-more after a refresh continues from page 2.
            pageIndex = 1;
            isRefresh = true;
            findCompetition();
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            // The page is incremented before the request, so an empty page still advances the
            // counter; a failed one rolls it back.
            pageIndex++;
            isLoadMore = true;
            findCompetitionByPage();
        }
    };
}
