/*
 * Shows a list of hero entries with a banner, loaded from a home endpoint and extended page by
 * page. onCreate binds the views with ButterKnife and calls init, which builds the DataDispatcher,
 * the adapter and the pull listener, shows the loading state and sends the first request.
 * Pull-to-refresh reloads through getHttpData, and pull-up fetches the next page through
 * getHttpDataPaging. Both answers arrive in responseListener, which tells them apart by cache key.
 * The page counter, the isRefresh and isLoadMore flags and the saved scroll location are shared
 * between the pull listener and the callback.
 */
package com.pelvinia.liuda.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.PullableRecyclerView;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.AppFlags;
import com.pelvinia.liuda.adapter.HeroMeetHomeAdapter;
import com.pelvinia.liuda.datacenter.DataDispatcher;
import com.pelvinia.liuda.datacenter.DataRepeater;
import com.pelvinia.liuda.datacenter.RequestCallback;
import com.pelvinia.liuda.model.HeroHomeDataVo;
import com.pelvinia.liuda.model.HeroMeetHomeVo;
import com.pelvinia.liuda.model.request.PagingRequestParam;
import com.pelvinia.liuda.utils.JsonListParser;
import com.pelvinia.liuda.utils.ToastUtils;
import com.pelvinia.liuda.view.typeview.ProgressLayout;

import java.util.List;

public class HeroMeetActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.recycler)
    PullableRecyclerView mRecycler;
    @BindView(R.id.ptrl_hero_list)
    PullToRefreshLayout ptrl_hero_list;
    @BindView(R.id.pl_hero_list)
    ProgressLayout pl_hero_list;
    @BindView(R.id.edt_search)
    EditText edtSearch;
    private LinearLayoutManager linearLayoutManager;
    private HeroMeetHomeAdapter mAdapter;

    /**
     * page starts at 1, is advanced before each paging request and is rolled back if that request
     * fails; isRefresh and isLoadMore record which gesture is waiting, so only that gesture's
     * indicator is finished.
     */
    private int page = 1;
    private int pageSize = 10;
    private boolean isRefresh = false;
    private boolean isLoadMore = false;
    /**
     * First visible row, saved on load-more and restored after the new rows are appended.
     */
    private int location = 0;

    DataDispatcher dataManager;
    Unbinder bind;

    public void init() {
        // responseListener is a field with an initializer, so it is already set when onCreate
        // calls init.
        dataManager = new DataDispatcher(this, this.responseListener);

        ptrl_hero_list.setOnPullListener(pullListenerList);

        linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycler.setLayoutManager(linearLayoutManager);

        // The adapter starts with no data; its items and banner are filled by the HEROLIST
        // response.
        mAdapter = new HeroMeetHomeAdapter(this, null, null, R.layout.item_four_drive_recommend);
        mRecycler.setAdapter(mAdapter);

        // The search box acts as a button: a click opens the search screen instead of editing text
        // here.
        setOnClickListeners(this, iv_back, edtSearch);

        // The initial load does not set isRefresh, so its response leaves the pull indicator
        // alone.
        pl_hero_list.showLoading();
        getHttpData();
    }

    private PullToRefreshLayout.OnPullListener pullListenerList = new PullToRefreshLayout.OnPullListener() {
        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            //下拉刷新
            page = 1;
            // Refresh resets page to 1 but calls the unpaged home request; the page value only
            // matters for later load-more requests.
            pageSize = 10;
            isRefresh = true;
            getHttpData();
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            //上拉加载
            page = page + 1;
            // page is raised before the request so it carries the next page; for example, with
            // page at 1 the request asks for page 2 with size 10.
            isLoadMore = true;
            getHttpDataPaging();

            // The position is read after the request is issued; the paging response scrolls back
            // to it.
            location = mRecycler.getFirstVisiblePosition();

        }
    };

    private RequestCallback responseListener = new RequestCallback() {
        @Override
        public void requestDone(DataRepeater dataRepeater) {
            Log.e(TAG, "------------" + dataRepeater.getCacheKey());
            // Responses to both requests share this callback and are dispatched by the cache key
            // set in each builder.
            switch (dataRepeater.getCacheKey()) {
                case "HEROLIST":
                    //列表
                    if (dataRepeater.isSucceeded()) {
                        if (isRefresh && ptrl_hero_list != null) {
                            // Argument 0 is passed on success and argument 1 on failure,
                            // so the value tells the layout whether the action succeeded.
                            ptrl_hero_list.refreshFinish(0);
                            isRefresh = false;
                        }

                        HeroHomeDataVo dataVo = new Gson().fromJson(dataRepeater.getJson(), HeroHomeDataVo.class);
                        // An empty or missing hero list shows the empty state and returns before
                        // the adapter is touched, so rows from an earlier load stay in it.
                        if (dataVo == null || dataVo.hero == null || dataVo.hero.size() == 0) {
                            pl_hero_list.showEmpty(getResources().getDrawable(R.drawable.expression_no_data), "没有找到您想要的信息","");
                            return;
                        }

                        pl_hero_list.showContent();
                        if (ptrl_hero_list != null) {
                            ptrl_hero_list.setVisibility(View.VISIBLE);
                        }

                        // A successful home load replaces the list: items are cleared and the
                        // banner is set to dataVo.top before the rows are copied in, then the
                        // whole list is redrawn.
                        mAdapter.items.clear();
                        mAdapter.setBannerItem(dataVo.top);
                        for (int i = 0; i < dataVo.hero.size(); i++) {
                            mAdapter.items.add(dataVo.hero.get(i));
                        }
                        mAdapter.notifyDataSetChanged();
                    } else {
                        Log.e(TAG, dataRepeater.getStatus().getCode() + "------" + dataRepeater.getStatus().getMessage());
                        ToastUtils.show(HeroMeetActivity.this, "" + dataRepeater.getStatus().getMessage());

                        if (isRefresh && ptrl_hero_list != null) {
                            ptrl_hero_list.refreshFinish(1);
                            isRefresh = false;
                        }

                        // The retry button calls getHttpData without setting isRefresh.
                        pl_hero_list.showError(getResources().getDrawable(R.drawable.expression_load_failure), "" + dataRepeater.getStatus().getMessage(), "", "重新加载", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getHttpData();
                            }
                        });
                    }
                    break;
                case "Hero_List_Paging":
                    //分页
                    if (dataRepeater.isSucceeded()) {
                        if (isLoadMore && ptrl_hero_list != null) {
                            ptrl_hero_list.loadmoreFinish(0);
                            isLoadMore = false;
                        }

                        JsonListParser<HeroMeetHomeVo> jsonListParser = new JsonListParser<>();
                        List<HeroMeetHomeVo> dataList = jsonListParser.parseList(dataRepeater.getJson(), HeroMeetHomeVo.class);
                        // An empty page only shows a toast; the range notified below is then zero
                        // rows, and the scroll still runs.
                        if (dataList == null || dataList.size() == 0) {
                            ToastUtils.show(HeroMeetActivity.this, "已经全部加载完毕");
                        }

                        int start = mAdapter.getItemCount();
                        if (dataList != null) {
                            mAdapter.items.addAll(dataList);
                        }
                        // New rows are reported as inserted after the rows already shown, banner included.
                        mAdapter.notifyItemRangeInserted(start, mAdapter.getItemCount() - start);
                        // Restores the row saved in onLoadMore, offset by AppFlags.scrollOffset,
                        // so the view stays at the same place after the insert.
                        linearLayoutManager.scrollToPositionWithOffset(location, AppFlags.scrollOffset);
                    } else {
                        Log.e(TAG, dataRepeater.getStatus().getCode() + "------" + dataRepeater.getStatus().getMessage());
                        ToastUtils.show(HeroMeetActivity.this, "" + dataRepeater.getStatus().getMessage());

                        // Undoing the increment makes the next pull-up ask for the same page
                        // again; for example, a failed request for page 3 leaves page at 2.
                        page = page - 1;
                        if (isLoadMore && ptrl_hero_list != null) {
                            ptrl_hero_list.loadmoreFinish(1);
                            isLoadMore = false;
                        }
                    }
                    break;
            }
        }
    };

    public void getHttpData() {
        // Named with TAG so that BaseActivity.onDestroy cancels it; caching is off and no page
        // parameter is sent.
        DataRepeater dataRepeater = new DataRepeater.Builder<>()
                .setUrl("http://app-server.example/api/Hero/GetHome")
                .setName(TAG)
                .setCacheKey("HEROLIST")
                .setRequestMethod(0)
                .setCacheEnabled(false)
                .setExpireTime(7200000L)
                .build();
        dataManager.request(dataRepeater);
    }

    public void getHttpDataPaging() {
        // Sends the current page and pageSize through PagingRequestParam, so onLoadMore must
        // already have advanced page.
        DataRepeater dataRepeater = new DataRepeater.Builder<>()
                .setUrl("http://app-server.example/api/Hero/GetHomePaging")
                .setName(TAG)
                .setCacheKey("Hero_List_Paging")
                .setRequestMethod(0)
                .setData(new PagingRequestParam(page, pageSize))
                .setCacheEnabled(false)
                .setExpireTime(7200000L)
                .build();
        dataManager.request(dataRepeater);
    }

    @Override
    public void onClick(View v) {
        // super.onClick still finishes the activity for left_iv and rl_left before the ids handled
        // here are checked.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.edt_search:
                openActivity(HeroMeetSearchActivity.class);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate has already installed activity_base; this replaces it with the hero
        // layout, and binding must follow so that ButterKnife finds the views in it.
        setContentView(R.layout.activity_hero_meeting);
        bind = ButterKnife.bind(this);
        // init uses the bound fields, so it must come after bind.
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields after BaseActivity has cancelled this screen's requests.
        bind.unbind();
    }
}
