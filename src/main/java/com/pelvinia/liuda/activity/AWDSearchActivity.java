/*
 * Search screen that sends a typed or history keyword to the search endpoint and shows paged
 * results in a pull-to-refresh list. A keyboard search or a tap on a history tag resets paging and
 * calls searchHttpData, which sends the keyword with the page index and page size.
 * responseLinstener then hides the history panel and, depending on isFirst, sIsLoadMore and
 * sIsRefresh, builds a new adapter, appends to it or replaces its items. Pulling down reloads page
 * 1 and pulling up requests the next page, both with the stored key. Tapping a result opens a
 * detail screen chosen by the item's type fields.
 */
package com.pelvinia.liuda.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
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
import com.pelvinia.liuda.AppFlags;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.competition.CompetitionDetailActivity;
import com.pelvinia.liuda.activity.explore.ExploreDetailsActivity;
import com.pelvinia.liuda.adapter.AWDSearchAdapter;
import com.pelvinia.liuda.adapter.SearchHistoryAdapter;
import com.pelvinia.liuda.datacenter.DataDispatcher;
import com.pelvinia.liuda.datacenter.DataRepeater;
import com.pelvinia.liuda.datacenter.RequestCallback;
import com.pelvinia.liuda.model.RecommendVo;
import com.pelvinia.liuda.model.request.ExploreSearchParam;
import com.pelvinia.liuda.utils.JsonListParser;
import com.pelvinia.liuda.utils.KeyboardUtils;
import com.pelvinia.liuda.utils.ToastUtils;
import com.pelvinia.liuda.utils.searchhistory.SearchHistoryManager;
import com.pelvinia.liuda.utils.searchhistory.SearchHistoryView;
import com.pelvinia.liuda.view.ClearEditText;
import com.pelvinia.liuda.view.typeview.ProgressLayout;

import java.util.List;

/**
 *  全轮驱动搜索
 */

public class AWDSearchActivity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView img_back;//返回

    @BindView(R.id.edt_search)
    ClearEditText edt_search;//搜索

    @BindView(R.id.ll_explore_search_history)
    LinearLayout ll_explore_search_history;//历史容器

    @BindView(R.id.shv_awds2)
    com.pelvinia.liuda.utils.searchhistory.SearchHistoryView shv_awds2;//历史标签

    @BindView(R.id.search_explore_recycler)
    PullableRecyclerView search_explore_recycler;//搜索列表

    @BindView(R.id.ptrl_awd_search)
    PullToRefreshLayout ptrl_awd_search;//容器

    @BindView(R.id.tv_awd_search_cancel)
    TextView tv_awd_search_cancel;//取消按钮

    @BindView(R.id.pl_awd_search)
    ProgressLayout pl_awd_search;//没有搜索结果的文本提示

    Unbinder bind;//注解

    private LinearLayoutManager linearLayoutManager;//布局管理

    /**
     * 1-based page index sent as pindex; set to 1 by a new search or refresh, raised by one per
     * load-more and lowered again if that load-more fails.
     */
    private int sPage = 1;//当前页
    /**
     * Page size sent as count; refresh sets it back to 10 and nothing else changes it.
     */
    private int sPageSize = 10;//页面数据
    /**
     * sIsRefresh and sIsLoadMore mark which pull gesture is waiting, so the shared result handler
     * knows whether to close the header or the footer; each is cleared when its response arrives.
     */
    private boolean sIsRefresh = false;//是否需要刷新
    private boolean sIsLoadMore = false;//是否需要加载更多
    /**
     * Keyword reused by refresh, load-more and the error-retry button; a keyboard search stores
     * the raw field text, a history tap stores the tag text.
     */
    private String key;
    /**
     * First visible row captured just before a load-more, used to scroll back to that row after
     * the new items are inserted.
     */
    private int sLocation = 0;
    /**
     * While true, the next successful result builds a new adapter instead of appending to the old
     * one; a new keyboard or history search sets it back to true.
     */
    private boolean isFirst = true;
    /**
     * Created on the first successful result of each search and null until then, which is why the
     * keyboard handler checks it before clearing.
     */
    private AWDSearchAdapter awdSearchAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_awdsearch2);
        bind = ButterKnife.bind(this);//注解
        initView();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Hides the keyboard whenever the screen stops being visible, for example after a result
        // opens a detail screen.
        hideInputMethod();
    }

    /**
     * 隐藏软键盘
     */
    public void hideInputMethod() {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(edt_search.getWindowToken(), 0);
    }

    private void initView() {
        // The field starts focused, which the text watcher's isFocused check needs in order to
        // show history when the field is emptied.
        edt_search.setFocusableInTouchMode(true);
        edt_search.requestFocus();

        // Fills the history tags at once because the history panel is the first thing shown.
        initSearchHistory();
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        search_explore_recycler.setLayoutManager(linearLayoutManager);

        /**
         * 监听键盘的搜索按钮
         */
        edt_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME send action or an Enter key is handled; anything else returns false
                // and is left to the framework.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    //软键盘的发送按钮不带按键事件
                    switch (event != null ? event.getAction() : KeyEvent.ACTION_UP) {
                        case KeyEvent.ACTION_UP:
                            // The trimmed text is checked; a rejected query shows a toast and
                            // returns false, leaving the event unhandled.
                            if (isEmpty(edt_search.getText().toString().trim())) {
                                ToastUtils.showOnce(AWDSearchActivity.this,"搜索条件不能为空");
                                return false;
                            } else {
                                key = edt_search.getText().toString();//获取搜索关键字
                                SearchHistoryManager.getInstance().save(AWDSearchActivity.this,edt_search.getText().toString().trim()+"");//保存进"最近搜索"
                                hideInputMethod();//隐藏软键盘
                                ll_explore_search_history.setFocusableInTouchMode(true);
                                // Old rows are cleared at once so the previous results don't stay
                                // visible while the new request loads; isFirst then makes the
                                // response build a fresh adapter.
                                if (awdSearchAdapter != null
                                        && awdSearchAdapter.items != null) {
                                    awdSearchAdapter.items.clear();
                                    awdSearchAdapter.notifyDataSetChanged();
                                }
                                isFirst = true;//是否第一次显示页面
                                sPage = 1;
                                pl_awd_search.showLoading();//显示加载中
                                searchHttpData(edt_search.getText().toString().trim());
                            }
                    }
                    return true;
                }
                return false;
            }
        });

        /**
         * 搜索框监听，检测没有内容的时候"最近搜索"
         */
        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only a field that is emptied while it has focus switches back to history; a
                // successful search clears focus, so the results stay on screen until the user
                // edits the field again.
                if (editable.length() == 0) {
                    if (edt_search.isFocused() == true) {
                        ll_explore_search_history.setVisibility(View.VISIBLE);
                        ptrl_awd_search.setVisibility(View.GONE);//搜索列表容器
                        pl_awd_search.setVisibility(View.GONE);//隐藏没有数据的文字提示
                        // Rebuilt each time so that a keyword saved by the last search shows up
                        // among the tags.
                        initSearchHistory();//初始化"最近搜索"
                    }
                }
            }
        });

        // Until a search succeeds, only the history panel is visible.
        ptrl_awd_search.setVisibility(View.GONE);//搜索列表容器
        pl_awd_search.setVisibility(View.GONE);//隐藏没有数据的文字提示
        ptrl_awd_search.setOnPullListener(pullListenerListSearch);//刷新，加载
        ll_explore_search_history.setVisibility(View.VISIBLE);

        /**
         * 返回
         */
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tv_awd_search_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * 搜索结果刷新加载的监听事件
     */
    private PullToRefreshLayout.OnPullListener pullListenerListSearch = new PullToRefreshLayout.OnPullListener() {
        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            // sPage is raised before the request; the error branch lowers it again so a failed
            // page is not skipped.
            sPage += 1;//下一页
            sIsLoadMore = true;
            sLocation = search_explore_recycler.getFirstVisiblePosition();
            searchHttpData(key);
        }

        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            // Refresh reloads page 1 with the same keyword; the handler then replaces the
            // adapter's items instead of appending to them.
            sPage = 1;
            sPageSize = 10;
            sIsRefresh = true;
            searchHttpData(key);
        }
    };

    /**
     * 搜索接口
     *
     * @param keys
     */
    public void searchHttpData(String keys) {
        // Page number and size are sent as strings: sPage 3 with sPageSize 10 gives pindex "3" and
        // count "10".
        ExploreSearchParam param = new ExploreSearchParam();
        param.setKey(keys);
        param.setPindex(sPage + "");
        param.setCount(sPageSize + "");
        // A new dispatcher is made for each request with the application context; every reply goes
        // to responseLinstener, which picks it out by the cache key set below.
        DataDispatcher dispatcher = new DataDispatcher(getApplicationContext(), responseLinstener);

        // In requestDone isSucceeded being true means the server call succeeded; false is the
        // failure branch.
        DataRepeater.Builder builder = new DataRepeater.Builder<List<RecommendVo>>()
                                        .setUrl("http://app.example/api/AllWheelDrive/GetSearchData")
                                        .setName(TAG)
                                        .setCacheKey("AWD_HOME_SEARCH")
                                        .setRequestMethod(0)
                                        .setData(param)
                                        .setCacheEnabled(false)
                                        .setExpireTime(7200000L);

        dispatcher.request(builder.build());
    }

    /**
     * 搜索结果监听事件
     */
    RequestCallback responseLinstener = new RequestCallback() {
        @Override
        public void requestDone(DataRepeater repeater) {
            // Replies are routed by cache key; only AWD_HOME_SEARCH is handled and any other key
            // is ignored.
            switch (repeater.getCacheKey()) {
                case "AWD_HOME_SEARCH":
                    // Cache is turned off, so true here means fresh server data, not a cached copy.
                    if (repeater.isSucceeded()) {
                        // Clearing focus keeps the text watcher from switching back to history
                        // while results are shown.
                        edt_search.clearFocus();
                        Log.e(TAG, repeater.getJson());
                        ll_explore_search_history.setVisibility(View.GONE);//历史记录容器
                        ptrl_awd_search.setVisibility(View.VISIBLE);//列表容器
                        search_explore_recycler.setVisibility(View.VISIBLE);//列表
                        pl_awd_search.setVisibility(View.VISIBLE);//重新刷新数据的文字提示
                        JsonListParser parser = new JsonListParser<RecommendVo>();
                        List awd_search = parser.parseList(repeater.getJson(), RecommendVo.class);
                        // Since && binds tighter than ||, this reads (list non-empty) ||
                        // load-more; an empty load-more page still comes here so it can close the
                        // footer and report the end, instead of replacing the list with the empty
                        // view.
                        if (null != awd_search
                                && awd_search.size() != 0 || sIsLoadMore) {
                            pl_awd_search.showContent();
                            if (isFirst) {//是否第一次显示页面
                                isFirst = false;
                                awdSearchAdapter = new AWDSearchAdapter(AWDSearchActivity.this, awd_search);
                                awdSearchAdapter.setOnItemClickListener(awdHomeListOnItemClickListener);
                                search_explore_recycler.setAdapter(awdSearchAdapter);
                            }
                            if (sIsLoadMore) {//是否需要加载更多
                                sIsLoadMore = false;
                                // loadmoreFinish(0) and loadmoreFinish(1) close the load-more footer; refreshFinish(0) and refreshFinish(1) close
                                // the pull-to-refresh header.
                                ptrl_awd_search.loadmoreFinish(0);//加载成功
                                // The break leaves the switch and skips the refresh block; the
                                // rows already shown stay as they are.
                                if (awd_search == null || awd_search.size() == 0) {
                                    ToastUtils.showOnce(AWDSearchActivity.this,"已经全部加载完毕");
                                    break;
                                } else {
                                    awdSearchAdapter.items.addAll(awd_search);
                                    // Insertion starts at the old size: with 10 rows and a 4-item
                                    // page the list grows to 14, and rows 10 to 13 are announced
                                    // (start 14 - 4 = 10, count 4).
                                    awdSearchAdapter.notifyItemRangeInserted(awdSearchAdapter.items.size() - awd_search.size(), awd_search.size());
                                    // Scrolls back to the row that was first visible when the pull
                                    // began, offset by AppFlags.scrollOffset, so the list does not
                                    // jump.
                                    linearLayoutManager.scrollToPositionWithOffset(sLocation, AppFlags.scrollOffset);
                                }
                            }
                            if (sIsRefresh) {//是否需要刷新列表
                                sIsRefresh = false;
                                ptrl_awd_search.refreshFinish(0);//刷新成功
                                // Page 1 becomes the whole item list, dropping any pages loaded
                                // before the refresh.
                                awdSearchAdapter.items = awd_search;
                                awdSearchAdapter.notifyDataSetChanged();
                            }
                        } else {//什么都没搜索出来
                            if (sIsRefresh) {
                                sIsRefresh = false;
                                ptrl_awd_search.refreshFinish(0);//刷新成功
                            }
                            // A new search or a refresh that finds nothing removes the old rows
                            // and shows the empty view.
                            search_explore_recycler.removeAllViews();
                            pl_awd_search.showEmpty(getResources().getDrawable(R.drawable.expression_no_data), "没有找到您想要的信息", "");
                        }
                    } else {//服务器加载失败
                        // The pending flags are copied before they are reset, so the retry button
                        // can repeat the same kind of request.
                        final boolean retryLoadMore = sIsLoadMore;
                        final boolean retryRefresh = sIsRefresh;
                        if (sIsLoadMore) {
                            ptrl_awd_search.loadmoreFinish(1);//加载失败
                            sIsLoadMore = false;
                            // Undoes the increment from onLoadMore: a failed pull for page 3
                            // leaves sPage at 2, and retry raises it back to 3.
                            sPage -= 1;
                        }
                        if (sIsRefresh) {
                            ptrl_awd_search.refreshFinish(1);//刷新失败
                            sIsRefresh = false;
                        }
                        pl_awd_search.showError(getResources().getDrawable(R.drawable.expression_load_failure), "" + repeater.getStatus().getMessage(), "", "重新加载", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Restores the page and flags of the failed request, then resends
                                // it with the stored key; a failed first search retries page 1
                                // with both flags false.
                                if (retryLoadMore) {
                                    sPage += 1;
                                }
                                sIsLoadMore = retryLoadMore;
                                sIsRefresh = retryRefresh;
                                searchHttpData(key);
                            }
                        });
                        Log.e(TAG, repeater.getStatus().getMessage());
                    }
                    break;
            }
        }
    };

    /**
     * 初始化"最近搜索"
     */
    private void initSearchHistory() {
        // A tap on a history tag starts a new search from page 1, like a keyboard search, but it
        // neither saves to history nor clears the current adapter first.
        SearchHistoryManager.getInstance().show(this, shv_awds2, new SearchHistoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String searchKey) {
                hideInputMethod();//隐藏键盘
                key = searchKey;//关键字
                isFirst = true;
                sPage = 1;
                // Setting non-empty text does not trigger the history switch, because the text
                // watcher only acts on empty text.
                edt_search.setText(searchKey);//关键字
                searchHttpData(searchKey);
                edt_search.clearFocus();//操作输入框失去焦点
                KeyboardUtils.hideKeyboard(edt_search);
            }
        });
    }

    /**
     * 发现搜索列表的点击事件
     */
    AWDSearchAdapter.AWDSearchListOnItemClickListener awdHomeListOnItemClickListener = new AWDSearchAdapter.AWDSearchListOnItemClickListener() {
        @Override
        public void onItemClick(RecommendVo item) {
            // The target screen depends on type: 1 opens a competition detail; 2 opens
            // PersonalCustomizedActivity when heroType is 1 and HeroMeetDetailActivity otherwise;
            // 3 opens an explore detail. Other types do nothing.
            if (item.getType() == 1) {
                Intent intent = new Intent(AWDSearchActivity.this.getApplicationContext(), CompetitionDetailActivity.class);
                intent.putExtra("id", item.getId());
                intent.putExtra("source", "SOURCEDRIVER");
                startActivity(intent);
            } else if (item.getType() == 2) {
                if (item.getHeroType() == 1) {
                    Intent intent = new Intent(AWDSearchActivity.this.getApplicationContext(), PersonalCustomizedActivity.class);
                    intent.putExtra("id", item.getId());
                    intent.putExtra("type", "1");
                    startActivity(intent);//跳转至"个人定制游"
                } else {
                    Intent intent = new Intent(AWDSearchActivity.this.getApplicationContext(), HeroMeetDetailActivity.class);
                    intent.putExtra("id", item.getId());
                    intent.putExtra("source", "SOURCEDRIVER");
                    // Set just before HeroMeetDetailActivity is launched; this screen only writes
                    // the flag.
                    AppFlags.heroMeetRefresh = true;
                    Log.e("AWDHomeMAdapter", "--id--" + item.getId());
                    startActivity(intent);//跳转至"行家见面"
                }
            } else if (item.getType() == 3) {
                Intent intent = new Intent(AWDSearchActivity.this.getApplicationContext(), ExploreDetailsActivity.class);//跳转至"发现详情"
                intent.putExtra("id", item.getId());
                intent.putExtra("source", "SOURCEDRIVER");
                // An explore item opens only with a non-empty exploreType; values other than "1"
                // or "2" still open the screen, but without a type extra.
                if (item.getExploreType() != null
                        && !"".equals(item.getExploreType())) {
                    if (item.getExploreType().equals("1")) {
                        intent.putExtra("type", "1");
                    } else if (item.getExploreType().equals("2")) {
                        intent.putExtra("type", "2");
                    }
                    startActivity(intent);
                } else {
                    ToastUtils.showOnce(getApplicationContext(), "无科探索类型数据");
                }
            }
        }
    };
}
