/*
 * Search screen that shows saved search history as clickable tags until a keyword is searched,
 * then swaps to a paged result list for the category given by the "class" intent extra:
 * "TourLine", "ScenicsPot" or "Hotel". A search can start from the keyboard search action, from a
 * history tag, or at launch from a "searchContent" extra. Each one builds a request in
 * requestSearchResult and hands it to a DataDispatcher, which reports back through requestDone.
 * requestDone parses the JSON for the current category and either replaces the list (page 1) or
 * appends to it (later pages), and showMainView, showEmptyView and showErrorView switch what
 * ProgressLayout shows. The fields page and searchContent are state that every request reads, so
 * new searches, refresh and load-more set them before requesting.
 */
package com.pelvinia.liuda.activity.scenicspot;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.PullableRecyclerView;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.BaseActivity;
import com.pelvinia.liuda.activity.hotel.HotelDetailsActivity;
import com.pelvinia.liuda.activity.tourLine.GamelineDetailsActivity;
import com.pelvinia.liuda.adapter.GamelineAdapter;
import com.pelvinia.liuda.adapter.ScenicspotsAdapter;
import com.pelvinia.liuda.adapter.hotel.HotelListAdapter;
import com.pelvinia.liuda.datacenter.DataDispatcher;
import com.pelvinia.liuda.datacenter.DataRepeater;
import com.pelvinia.liuda.datacenter.RequestCallback;
import com.pelvinia.liuda.datacenter.storage.RealmHistoryCache;
import com.pelvinia.liuda.model.GameLineInfoEntity;
import com.pelvinia.liuda.model.ScenicspotItemEntity;
import com.pelvinia.liuda.model.SearchResultEntity;
import com.pelvinia.liuda.model.hotel.HotelListItem;
import com.pelvinia.liuda.model.request.RequestGamelineHotEntity;
import com.pelvinia.liuda.model.request.RequestSearchEntity;
import com.pelvinia.liuda.utils.KeyboardUtils;
import com.pelvinia.liuda.utils.GsonUtils;
import com.pelvinia.liuda.utils.StringUtils2;
import com.pelvinia.liuda.utils.ToastUtils;
import com.pelvinia.liuda.view.LoadingView;
import com.pelvinia.liuda.view.SearchEditText;
import com.pelvinia.liuda.view.flow.FlowView;
import com.pelvinia.liuda.view.typeview.ProgressLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 景点历史搜索界面
 */

public class HistorySearchActivity extends BaseActivity implements PullToRefreshLayout.OnPullListener,GamelineAdapter.AdapterListener,ScenicspotsAdapter.onItemClickCallBack,
        HotelListAdapter.OnHotelListItemClickListener
        ,RequestCallback, FlowView.OnItemClickListener {
    @BindView(R.id.ed_searchContent)
    SearchEditText edSearchContent;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.ll_history)
    LinearLayout llHistory;
    @BindView(R.id.flowView)
    FlowView flowView;
    @BindView(R.id.freshLayout)
    PullToRefreshLayout refreshLayout;
    @BindView(R.id.resultRv)
    PullableRecyclerView resultRv;
    @BindView(R.id.progressLayout)
    ProgressLayout progressLayout;
    /**
     * Category key from the "class" extra; it picks the URL, the request body, the JSON element
     * type and the adapter.
     */
    private String className;
    /**
     * Keyword of the last search; refresh, load-more and the error retry all resend it.
     */
    private String searchContent;
    private GamelineAdapter bottomAdapter;
    private List<GameLineInfoEntity> gameLineEntitys = new ArrayList<>();
    private List<ScenicspotItemEntity> scenicspotEntitys = new ArrayList<>();
    private List<HotelListItem> hotelEntitys=new ArrayList<>();
    private DataDispatcher dataManager;
    private ScenicspotsAdapter potAdapter;
    private HotelListAdapter hotelAdapter;
    /**
     * History keywords in the order given to flowView; onHistoryItemClickListener indexes into
     * this same list, so the two must stay in step.
     */
    private List<String> historys;
    /**
     * 1-based page for the next request; requestDone checks page == 1 to decide between replacing
     * the list and appending to it.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scenicspot_search);
        // Must run before addListener and initData, because both use the bound view fields.
        ButterKnife.bind(this);
        addListener();
        initData();
    }

    private void addListener() {
        // The dispatcher reports results back to this activity through requestDone.
        dataManager = new DataDispatcher(this,  this);
        refreshLayout.setOnPullListener(this);
        flowView.setOnItemClickListener(this);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        edSearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action starts a search; returning false leaves the
                // event unconsumed, so the editor keeps its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchContent = edSearchContent.getText().toString();
                    // A new keyword always restarts at page 1, so requestDone replaces the old
                    // results instead of appending to them.
                    page = 1;
                    if (StringUtils2.isNotEmpty(searchContent)) {
                        // The keyword is saved under "liuda_home", the same type initView reads
                        // history from, so it appears as a tag the next time history is shown.
                        RealmHistoryCache.getInstance().save(searchContent, "liuda_home");
                        LoadingView.showLoading(HistorySearchActivity.this);
                        edSearchContent.clearFocus();
                        KeyboardUtils.hideKeyboard(edSearchContent, getBaseContext());
                        requestSearchResult(searchContent);
                    } else {
                        ToastUtils.showOnce(getBaseContext(), "请输入关键字搜索");
                    }
                }
                return false;
            }
        });
        edSearchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field returns to the history view and reloads the history from the
                // cache, which picks up keywords saved since the last load.
                if (StringUtils2.isEmpty(s.toString()))
                    initView();
            }
        });
    }

    private void initData() {
        className = getIntent().getStringExtra("class");
        searchContent = getIntent().getStringExtra("searchContent");
        edSearchContent.setFocusableInTouchMode(true);
        edSearchContent.requestFocus();
        if (StringUtils2.isEmpty(searchContent)) {
            initView();
        } else {
            // setText also fires afterTextChanged, but the text is non-empty there, so the history
            // view is not shown over the pending search.
            edSearchContent.setText(searchContent);
            edSearchContent.clearFocus();
            // The first search uses ProgressLayout's loading state, while later searches use
            // LoadingView; requestDone dismisses LoadingView in both cases.
            progressLayout.showLoading();
            requestSearchResult(searchContent);
        }
    }

    private void initView() {
        progressLayout.showContent();
        historys = RealmHistoryCache.getInstance().queryTypeClass("liuda_home");
        // Reversed in place, so the tags appear in the opposite of the cache's query order;
        // history clicks index into this reversed list.
        Collections.reverse(historys);
        // With no history, setData is skipped and flowView keeps whatever it showed before.
        if (!historys.isEmpty()) {
            flowView.setData(historys);
        }
        llHistory.setVisibility(View.VISIBLE);
        // Only one of history and results is visible at a time; showMainView does the reverse
        // swap.
        refreshLayout.setVisibility(View.GONE);
    }

    private void requestSearchResult(String searchKey) {

        String url = getRquestUrl(className);
        Object data;
        // Hotel searches send a RequestSearchEntity with "3" as its first argument and no page.
        // The other categories send the current page with a page size of 10, so a second load-more
        // after a new search asks for page 3 of size 10.
        if (className.equals("Hotel")) {
            data = new RequestSearchEntity(String.valueOf(3), searchKey);
        } else {
            data = new RequestGamelineHotEntity(searchKey, page, 10);
        }
        // Caching is disabled for this request; the expiry works out to 2 × 60 × 60 × 1000 =
        // 7,200,000 ms, which is two hours.
        DataRepeater repeater = new DataRepeater.Builder<>()
                .setData(data)
                .setUrl(url)
                .setName(TAG)
                .setCacheKey("HOT")
                .setRequestMethod(1)
                .setCacheEnabled(false)
                .setExpireTime(2 * 60 * 60 * 1000L)
                .build();
        dataManager.request(repeater);
    }

    /**
     * Maps the category key to its endpoint; an unknown key matches no case, so the result stays
     * the empty string.
     */
    private String getRquestUrl(String className) {
        String url = "";
        switch (className) {
            case "ScenicsPot":
                url = "http://api.travel.example/api/Scenic/GetScenicList";
                break;
            case "TourLine":
                url = "http://api.travel.example/api/TourLine/GetTourLine";
                break;
            case "Hotel":
                url = "http://api.travel.example/api/TourLine/GetHomeTrvlLineList";
                break;
        }
        return url;
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Advances the page before requesting, so requestDone sees page > 1 and appends.
        page++;
        requestSearchResult(searchContent);
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Resetting to 1 makes requestDone replace the list and build a new adapter.
        page = 1;
        requestSearchResult(searchContent);
    }

    /**
     * Item click from the tour-line or scenic-spot list. className decides which list the position
     * indexes, and any category other than "TourLine" is treated as scenic spots.
     */
    @Override
    public void onItemClickListener(int position) {
        if (className.equals("TourLine")) {
            GameLineInfoEntity infoEntity = gameLineEntitys.get(position);
            Intent gameLineDetailsActivity = new Intent(HistorySearchActivity.this, GamelineDetailsActivity.class);
            gameLineDetailsActivity.putExtra("id", infoEntity.getId());
            startActivity(gameLineDetailsActivity);
        } else {
            ScenicspotItemEntity itemEntity = scenicspotEntitys.get(position);
            Intent scenicspotDetailsIntent = new Intent(HistorySearchActivity.this, ScenicspotDetailsActivity.class);
            scenicspotDetailsIntent.putExtra("id", itemEntity.getId());
            startActivity(scenicspotDetailsIntent);
        }
    }

    @Override
    public void onClick(int position, HotelListItem item) {
        // The item argument is not used; the id comes from hotelEntitys at the same position, the
        // list the hotel adapter was built with.
        HotelListItem itemEntity = hotelEntitys.get(position);
        Intent hotelDetailsIntent = new Intent(HistorySearchActivity.this, HotelDetailsActivity.class);
        hotelDetailsIntent.putExtra("id", itemEntity.getId());
        startActivity(hotelDetailsIntent);
    }

    @Override
    public void requestDone(DataRepeater repeater) {
        // Dismissed first, for both success and failure.
        LoadingView.dismissLoading();
        // isSucceeded is the success branch here. Anything else goes to the error view with the
        // status code.
        if (repeater.isSucceeded()) {
            List entityList;
            // Each category parses the same JSON into its own element type. A null or empty page 1
            // shows the empty view, while a null or empty later page only shows a toast saying
            // everything has been loaded.
            switch (className) {
                case "TourLine":
                    entityList = GsonUtils.fromJson(repeater.getJson(), new TypeToken<List<GameLineInfoEntity>>(){}.getType());
                    if (page == 1) {
                        // refreshFinish and loadmoreFinish get 0 on success here and 1 in the
                        // failure branch, ending whichever pull gesture started the request.
                        refreshLayout.refreshFinish(0);
                        if (entityList == null || entityList.size() == 0) {
                            showEmptyView();
                        } else {
                            // Page 1 replaces the field with the parsed list, and showMainView
                            // then wraps this same list object in a new adapter. That is why later
                            // addAll calls plus notifyDataSetChanged are enough to show appended
                            // pages.
                            gameLineEntitys = entityList;
                            showMainView();
                        }
                    } else {
                        refreshLayout.loadmoreFinish(0);
                        if (entityList == null || entityList.size() == 0) {
                            ToastUtils.showOnce(getBaseContext(), "已经全部加载完毕");
                        } else {
                            gameLineEntitys.addAll(entityList);
                            // notifyDataSetChanged is enough here because the adapter holds the
                            // same list object that addAll just grew.
                            bottomAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
                case "ScenicsPot":
                    entityList = GsonUtils.fromJson(repeater.getJson(), new TypeToken<List<ScenicspotItemEntity>>(){}.getType());
                    if (page == 1) {
                        refreshLayout.refreshFinish(0);
                        if (entityList == null || entityList.size() == 0) {
                            showEmptyView();
                        } else {
                            scenicspotEntitys = entityList;
                            showMainView();
                        }
                    } else {
                        refreshLayout.loadmoreFinish(0);
                        if (entityList == null || entityList.size() == 0) {
                            ToastUtils.showOnce(getBaseContext(), "已经全部加载完毕");
                        } else {
                            scenicspotEntitys.addAll(entityList);
                            // Same pattern as tour lines: the scenic adapter shares
                            // scenicspotEntitys, so appending and notifying shows the new page.
                            potAdapter.notifyDataSetChanged();

                        }
                    }
                    break;
                case "Hotel":
                    // For hotels every response replaces the list whatever the page, and emptiness
                    // is judged by getHotelCount instead of the list size.
                    if (page == 1) {
                        refreshLayout.refreshFinish(0);
                    } else {
                        refreshLayout.loadmoreFinish(0);
                    }
                    SearchResultEntity resultEntity = GsonUtils.fromJson(repeater.getJson(), new TypeToken<SearchResultEntity>(){}.getType());
                    if (resultEntity.getHotelCount()==0) {
                        showEmptyView();
                    } else {
                        hotelEntitys = resultEntity.getHotel();
                        showMainView();
                    }
                    break;
            }
        } else {
            // A failed request also ends the active refresh or load-more gesture before the error
            // view appears.
            if (page == 1) {
                refreshLayout.refreshFinish(1);
            } else {
                refreshLayout.loadmoreFinish(1);
            }
            showErrorView(repeater.getStatus().getCode());
        }

    }

    private void showEmptyView() {
        // Shows the no-data image with a not-found message and an empty third text.
        Drawable drawable = getResources().getDrawable(R.drawable.expression_no_data);
        progressLayout.showEmpty(drawable, "没有找到您想要的信息", "");
    }

    private void showErrorView(int status) {
        // Retry reuses the current searchContent and page, so after a failed load-more of page 3,
        // retry asks for page 3 again.
        View.OnClickListener retryListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoadingView.showLoading(HistorySearchActivity.this);
                requestSearchResult(searchContent);
            }
        };
        // A status of -3 picks the network-error image and any other code picks the load-failure
        // image; the text and retry button are the same in both.
        if (status == -3) {
            Drawable drawable = getResources().getDrawable(R.drawable.expression_network_error);
            progressLayout.showError(drawable, "", "加载失败，点击重试", "重新加载", retryListener);
        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.expression_load_failure);
            progressLayout.showError(drawable, "", "加载失败，点击重试", "重新加载", retryListener);
        }
    }

    /**
     * Builds a fresh layout manager and adapter on every call, so the adapter from a previous
     * search is replaced instead of reused.
     */
    private void showMainView() {
        progressLayout.showContent();
        llHistory.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        resultRv.setLayoutManager(layoutManager);

        switch (className) {
            case "TourLine":
                bottomAdapter = new GamelineAdapter(this, gameLineEntitys);
                resultRv.setAdapter(bottomAdapter);
                bottomAdapter.setAdapterListener(this);
                break;

            case "ScenicsPot":
                potAdapter = new ScenicspotsAdapter(this, scenicspotEntitys);
                resultRv.setAdapter(potAdapter);
                potAdapter.setOnItemClickCallBack(this);
                break;

            case "Hotel":
                // The hotel adapter takes mContext, a field not declared in this class, together
                // with the row layout for each item.
                hotelAdapter = new HotelListAdapter(mContext, hotelEntitys, R.layout.layout_hotel_list_item);
                resultRv.setAdapter(hotelAdapter);
                hotelAdapter.setItemClickListener(this);
                break;
        }
    }

    /**
     * Tag click from flowView: the position indexes historys, the reversed list that was passed to
     * setData.
     */
    @Override
    public void onHistoryItemClickListener(int position) {
        edSearchContent.clearFocus();
        searchContent = historys.get(position);
        page = 1;
        // setText fires afterTextChanged, which does nothing here because the text is non-empty.
        edSearchContent.setText(searchContent);
        KeyboardUtils.hideKeyboard(edSearchContent, this);
        LoadingView.showLoading(this);
        requestSearchResult(searchContent);
    }




}
