/*
 * Runs a keyword search screen that shows search history until a search runs, then a paged,
 * pull-to-refresh list of results. Every search goes through searchHttpData, whether it starts
 * from the keyboard, a history tag, a pull gesture or the error view's retry button.
 * searchHttpData sends one request, and its reply arrives in responseListener. The fields sPage,
 * sIsRefresh, sIsLoadMore, isFirst and key are shared state: callers set them before calling
 * searchHttpData, and responseListener reads them to decide whether to replace the list, append to
 * it or leave it alone. Emptying the focused search box brings the history panel back and hides
 * the results.
 */
package com.pelvinia.liuda.activity.explore;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.PullableRecyclerView;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.AppFlags;
import com.pelvinia.liuda.activity.BaseActivity;
import com.pelvinia.liuda.adapter.SearchHistoryAdapter;
import com.pelvinia.liuda.adapter.explore.ExploreSearchAdapter;
import com.pelvinia.liuda.datacenter.DataRepeater;
import com.pelvinia.liuda.datacenter.DataDispatcher;
import com.pelvinia.liuda.datacenter.RequestCallback;
import com.pelvinia.liuda.model.DiscoverHomeVo;
import com.pelvinia.liuda.model.request.ExploreSearchParam;
import com.pelvinia.liuda.utils.KeyboardUtils;
import com.pelvinia.liuda.utils.ToastUtils;
import com.pelvinia.liuda.utils.searchhistory.SearchHistoryView;
import com.pelvinia.liuda.utils.searchhistory.SearchHistoryManager;
import com.pelvinia.liuda.utils.JsonListParser;
import com.pelvinia.liuda.view.ClearEditText;
import com.pelvinia.liuda.view.typeview.ProgressLayout;

import java.util.List;

/**
 * description : 探索 搜索界面
 */
public class ExploreSearchActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.edt_search)
    ClearEditText edt_search;

    @BindView(R.id.ll_explore_search_history)
    LinearLayout ll_explore_search_history;//搜索历史标签

    @BindView(R.id.gv_explore_search_history)
    SearchHistoryView gv_explore_search_history;//搜索历史

    @BindView(R.id.search_explore_recycler)
    PullableRecyclerView search_explore_recycler;

    @BindView(R.id.tv_awd_search_cancel)
    TextView tv_awd_search_cancel;
    @BindView(R.id.ptrl_explore_search)
    PullToRefreshLayout ptrl_explore_search;
    @BindView(R.id.pl_explore_search)
    ProgressLayout pl_explore_search;//数据状态展示view

    /**
     * 1-based page index sent as pindex; load-more increments it before the request, and a failed
     * load-more decrements it again so a retry asks for the same page.
     */
    private int sPage = 1;//分页组件
    private int sPageSize = 10;
    /**
     * Tell responseListener which pull gesture is pending; each is set before its request and
     * cleared once the reply, success or failure, has finished that gesture.
     */
    private boolean sIsRefresh = false;
    private boolean sIsLoadMore = false;
    Unbinder bind;
    private ExploreSearchAdapter exploreSearchAdapter;
    LinearLayoutManager linearLayoutManager;
    /**
     * Adapter position of the first visible row, saved when load-more starts and scrolled back to
     * after the new rows are appended.
     */
    private int sLocation = 0;
    /**
     * Pull gestures and the retry button search with this stored query rather than the box's
     * current text.
     */
    private String key;//搜索关键字
    /**
     * While true, the next successful non-empty reply becomes the adapter's list and the adapter
     * is attached to the recycler.
     */
    private boolean isFirst = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_awdsearch);
        // Binding has to run before initView, because initView uses every bound view.
        bind = ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // The box starts focused; afterTextChanged only switches back to history while the box has
        // focus.
        edt_search.setFocusableInTouchMode(true);
        edt_search.requestFocus();

        //获取keys  设置到搜索历史中
        initSearchHistory();

        // The adapter starts with no items and is only attached to the recycler when the first
        // results arrive.
        exploreSearchAdapter = new ExploreSearchAdapter(this, null, R.layout.item_explore_list_item);
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        search_explore_recycler.setLayoutManager(linearLayoutManager);
        //进行搜索操作的时候调用此回调
        edt_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //如果actionId是发送的id或按下回车键，则进行下一步的操作
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    //软键盘动作不带按键事件，按抬起处理
                    switch (event != null ? event.getAction() : KeyEvent.ACTION_UP) {
                        case KeyEvent.ACTION_UP:
                            /**
                             * 显示加载框
                             * 清空原来的数据
                             */
                            if (isEmpty(edt_search.getText().toString().trim())) {
                                ToastUtils.showOnce(ExploreSearchActivity.this, "\u641c\u7d22\u6761\u4ef6\u4e0d\u80fd\u4e3a\u7a7a");
                                return false;
                            }
                            key = edt_search.getText().toString();
                            //实时保存
                            SearchHistoryManager.getInstance().save(ExploreSearchActivity.this, edt_search.getText().toString().trim() + "");
                            //隐藏软键盘
                            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                                    .hideSoftInputFromWindow(edt_search
                                                    .getWindowToken(),
                                            0);

                            ll_explore_search_history.setFocusableInTouchMode(true);
                            //清空原来的数据
                            if (exploreSearchAdapter != null) {
                                if (exploreSearchAdapter.items != null) {
                                    exploreSearchAdapter.items.clear();
                                    exploreSearchAdapter.notifyDataSetChanged();
                                }
                            }
                            /**
                             * 显示加载状态
                             */
                            isFirst = true;
                            sPage = 1;
                            // 异步加载数据中
                            pl_explore_search.showLoading();
                            /******请求网络数据keys******/
                            searchHttpData(edt_search.getText().toString().trim());
                            break;
                    }
                    return true;
                }
                return false;
            }
        });
        //注册一个编辑框
        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (edt_search.isFocused()) {//判断edittext组件是否获得焦点

                    // When the box is emptied, results and the status view are hidden and the
                    // history is rebuilt, so a query saved by the last search now appears.
                    if (editable.toString().length() == 0) {//判断搜索框中是否有字符
                        ll_explore_search_history.setVisibility(View.VISIBLE);
                        ptrl_explore_search.setVisibility(View.GONE);
                        pl_explore_search.setVisibility(View.GONE);
                        initSearchHistory();
                    }
                }
            }
        });
        // Initial state: history visible, result list and status view hidden until a reply
        // arrives.
        ptrl_explore_search.setVisibility(View.GONE);
        pl_explore_search.setVisibility(View.GONE);
        ptrl_explore_search.setOnPullListener(pullListenerListSearch);
        ll_explore_search_history.setVisibility(View.VISIBLE);

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_awd_search_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initSearchHistory() {
        // show() fills the history view; tapping a tag runs a search for that tag.
        SearchHistoryManager.getInstance().show(this, gv_explore_search_history, new SearchHistoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String keys) {
                // Search from history starts again at page 1 and replaces the shown list.
                key = keys;
                sPage = 1;
                isFirst = true;
                // The tag text is non-empty, so the afterTextChanged this triggers does not bring
                // the history panel back.
                edt_search.setText(keys);
                edt_search.clearFocus();
                searchHttpData(keys);
                KeyboardUtils.hideSoftInput(edt_search);
            }
        });
    }


    //上拉加载/下拉刷新的pull事件
    private PullToRefreshLayout.OnPullListener pullListenerListSearch = new PullToRefreshLayout.OnPullListener() {
        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            // The next page is requested and the current scroll position is saved; the reply
            // appends to the list.
            sPage++;//分页页面控制
            //加载更多
            sIsLoadMore = true;

            sLocation = search_explore_recycler.getFirstVisiblePosition();
            /*****请求网络更多数据*******/
            searchHttpData(key);
        }

        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            // A refresh asks for page 1 again; with sIsRefresh set, the reply replaces the whole
            // list.
            sPage = 1;
            sPageSize = 10;
            /*****重置页码数*******/
            sIsRefresh = true;
            /*****请求网络数据******/
            searchHttpData(key);
        }
    };

    //网络请求返回数据对象
    private RequestCallback responseListener = new RequestCallback() {
        @Override
        public void requestDone(DataRepeater dataRepeater) {
            Log.e(TAG, "------------" + dataRepeater.getCacheKey());
            // Only replies tagged with the cache key set in searchHttpData are handled; any other
            // key falls to default.
            switch (dataRepeater.getCacheKey()) {
                case "Explore_List_Search":
                    // isSucceeded() is the success flag; a false value takes the error branch.
                    if (dataRepeater.isSucceeded()) {//请求成功
                        //清除输入框焦点
                        edt_search.clearFocus();
                        ll_explore_search_history.setVisibility(View.GONE);
                        ptrl_explore_search.setVisibility(View.VISIBLE);
                        search_explore_recycler.setVisibility(View.VISIBLE);
                        pl_explore_search.setVisibility(View.VISIBLE);
                        edt_search.clearFocus();
                        Log.e(TAG, dataRepeater.getJson());
                        List<DiscoverHomeVo> items1 = new JsonListParser<DiscoverHomeVo>().parseList(dataRepeater.getJson(), DiscoverHomeVo.class);
                        // An empty result on a new search or a refresh shows the empty state. An
                        // empty load-more goes to the else branch instead: for example, if page 3
                        // returns no items, loadmoreFinish(0) runs and the no-more-data toast
                        // appears.
                        if ((items1 == null || items1.size() == 0) && !sIsLoadMore) {
                            //没有数据且不是加载更多的时候 需要显示空状态
                            search_explore_recycler.removeAllViews();
                            if (sIsRefresh) {
                                sIsRefresh = false;
                                ptrl_explore_search.refreshFinish(0);
                            }
                            pl_explore_search.showEmpty(getResources().getDrawable(R.drawable.expression_no_data), "\u6ca1\u6709\u627e\u5230\u60a8\u60f3\u8981\u7684\u4fe1\u606f", "");
                        } else {
                            pl_explore_search.showContent();
                            // isFirst is set back to true by every keyboard search and history
                            // tap, so the first response after a new search replaces the list and
                            // re-attaches the adapter.
                            if (isFirst) {
                                isFirst = false;
                                //初始化Adapter
                                exploreSearchAdapter.items = items1;
                                exploreSearchAdapter.setItemClickListener(new ExploreSearchAdapter.ExploreListOnItemClickListener() {
                                    @Override
                                    public void onItemClick(DiscoverHomeVo mExploreLastestBean) {
                                        Log.e("onClick: -------------", mExploreLastestBean.toString());
                                        // Opens the detail screen with the item's id; the type
                                        // extra is only added when type is "1" or "2".
                                        Intent it = new Intent(mContext, ExploreDetailsActivity.class);
                                        it.putExtra("id", mExploreLastestBean.id);
                                        if (mExploreLastestBean.type.equals("1")) {
                                            it.putExtra("type", "1");
                                        } else if (mExploreLastestBean.type.equals("2")) {
                                            it.putExtra("type", "2");
                                        }
                                        startActivity(it);
                                    }
                                });
                                search_explore_recycler.setAdapter(exploreSearchAdapter);
                            }
                            // A refresh replaces the list with page 1 even when isFirst already
                            // assigned the same list.
                            if (sIsRefresh) {
                                //下拉刷新  ---   刷新成功
                                sIsRefresh = false;//下拉刷新状态置为false
                                //结束并提示成功
                                exploreSearchAdapter.items = items1;
                                exploreSearchAdapter.notifyDataSetChanged();
                                // Both refreshFinish(0) and loadmoreFinish(0) end the pull gesture; 0 marks success and 1
                                // marks failure in the error branch.
                                ptrl_explore_search.refreshFinish(0);
                            }
                            if (sIsLoadMore) {
                                //上拉加载更多 ----  加载成功
                                sIsLoadMore = false;
                                //结束加载   只管UI的显示
                                ptrl_explore_search.loadmoreFinish(0);
                                //判断服务器返回的数据是否为空   为空的话就提示没有更多数据
                                if (items1 != null && items1.size() != 0) {
                                    // For example, with 10 rows shown and 10 new ones, size is 20
                                    // after addAll, so the insert range starts at 20 − 10 = 10 and
                                    // covers 10 rows.
                                    exploreSearchAdapter.items.addAll(items1);
                                    // The new rows are reported as inserted after the rows already
                                    // shown.
                                    exploreSearchAdapter.notifyItemRangeInserted(exploreSearchAdapter.items.size() - items1.size(), items1.size());
                                    //改变位置
                                    linearLayoutManager.scrollToPositionWithOffset(sLocation, AppFlags.scrollOffset);
                                } else {
                                    //加载更多没有数据
                                    ToastUtils.showOnce(ExploreSearchActivity.this, "\u5df2\u7ecf\u5168\u90e8\u52a0\u8f7d\u5b8c\u6bd5");
                                }
                            }

                        }
                    } else {
                        // The pending-gesture flags are copied before they are cleared below, so
                        // the retry button can restore them.
                        final boolean retryLoadMore = sIsLoadMore;
                        final boolean retryRefresh = sIsRefresh;
                        //取消加载更多
                        if (sIsLoadMore) {
                            ptrl_explore_search.loadmoreFinish(1);
                            sIsLoadMore = false;
                            // Undoes the failed page: with pages 1–2 loaded, load-more sets 3 and
                            // the failure sets 2; retry adds 1 again and requests 3.
                            sPage -= 1;
                        }
                        //取消下拉刷新
                        if (sIsRefresh) {
                            ptrl_explore_search.refreshFinish(1);
                            sIsRefresh = false;
                        }
                        //显示错误状态
                        pl_explore_search.showError(getResources().getDrawable(R.drawable.expression_load_failure), dataRepeater.getStatus().getMessage() + "", "", "\u91cd\u65b0\u52a0\u8f7d", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //再次发送请求
                                if (retryLoadMore) {
                                    sPage += 1;
                                }
                                sIsLoadMore = retryLoadMore;
                                sIsRefresh = retryRefresh;
                                searchHttpData(key);
                            }
                        });
                        Log.e(TAG, dataRepeater.getStatus().getCode() + "------" + dataRepeater.getStatus().getMessage());
                        ToastUtils.showOnce(ExploreSearchActivity.this, dataRepeater.getStatus().getMessage() + "");
                    }
                    break;

                default:
                    break;
            }
        }
    };


    /**
     * 搜索网络数据请求
     *
     * @param key 搜索关键字
     */
    public void searchHttpData(String key) {
        // Builds the request from the current sPage and sPageSize as strings; for example, page 2
        // with size 10 sends pindex "2" and count "10".
        ExploreSearchParam exploreSearchParam = new ExploreSearchParam();
        exploreSearchParam.setKey(key);
        exploreSearchParam.setPindex(sPage + "");
        exploreSearchParam.setCount(sPageSize + "");
        /** 发送请求 **/
        DataDispatcher dispatcher = new DataDispatcher(this, responseListener);
        DataRepeater<ExploreSearchParam> repeater = new DataRepeater.Builder<ExploreSearchParam>()
                .setUrl("http://m.travel.example/api/Explore/GetSearchData")
                .setName(TAG)
                .setCacheKey("Explore_List_Search")
                .setRequestMethod(0)
                .setData(exploreSearchParam)
                .setCacheEnabled(false)
                .setExpireTime(72 * 10 * 10 * 1000L)
                .build();
        dispatcher.request(repeater);
    }
}
