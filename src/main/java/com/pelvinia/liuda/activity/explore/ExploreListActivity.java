/*
 * Shows a pull-to-refresh list of explore entries under a banner, with a back button and a search
 * box that opens a separate search screen. The first page comes from one endpoint and replaces the
 * adapter contents, while later pages come from a paging endpoint and are appended. Both requests
 * share one RequestCallback, which branches on the cache key each request was built with. The pull
 * listener and the callback share the fields page, pageSize, isRefresh, isLoadMore and location.
 * initView relies on the views bound by ButterKnife.bind, so onCreate must call it after binding.
 */
package com.pelvinia.liuda.activity.explore;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.PullableRecyclerView;
import com.pelvinia.liuda.AppFlags;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.BaseActivity;
import com.pelvinia.liuda.adapter.explore.ExploreListAdapter;
import com.pelvinia.liuda.datacenter.DataDispatcher;
import com.pelvinia.liuda.datacenter.DataRepeater;
import com.pelvinia.liuda.datacenter.RequestCallback;
import com.pelvinia.liuda.model.DiscoverHomeData;
import com.pelvinia.liuda.model.DiscoverHomeVo;
import com.pelvinia.liuda.model.request.PagingRequestParam;
import com.pelvinia.liuda.utils.IntentRouter;
import com.pelvinia.liuda.utils.JsonListParser;
import com.pelvinia.liuda.utils.ToastUtils;
import com.pelvinia.liuda.view.typeview.ProgressLayout;

import java.util.List;

public class ExploreListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    /**
     * Holds the result of ButterKnife.bind in onCreate, and onDestroy releases it to clear the
     * bound view fields.
     */
    Unbinder bind;
    /**
     * One-based page number sent with the paging request. A pull refresh resets it to 1, each
     * load-more raises it by one, and a failed page lowers it again, so the first load-more after
     * a refresh asks for page 2.
     */
    private int page = 1;
    /**
     * Only the paging request sends this value. It is 3 until the first pull refresh sets it to
     * 10, and nothing sets it back.
     */
    private int pageSize = 3;
    /**
     * True only while a pull refresh waits for its response, so the callback calls refreshFinish
     * only for pulls and not for the initial load or the retry button.
     */
    private boolean isRefresh = false;
    /**
     * True only while a load-more pull waits for its response, so loadmoreFinish is called once
     * for it on either outcome.
     */
    private boolean isLoadMore = false;
    /**
     * Row that was first visible when the load-more pull started. The paging callback scrolls back
     * to it after new rows are added.
     */
    private int location = 0;

    @BindView(R.id.ptrl_explore_list)
    PullToRefreshLayout ptrl_explore_list;

    @BindView(R.id.iv_explore_list_back)
    RelativeLayout iv_explore_list_back;

    @BindView(R.id.rv_explore_list)
    PullableRecyclerView rv_explore_list;

    @BindView(R.id.et_explore_list_search_no)
    EditText et_explore_list_search;

    @BindView(R.id.pl_explore_list)
    ProgressLayout pl_explore_list;

    private LinearLayoutManager linearLayoutManager;
    private ExploreListAdapter adapter;


    /**
     * The page number is bumped before the request goes out, and a failed load-more lowers it
     * again, so the next pull asks for the same page once more.
     */
    private PullToRefreshLayout.OnPullListener pullListener = new PullToRefreshLayout.OnPullListener() {
        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            // The page number must be raised before getHttpDataPaging, which reads page and
            // pageSize when it builds its request parameters.
            page++;
            isLoadMore = true;
            getHttpDataPaging();
            location = rv_explore_list.getFirstVisiblePosition();
        }

        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            page = 1;
            // From here on, every later page request asks for 10 rows instead of 3.
            pageSize = 10;
            isRefresh = true;
            getHttpData();
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_explore_list);
        bind = ButterKnife.bind(this);
        initView();
    }

    //网络请求回调
    private RequestCallback responseListener = new RequestCallback() {
        @Override
        public void requestDone(DataRepeater dataRepeater) {
            // The cache key set in getHttpData or getHttpDataPaging is what tells the two
            // responses apart below.
            Log.e(TAG, "------------" + dataRepeater.getCacheKey());
            switch (dataRepeater.getCacheKey()) {
                case "Explore_List":
                    if (dataRepeater.isSucceeded()) {
                        if (isRefresh) {
                            isRefresh = false;
                            // The argument is 0 on this success path and 1 on the failure path
                            // below.
                            ptrl_explore_list.refreshFinish(0);
                        }
                        ptrl_explore_list.setVisibility(View.VISIBLE);
                        Log.e(TAG, dataRepeater.getJson());
                        final DiscoverHomeData discoverHomeData = new Gson().fromJson(dataRepeater.getJson(), DiscoverHomeData.class);
                        // An empty or missing explore list shows the empty state instead of the
                        // content.
                        if (discoverHomeData.explore == null || discoverHomeData.explore.size() == 0) {
                            pl_explore_list.showEmpty(getResources().getDrawable(R.drawable.expression_no_data), "没有找到您想要的信息", "");
                        } else {
                            pl_explore_list.showContent();
                            Log.e(TAG, "requestDone: " + discoverHomeData);
                            // The list is cleared first so that a refresh replaces the rows rather
                            // than adding to them. The top entry goes into the separate banner
                            // slot.
                            adapter.items.clear();
                            adapter.setBannerItem(discoverHomeData.top);
                            adapter.items.addAll(discoverHomeData.explore);
                            // A new listener is set on every successful response, and it captures
                            // this discoverHomeData, so a banner click opens the top entry of the
                            // latest response.
                            adapter.setItemClickListener(new ExploreListAdapter.ExploreListOnItemClickListener() {
                                @Override
                                public void onBannerClick() {
                                    if (discoverHomeData.top != null) {
                                        IntentRouter.getInstance().openBanner(ExploreListActivity.this, discoverHomeData.top);
                                    }
                                }

                                @Override
                                public void onItemClick(DiscoverHomeVo item) {
                                    Intent intent = new Intent(mContext, ExploreDetailsActivity.class);
                                    intent.putExtra("id", item.id);
                                    // Only type "1" is passed on as "1". Every other value, such
                                    // as "2" or "3", is passed as "2".
                                    if (item.type.equals("1")) {
                                        intent.putExtra("type", "1");
                                    } else if (item.type.equals("2")) {
                                        intent.putExtra("type", "2");
                                    } else {
                                        intent.putExtra("type", "2");
                                    }
                                    startActivity(intent);
                                }

                            });
                            // A full refresh of the adapter, because both the items and the banner
                            // may have changed.
                            adapter.notifyDataSetChanged();
                            ptrl_explore_list.setVisibility(View.VISIBLE);
                        }
                    } else {
                        Log.e(TAG, dataRepeater.getStatus().getCode() + "------" + dataRepeater.getStatus().getMessage());
                        ToastUtils.showOnce(ExploreListActivity.this, "" + dataRepeater.getStatus().getMessage());
                        if (isRefresh) {
                            isRefresh = false;
                            ptrl_explore_list.refreshFinish(1);
                        }

                        // The retry button calls getHttpData with isRefresh still false, so no
                        // refreshFinish call follows that retry.
                        pl_explore_list.showError(getResources().getDrawable(R.drawable.expression_load_failure), "" + dataRepeater.getStatus().getMessage(), "", "重新加载", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getHttpData();
                            }
                        });
                    }

                    break;
                case "Explore_List_Paging":
                    if (dataRepeater.isSucceeded()) {
                        if (isLoadMore) {
                            ptrl_explore_list.loadmoreFinish(0);
                            isLoadMore = false;
                        }
                        // A paging response is parsed as a bare JSON list of entries, unlike the
                        // object returned for the first page.
                        List<DiscoverHomeVo> data = new JsonListParser<DiscoverHomeVo>().parseList(dataRepeater.getJson(), DiscoverHomeVo.class);

                        // When a page comes back empty, a toast says everything has been loaded.
                        // Nothing is added, and page stays at the number just requested.
                        if (data == null || data.size() == 0) {
                            ToastUtils.showOnce(ExploreListActivity.this, "已经全部加载完毕");
                        } else {
                            // The old item count marks where the new rows begin. For example, a
                            // count of 5 with 3 new entries gives inserted positions 5 to 7.
                            int start = adapter.getItemCount();
                            adapter.items.addAll(data);
                            // This marks the rows of the page that was just fetched as inserted at
                            // the end of the list.
                            adapter.notifyItemRangeInserted(start, data.size());
                        }
                        // This runs for both empty and non-empty pages. It restores the row saved
                        // in onLoadMore, using the shared offset from AppFlags.
                        linearLayoutManager.scrollToPositionWithOffset(location, AppFlags.scrollOffset);
                    } else {
                        Log.e(TAG, dataRepeater.getStatus().getCode() + "------" + dataRepeater.getStatus().getMessage());
                        ToastUtils.showOnce(ExploreListActivity.this, "" + dataRepeater.getStatus().getMessage());
                        page--;
                        // The pull layout is told the load-more failed, and the flag is cleared so
                        // the next pull can start again.
                        if (isLoadMore) {
                            ptrl_explore_list.loadmoreFinish(1);
                            isLoadMore = false;
                        }
                    }
                    break;
            }
        }
    };

    /**
     * 获取数据
     */
    private void getHttpData() {
        // Sends no paging parameters, and the "Explore_List" key routes the response to the first
        // branch of the callback. The expire time is 2 × 60 × 60 × 1000 = 7,200,000 ms, which is
        // two hours, although caching is turned off.
        new DataDispatcher(this, responseListener)
                .request(new DataRepeater.Builder<Object>()
                        .setUrl("http://api.example/api/Explore/GetHome")
                        .setName(TAG)
                        .setCacheKey("Explore_List")
                        .setRequestMethod(0)
                        .setCacheEnabled(false)
                        .setExpireTime(2 * 60 * 60 * 1000L)//缓存过期时间
                        .build());
    }

    private void getHttpDataPaging() {
        // Takes a snapshot of page and pageSize as they are at call time.
        PagingRequestParam param = new PagingRequestParam(page, pageSize);
        new DataDispatcher(this, responseListener)
                .request(new DataRepeater.Builder<Object>()
                        .setUrl("http://api.example/api/Explore/GetHomePaging")
                        .setName(TAG)
                        .setCacheKey("Explore_List_Paging")
                        .setData(param)
                        .setRequestMethod(0)
                        .setCacheEnabled(false)
                        .setExpireTime(2 * 60 * 60 * 1000L)//缓存过期时间
                        .build());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields. It runs after the superclass has finished its own
        // teardown.
        bind.unbind();
    }

    /**
     * The layout manager and adapter are set before the first request, so the callback always has
     * an adapter to fill. The loading state is shown before the request so the callback can
     * replace it with content, empty or error.
     */
    private void initView() {
        linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_explore_list.setLayoutManager(linearLayoutManager);
        adapter = new ExploreListAdapter(this, null, null, R.layout.item_explore_list_item);
        rv_explore_list.setAdapter(adapter);
        et_explore_list_search.setCursorVisible(false);
        ptrl_explore_list.setOnPullListener(pullListener);
        // Routes back and search clicks to onClick below.
        setOnClickListeners(this, iv_explore_list_back, et_explore_list_search, et_explore_list_search);

        //加载中界面
        pl_explore_list.showLoading();

        getHttpData();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // The back control closes this screen.
            case R.id.iv_explore_list_back:
                finish();
                break;
            // Clicking the search box opens the search screen and does not type here. Its cursor
            // stays hidden, as initView set it.
            case R.id.et_explore_list_search_no:
                startActivity(new Intent(ExploreListActivity.this, ExploreSearchActivity.class));
                break;
            case R.id.edt_search:
                et_explore_list_search.setCursorVisible(true);
                break;
        }
    }


    /**
     * The SwipeRefreshLayout callback reloads the first page without setting isRefresh, so no
     * refreshFinish call follows it.
     */
    @Override
    public void onRefresh() {
        getHttpData();
    }

}
