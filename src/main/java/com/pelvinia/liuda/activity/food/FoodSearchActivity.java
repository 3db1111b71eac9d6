/*
 * Runs a paged food search for a query that is passed in, typed, or picked from saved history, and
 * switches the screen between a search-history panel and a pull-to-refresh result list. Each
 * search path sets key and pageIndex and then calls findFood, and the response comes back through
 * requestDone. requestDone replaces the list when pageIndex is 1 and appends to it for any later
 * page. Pull gestures change pageIndex and set isRefresh or isLoadMore, so requestDone can close
 * the gesture that started the request. ButterKnife.bind has to run before init, because init uses
 * the injected views.
 */
package com.pelvinia.liuda.activity.food;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.PullableRecyclerView;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.BaseActivity;
import com.pelvinia.liuda.adapter.FoodAdapter;
import com.pelvinia.liuda.datacenter.DataRepeater;
import com.pelvinia.liuda.datacenter.RequestManager;
import com.pelvinia.liuda.datacenter.storage.RealmHistoryCache;
import com.pelvinia.liuda.datacenter.DataDispatcher;
import com.pelvinia.liuda.datacenter.RequestCallback;
import com.pelvinia.liuda.interfaces.ItemClickListener;
import com.pelvinia.liuda.model.food.FoodParam;
import com.pelvinia.liuda.model.food.FoodVo;
import com.pelvinia.liuda.utils.ToastUtils;
import com.pelvinia.liuda.utils.KeyboardUtils;
import com.pelvinia.liuda.utils.JsonListParser;
import com.pelvinia.liuda.view.LoadingView;
import com.pelvinia.liuda.view.SearchEditText;
import com.pelvinia.liuda.view.flow.FlowView;
import com.pelvinia.liuda.view.typeview.ProgressLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 美食搜索
 */

public class FoodSearchActivity extends BaseActivity implements View.OnClickListener, TextView.OnEditorActionListener, RequestCallback, ItemClickListener {
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.edt_search)
    SearchEditText edt_search;

    @BindView(R.id.progressLayout)
    ProgressLayout progressLayout;
    @BindView(R.id.recyclerview)
    PullableRecyclerView recyclerview;

    @BindView(R.id.ptrl_food_list)
    PullToRefreshLayout ptrl_food_list;
    @BindView(R.id.ll_search_history)
    LinearLayout ll_search_history;

    @BindView(R.id.flowView)
    FlowView flowView;


    private FoodAdapter adapter;
    private DataDispatcher dataManager;
    /**
     * The query sent as the request name. It is set from the intent extra, the trimmed input, or a
     * history entry before each search.
     */
    private String key;
    /**
     * Set by a pull-down and cleared in requestDone after refreshFinish, so ordinary searches
     * never call refreshFinish.
     */
    private boolean isRefresh = false;
    private boolean isLoadMore = false;
    /**
     * The 1-based page sent as pindex. Page 1 means the response replaces the list; a higher page
     * means it is appended. For example, two pull-ups after a search send 2 and then 3.
     */
    private int pageIndex = 1;
    private int pageCount = 10;
    /**
     * The items behind the adapter. requestDone replaces this list with the parsed first page and
     * extends it for later pages, and onItemClick reads ids from it by position.
     */
    private ArrayList<FoodVo> foodVos = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_food_search);
        ButterKnife.bind(this);
        // init must come before findFood, because requestDone uses the adapter that init creates.
        init();
        Intent intent = getIntent();
        key = intent.getStringExtra("searchContent");
        // A non-empty searchContent extra starts a page-1 search at once, with the list showing
        // and the keyboard hidden. Otherwise the history panel is shown and the keyboard is raised
        // for typing.
        if (!TextUtils.isEmpty(key)) {
            ll_search_history.setVisibility(View.GONE);
            ptrl_food_list.setVisibility(View.VISIBLE);
            edt_search.setText("" + key);
            pageIndex = 1;
            progressLayout.showLoading();
            findFood();
            edt_search.clearFocus();
            KeyboardUtils.hideKeyboard(edt_search, this);
        } else {
            ll_search_history.setVisibility(View.VISIBLE);
            ptrl_food_list.setVisibility(View.GONE);
            KeyboardUtils.showKeyboard(edt_search, this);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.edt_search:
                // A successful search clears focus from the field, so a tap brings back the cursor
                // and the keyboard.
                edt_search.setCursorVisible(true);
                KeyboardUtils.showKeyboard(edt_search, this);
                break;
        }
    }


    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // On send or Enter, an empty trimmed query shows a toast and returns false. A non-empty
        // query returns true. Every other action returns false.
        if (actionId == EditorInfo.IME_ACTION_SEND
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            if (isEmpty(edt_search.getText().toString().trim())) {
                ToastUtils.showOnce(this, "搜索条件不能为空");
            } else {
                return true;
            }
        }
        return false;
    }


    @Override
    public void finish() {
        // Cancels requests registered under TAG, which is the name findFood gives each request,
        // and hides the keyboard before the activity closes.
        RequestManager.getInstance().cancel(TAG);
        KeyboardUtils.hideKeyboard(edt_search, this);
        super.finish();
    }

    /**
     * 初始化UI
     */
    public void init() {
        //返回
        tv_cancel.setOnClickListener(this);

        //请输入搜索关键字
        edt_search.setHint("商户名/地名或菜名");
        edt_search.setFocusableInTouchMode(true);
        edt_search.requestFocus();
        edt_search.setOnClickListener(this);

        //初始化搜索历史
        initSearchHistory();

        edt_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // The search runs only on the key-up half. A hardware Enter key delivers both down
                // and up, so it still searches once. The down half is consumed without doing
                // anything.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // event is null when the action comes from the IME send button rather than a
                    // key, so that case is treated like the key-up half.
                    switch (event == null ? KeyEvent.ACTION_UP : event.getAction()) {
                        case KeyEvent.ACTION_UP:
                            String s = edt_search.getText().toString();
                            if (isEmpty(s)) {
                                ToastUtils.showOnce(FoodSearchActivity.this, "搜索条件不能为空");
                                return false;
                            }else{
                                // The entry is saved under the liuda_home type, which
                                // initSearchHistory reads back the next time the history panel is
                                // rebuilt.
                                RealmHistoryCache.getInstance().save(s, "liuda_home");
                                KeyboardUtils.hideKeyboard(edt_search, getBaseContext());//隐藏键盘
                                ll_search_history.setFocusableInTouchMode(true);
                                key=edt_search.getText().toString().trim();

                                // pageIndex is reset here, so a new search made after paging
                                // requests the first page.
                                pageIndex = 1;
                                findFood();
                            }

                            break;
                    }
                    // Every send or Enter event, down or up, is reported as handled.
                    return true;
                }
                return false;
            }
        });
        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // If the field is cleared or holds only spaces, the result list is hidden and the
                // history panel is rebuilt, so it shows the entries saved by earlier searches.
                String trim = edt_search.getText().toString().trim();
                if ("".equals(trim)) {
                    progressLayout.showEmpty(null, "", "");
                    ll_search_history.setVisibility(View.VISIBLE);
                    ptrl_food_list.setVisibility(View.GONE);
                    initSearchHistory();
                }
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts with foodVos. After that, requestDone passes new contents in through
        // setData.
        adapter = new FoodAdapter(this, foodVos);
        recyclerview.setAdapter(adapter);
        ptrl_food_list.setOnPullListener(pullListener);
        adapter.setOnItemClickListener(this);

        KeyboardUtils.showKeyboard(edt_search, this);


    }


    /**
     * 请求美食列表
     */
    private void findFood() {
        // Builds the request from key, pageIndex and pageCount, and sends locationName empty. Each
        // call creates a new DataDispatcher with this activity as the callback. It names the
        // request TAG so finish can cancel it, and gives it the cache key FOOD_FIND_LIST, which
        // requestDone switches on. The cache flag is false. The expire time of 7200000 ms works
        // out to two hours.
        FoodParam requestParam = new FoodParam();
        requestParam.name = key;
        requestParam.locationName = "";
        requestParam.pindex = pageIndex;
        requestParam.count = pageCount;
        dataManager = new DataDispatcher(this, this);
        DataRepeater dataRepeater = new DataRepeater.Builder<>()
                .setUrl("http://food-api.example/api/Food/GetFoodList")
                .setName(TAG)
                .setCacheKey("FOOD_FIND_LIST")
                .setRequestMethod(1)
                .setCacheEnabled(Boolean.valueOf(false))
                .setData(requestParam)
                .setExpireTime(7200000L)
                .build();
        dataManager.request(dataRepeater);

    }


    private PullToRefreshLayout.OnPullListener pullListener = new PullToRefreshLayout.OnPullListener() {
        @Override
        public void onRefresh(PullToRefreshLayout pullRLayout) {
            // A pull-down restarts at page 1. The flag tells requestDone to close the refresh
            // gesture.
            pageIndex = 1;
            isRefresh = true;
            findFood();
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullRLayout) {
            // The page number goes up before the response arrives, and requestDone never lowers
            // it. So after page 2, this pull asks for page 3 whatever the result.
            pageIndex++;
            isLoadMore = true;
            findFood();
        }
    };

    private void showErrorView(int status) {

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoadingView.showLoading(FoodSearchActivity.this);
                findFood();
            }
        };
        // Status -3 picks the expression_network_error image, and any other status picks
        // expression_load_failure. Both offer a retry that shows LoadingView and calls findFood
        // again with the current key and pageIndex.
        if (status==-3){
            Drawable expression_network_error = getResources().getDrawable(R.drawable.expression_network_error);
            progressLayout.showError(expression_network_error, "", "加载失败，点击重试", "重新加载", listener);
        }else {
            Drawable drawable = getResources().getDrawable(R.drawable.expression_load_failure);
            progressLayout.showError(drawable, "", "加载失败，点击重试", "重新加载", listener);
        }
    }

    /**
     * 网络请求完成，加载ui
     */
    @Override
    public void requestDone(DataRepeater dataRepeater) {
        // Every response first shows content, dismisses any LoadingView left from a retry, and
        // hides the history panel, before branching on the cache key.
        progressLayout.showContent();
        LoadingView.dismissLoading();
        ll_search_history.setVisibility(View.GONE);
        switch (dataRepeater.getCacheKey()) {
            case "FOOD_FIND_LIST":

                // pageIndex decides the branch. Page 1 replaces the list; any later page appends
                // to it.
                if (pageIndex == 1) {
                    // isSucceeded is the success branch here; anything else is shown as an error
                    // view.
                    if (dataRepeater.isSucceeded()) {
                        edt_search.clearFocus();
                        KeyboardUtils.hideKeyboard(edt_search, this);
                        if (isRefresh) {
                            isRefresh = false;
                            // refreshFinish gets 0 on success and 1 on failure. The flag is reset
                            // first, so each refresh is finished once.
                            ptrl_food_list.refreshFinish(0);
                        }
                        ptrl_food_list.setVisibility(View.VISIBLE);

                        // foodVos now points at a new parsed list, and later pages are appended to
                        // that list.
                        foodVos = (ArrayList<FoodVo>) new JsonListParser<FoodVo>().parseList(dataRepeater.getJson(), FoodVo.class);
                        // A null or empty first page clears the adapter and shows the no-data
                        // view, and foodVos stays null or empty.
                        if (foodVos == null || foodVos.size() == 0) {
                            adapter.setData(null);
                            // Pull-up stays disabled until a later search returns results.
                            ptrl_food_list.setPullUpEnable(false);
                            Drawable drawable = getResources().getDrawable(R.drawable.expression_no_data);
                            progressLayout.showEmpty(drawable, "没有找到您想要的信息", "");
                            return;
                        }
                        // Pull-up is turned on again whenever a first page has items.
                        ptrl_food_list.setPullUpEnable(true);
                        adapter.setData(foodVos);

                    } else {
                        if (isRefresh) {
                            isRefresh = false;
                            ptrl_food_list.refreshFinish(1);
                        }
                        showErrorView(dataRepeater.getStatus().getCode());
                    }
                } else {
                    if (dataRepeater.isSucceeded()) {
                        if (isLoadMore) {
                            isLoadMore = false;
                            ptrl_food_list.loadmoreFinish(0);
                        }
                        ArrayList<FoodVo> foodVos1 = (ArrayList<FoodVo>) new JsonListParser<FoodVo>().parseList(dataRepeater.getJson(), FoodVo.class);
                        // An empty later page only shows the all-loaded toast. Pull-up stays on,
                        // so another pull asks for the next page number.
                        if (foodVos1 == null || foodVos1.size() == 0) {
                            ToastUtils.showOnce(this, "已经全部加载完毕");
                            return;
                        }
                        // For example, a first page of 10 plus a second page of 10 gives 20 items,
                        // and the whole list is passed to the adapter again.
                        foodVos.addAll(foodVos1);
                        adapter.setData(foodVos);
                    } else {
                        // On failure the error view is shown, and the load-more gesture is closed
                        // with code 1.
                        showErrorView(dataRepeater.getStatus().getCode());
                        if (isLoadMore) {
                            isLoadMore = false;
                            ptrl_food_list.loadmoreFinish(1);
                        }

                    }
                }
                break;

            default:
                break;

        }

    }

    /**
     * 点击进入美食详情
     */
    @Override
    public void onItemClick(View view, int position) {
        Intent info = new Intent(this, FoodDetailActivity.class);
        // position is used as an index into foodVos, the list last passed to the adapter. The
        // item's id goes to FoodDetailActivity under the id extra.
        info.putExtra("id", foodVos.get(position).id);
        mContext.startActivity(info);
    }


    /**
     * 初始化搜索历史
     */
    private void initSearchHistory() {
        // Reloads the entries saved under liuda_home into the flow view. The listener keeps this
        // loaded list, so a tap indexes the entries currently on screen and starts a page-1 search
        // with the chosen text.
        final List<String> historys = RealmHistoryCache.getInstance().queryTypeClass("liuda_home");
        flowView.setData(historys);
        flowView.setOnItemClickListener(new FlowView.OnItemClickListener() {
            @Override
            public void onHistoryItemClickListener(int position) {
                edt_search.clearFocus();
                String s = historys.get(position);
                edt_search.setText(s);
                key = s;
                pageIndex = 1;
                findFood();
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isOk = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Log.e("---------------", "1");
            // Back first hides both the history panel and the result list if either is showing,
            // which leaves only the search bar. A back press closes the screen only when both are
            // already hidden.
            if (ptrl_food_list.getVisibility() == View.VISIBLE || ll_search_history.getVisibility() == View.VISIBLE) {
                ll_search_history.setVisibility(View.GONE);
                ptrl_food_list.setVisibility(View.GONE);
            } else {
                finish();
            }
            isOk = false;
        }
        // Back always returns false here, and every other key goes to the superclass.
        return keyCode == KeyEvent.KEYCODE_BACK ? isOk : super.onKeyDown(keyCode, event);
    }

}
