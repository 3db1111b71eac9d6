/*
 * Lets the user pick a topic to link by loading topic pages from the server into a pull-to-refresh
 * list, then returns the tapped topic's id and name as the result. Every load goes through
 * requestData, which sends page, pageSize and the search key. The single responseListener uses the
 * flags isFirst, sIsRefresh and sIsLoadMore to decide whether to build the adapter, replace its
 * items or append to them. A search or the error retry sets isFirst, a pull-down sets sIsRefresh
 * and a pull-up sets sIsLoadMore, and each flag is cleared when its reply is handled.
 */
package com.pelvinia.liuda.activity.travelrecord;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.PullableRecyclerView;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.BaseActivity;
import com.pelvinia.liuda.adapter.travelrecord.TravelTopicListAdapter;
import com.pelvinia.liuda.datacenter.DataDispatcher;
import com.pelvinia.liuda.datacenter.DataRepeater;
import com.pelvinia.liuda.datacenter.RequestCallback;
import com.pelvinia.liuda.model.topic.TopicRelatedListItem;
import com.pelvinia.liuda.model.travelrecord.TravelTopicLinkParam;
import com.pelvinia.liuda.utils.JsonListParser;
import com.pelvinia.liuda.utils.KeyboardUtils;
import com.pelvinia.liuda.utils.ToastUtils;
import com.pelvinia.liuda.view.ClearEditText;
import com.pelvinia.liuda.view.LoadingView;
import com.pelvinia.liuda.view.typeview.ProgressLayout;

import java.util.List;

//关联话题

public class TravelLinkTopicListActivity extends BaseActivity {

    @BindView(R.id.et_travel_add_topic_search)
    ClearEditText et_travel_add_topic_search;
    @BindView(R.id.et_travel_add_topic_cancel)
    TextView et_travel_add_topic_cancel;

    @BindView(R.id.ptrl_travel_add_topic)
    PullToRefreshLayout ptrl_travel_add_topic;


    @BindView(R.id.rv_travel_add_topic)
    PullableRecyclerView rv_travel_add_topic;


    @BindView(R.id.pl_travel_add_topic)
    ProgressLayout pl_travel_add_topic;

    @BindView(R.id.rl_travel_add_topic_cancel)
    RelativeLayout rl_travel_add_topic_cancel;


    Unbinder unbinder;

    private LinearLayoutManager linearLayoutManager;
    /**
     * isFirst stays true until a reply is handled. While it is true, the reply builds a new layout
     * manager and adapter instead of changing existing items.
     */
    private boolean isFirst = true;
    /**
     * location keeps the first visible position taken at the moment of a load-more pull.
     */
    private int location = 0;
    /**
     * page starts at 1 and is sent as a string. Load more increments it, while refresh, a new
     * search and the error retry set it back to 1.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * sIsRefresh and sIsLoadMore mark which pull is waiting for a reply, so the callback knows
     * which pull to finish with success or failure.
     */
    private boolean sIsRefresh = false;
    private boolean sIsLoadMore = false;
    private TravelTopicListAdapter travelTopicListAdapter;
    private List<TopicRelatedListItem> list;
    /**
     * key is the search text sent with every request. It starts empty, so the first load from init
     * carries no search text.
     */
    private String key = "";

    private void init() {
        // The progress layout shows its loading state until the first reply switches it to
        // content, empty or error.
        pl_travel_add_topic.showLoading();
        ptrl_travel_add_topic.setOnPullListener(onPullListener);
        rl_travel_add_topic_cancel.setOnClickListener(this);
        //键盘搜索监听
        et_travel_add_topic_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int event, KeyEvent key) {
                boolean handled = false;
                // The branch runs for the keyboard's send action or for an Enter key event. With
                // an Enter key event only ACTION_UP starts a search, so one press does not search
                // twice, yet handled is still true for the ACTION_DOWN half.
                if (event == EditorInfo.IME_ACTION_SEND || key != null && key.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    // the soft keyboard's action comes without a key event
                    switch (key != null ? key.getAction() : KeyEvent.ACTION_UP) {
                        case KeyEvent.ACTION_UP:
                            TravelLinkTopicListActivity.this.key = et_travel_add_topic_search.getText().toString();
                            // A new search resets to page 1 and isFirst, so the reply rebuilds the
                            // adapter from scratch instead of refreshing or appending.
                            TravelLinkTopicListActivity.this.page = 1;
                            TravelLinkTopicListActivity.this.isFirst = true;
                            // An empty key stops here after page and isFirst were already reset,
                            // and returning true marks the action as consumed.
                            if ("".equals(TravelLinkTopicListActivity.this.key)) {
                                ToastUtils.showOnce(TravelLinkTopicListActivity.this, "搜索内容不能为空");
                                return true;
                            }
                            // The keyboard is hidden and a loading view shown; the isFirst branch
                            // of the reply dismisses that loading view.
                            KeyboardUtils.hideKeyboard(TravelLinkTopicListActivity.this.et_travel_add_topic_search);
                            LoadingView.showLoading(TravelLinkTopicListActivity.this);
                            requestData();
                            break;
                    }
                    handled = true;
                }
                return handled;
            }

        });

        // The initial load asks for page 1 with pageSize 10 and an empty key.
        requestData();
    }


    private PullToRefreshLayout.OnPullListener onPullListener = new PullToRefreshLayout.OnPullListener() {
        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            // Example: after the first page is shown, a pull-up asks for page 2 with pageSize 10.
            TravelLinkTopicListActivity.this.page = TravelLinkTopicListActivity.this.page + 1;
            sIsLoadMore = true;
            location = rv_travel_add_topic.getFirstVisiblePosition();
            requestData();

        }

        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            TravelLinkTopicListActivity.this.page = 1;
            // Refresh also resets pageSize to 10; no other code in this class changes it.
            TravelLinkTopicListActivity.this.pageSize = 10;
            sIsRefresh = true;
            requestData();

        }
    };

    //获取话题列表
    private void requestData() {
        // Each call creates a new DataDispatcher reporting to responseListener. The "TOPIC_LIST"
        // cache key is the value the callback switches on. page and pageSize are sent as strings,
        // for example "2" and "10".
        new DataDispatcher(this, responseListener).request(
                new DataRepeater.Builder<>()
                        .setUrl("http://api.travel.example/api/Topic/GetRelatedTopic")
                        .setName(TAG).setCacheKey("TOPIC_LIST")
                        .setRequestMethod(0)
                        .setData(new TravelTopicLinkParam("" + page, "" + pageSize, key))
                        .setCacheEnabled(false)
                        .setExpireTime(DateUtils.HOUR_IN_MILLIS * 2)
                        .build());
    }

    private RequestCallback responseListener = new RequestCallback() {
        @Override
        public void requestDone(DataRepeater repeater) {
            Log.e(TAG, "------------" + repeater.getCacheKey());
            // A reply whose cache key is not "TOPIC_LIST" matches no case and is ignored.
            switch (repeater.getCacheKey()) {
                case "TOPIC_LIST":
                    // isSucceeded() marks the success branch here; every other result goes to the
                    // error branch.
                    if (repeater.isSucceeded()) {
                        JsonListParser<TopicRelatedListItem> parser = new JsonListParser<>();
                        // list is reassigned on each successful reply to the page just parsed.
                        list = parser.parseList(repeater.getJson(), TopicRelatedListItem.class);
                        // On a first load with no rows, the empty view is shown and break leaves
                        // the switch, so the refresh and load-more handling below is skipped for
                        // that reply.
                        if (isFirst) {
                            LoadingView.dismissLoading();
                            isFirst = false;
                            if (list == null || list.size() == 0) {
                                pl_travel_add_topic.showEmpty(getResources().getDrawable(R.drawable.expression_no_data),
                                        "没有找到您想要的信息", "");
                                break;
                            } else {
                                pl_travel_add_topic.showContent();
                                // The adapter and layout manager are created again on every first
                                // load, so a new search replaces the old adapter entirely.
                                linearLayoutManager = new LinearLayoutManager(TravelLinkTopicListActivity.this);
                                travelTopicListAdapter = new TravelTopicListAdapter(TravelLinkTopicListActivity.this, list, R.layout.travel_link_topic_item);
                                travelTopicListAdapter.setItemClickListener(new TravelTopicListAdapter.OnItemClick() {
                                    @Override
                                    public void onItemClick(TopicRelatedListItem model) {
                                            // A tapped topic returns its id under "id" and its
                                            // title under "name" with RESULT_OK, then closes the
                                            // screen.
                                            Intent intent = new Intent();
                                            intent.putExtra("id", model.getId());
                                            intent.putExtra("name", model.getTitle());
                                            setResult(RESULT_OK, intent);
                                            finish();
                                    }
                                });
                                rv_travel_add_topic.setLayoutManager(linearLayoutManager);
                                rv_travel_add_topic.setAdapter(travelTopicListAdapter);
                            }
                        }
                        // Refresh replaces the adapter's items with the new page; refreshFinish(0) ends the
                        // pull in the success state.
                        if (sIsRefresh) {
                            sIsRefresh = false;
                            ptrl_travel_add_topic.refreshFinish(0);//刷新完成
                            travelTopicListAdapter.items = list;
                            travelTopicListAdapter.notifyDataSetChanged();
                        }

                        if (sIsLoadMore) {//加载更多
                            sIsLoadMore = false;
                            ptrl_travel_add_topic.loadmoreFinish(0);
                            // Load more appends the page to the existing items; loadmoreFinish(0) ends the pull
                            // in the success state.
                            int start = travelTopicListAdapter.items.size();
                            travelTopicListAdapter.items.addAll(list);
                            // The new rows are reported as inserted after the rows already shown.
                            travelTopicListAdapter.notifyItemRangeInserted(start, list.size());
                        }

                    } else {
                        // On failure only the pending pull is finished, with code 1, and the
                        // adapter's items are left unchanged.
                        if (sIsRefresh) {
                            sIsRefresh = false;
                            ptrl_travel_add_topic.refreshFinish(1);//刷新失败
                        }
                        if (sIsLoadMore) {//加载更多
                            sIsLoadMore = false;
                            ptrl_travel_add_topic.loadmoreFinish(1);
                        }
                        Log.e(TAG, repeater.getStatus().getCode() + "------" + repeater.getStatus().getMessage());//服务器错误
                        ToastUtils.showOnce(TravelLinkTopicListActivity.this, "" + repeater.getStatus().getMessage());
                        // The error view offers a retry that reloads from the first page with the
                        // current key.
                        pl_travel_add_topic.showError(getResources().getDrawable(R.drawable.expression_load_failure), repeater.getStatus().getMessage() + "", "", "重新加载", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                page = 1;
                                isFirst = true;
                                requestData();
                            }
                        });
                    }
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_travel_add_topic_cancel:
                // The cancel row returns RESULT_CANCELED with no data, unlike a tapped topic.
                setResult(RESULT_CANCELED);
                finish();
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_travel_link_topic_list);
        // Views must be bound before init, because init registers listeners on them and starts the
        // first request.
        unbinder = ButterKnife.bind(this);
        init();
    }
}
