/*
 * Searches one of three kinds of content (topics, travel records or market items), picked by the
 * SOURCE intent extra, and shows the results page by page in a pull-to-refresh list, with a saved
 * search-history panel in place of results when none are shown. init wires the search box, the
 * history panel and the pull listener, and switchUI installs the one adapter that matches the
 * source. Every search goes through toSearch and findData, which send a request with cache key
 * LIST for the current pageIndex. requestDone receives each finished request and routes by cache
 * key: LIST goes to switchListOnRefresh on page 1 or switchListOnLoadMore otherwise, and the
 * praise keys update the topic at postion_topic. pageIndex, isRefresh, isLoadMore, isLoading and
 * postion_topic carry state from the request methods to that callback.
 */
package com.pelvinia.liuda.activity.topic;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.PullableRecyclerView;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.BaseActivity;
import com.pelvinia.liuda.activity.micromarket.MicroMarketDetailsActivity;
import com.pelvinia.liuda.activity.mine.HomePageActivity;
import com.pelvinia.liuda.activity.travelrecord.TravelRecordDetailsActivity;
import com.pelvinia.liuda.adapter.micromarket.MicroMaarketListAdapter;
import com.pelvinia.liuda.adapter.topic.TopicAdapter;
import com.pelvinia.liuda.adapter.travelrecord.TravelListAdapter;
import com.pelvinia.liuda.datacenter.DataRepeater;
import com.pelvinia.liuda.datacenter.RequestManager;
import com.pelvinia.liuda.datacenter.storage.RealmHistoryCache;
import com.pelvinia.liuda.datacenter.DataDispatcher;
import com.pelvinia.liuda.datacenter.RequestCallback;
import com.pelvinia.liuda.dialog.ShareDialog;
import com.pelvinia.liuda.interfaces.LikeListener;
import com.pelvinia.liuda.model.MarketItemEntity;
import com.pelvinia.liuda.model.micromarket.MarketListParam;
import com.pelvinia.liuda.model.micromarket.MarketMainVo;
import com.pelvinia.liuda.model.request.ShareParam;
import com.pelvinia.liuda.model.topic.TopicAllVo;
import com.pelvinia.liuda.model.topic.TopicParam;
import com.pelvinia.liuda.model.topic.TopicPraiseParam;
import com.pelvinia.liuda.model.topic.TopicVo;
import com.pelvinia.liuda.model.travelrecord.TravelListItem;
import com.pelvinia.liuda.model.travelrecord.TravelListParam;
import com.pelvinia.liuda.utils.ToastUtils;
import com.pelvinia.liuda.utils.KeyboardUtils;
import com.pelvinia.liuda.utils.PraiseHelper;
import com.pelvinia.liuda.utils.JsonListParser;
import com.pelvinia.liuda.utils.searchhistory.SearchHistoryManager;
import com.pelvinia.liuda.view.LoadingView;
import com.pelvinia.liuda.view.SearchEditText;
import com.pelvinia.liuda.view.SpaceItemDecoration;
import com.pelvinia.liuda.view.flow.FlowView;
import com.pelvinia.liuda.view.typeview.ProgressLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * requestDone is the RequestCallback method that handles every request sent from here, telling
 * requests apart only by their cache key; the activity is also the click listener for the cancel
 * button and the search box.
 */
public class JhSearchActivity extends BaseActivity implements RequestCallback {
    @BindView(R.id.ptrl_list)
    PullToRefreshLayout ptrl_list;
    @BindView(R.id.edt_search)
    SearchEditText et_search;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.flowView)
    FlowView flowView;
    @BindView(R.id.ll_history)
    LinearLayout ll_history;
    @BindView(R.id.recyclerview)
    PullableRecyclerView recyclerview;
    /**
     * Keyword sent with every search request. It is set from the KEY extra, a history tap or the
     * search box on submit; pull gestures and retries reuse the last value rather than re-reading
     * the box.
     */
    private String searchStr = "";
    /**
     * Set only by the pull-to-refresh gesture so that requestDone knows to end the refresh
     * animation with 0 or 1 and then clear the flag.
     */
    private boolean isRefresh = false;
    /**
     * Set only by the pull-up gesture; requestDone ends the load-more animation and clears the
     * flag, whether the page succeeded or failed.
     */
    private boolean isLoadMore = false;
    /**
     * One-based page number. Page 1 replaces the list and higher pages append to it; onLoadMore
     * increments it before requesting, and every new search sets it back to 1.
     */
    private int pageIndex = 1;
    /**
     * Page size, sent as the count of every search request.
     */
    private int pageCount = 10;
    /**
     * Gates the history panel in the focus listener; it starts true and nothing here changes it.
     */
    private boolean hasHistory = true;

    @BindView(R.id.tv_tab)
    TextView tv_tab;
    /**
     * Created in onCreate before init runs, because init can start a search right away; findTopic,
     * findTravel and both praise requests send through it.
     */
    DataDispatcher dataManager;
    /**
     * Expected to be "topic", "travel" or "market"; any other value makes findData and switchUI do
     * nothing.
     */
    private String source = "";//话题、微游记 或者 微市场
    /**
     * Replaced by the parsed list on every page-1 topic result, and later praise clicks and praise
     * responses index into it by position.
     */
    private ArrayList<TopicVo> lst_topic = new ArrayList<>();
    private TopicAdapter adapter_topic;

    private TravelListAdapter adapter_travel;//微游记
    private MicroMaarketListAdapter adapter_market;//微市场

    /**
     * The like-count view of the latest travel like or unlike tap. The praise callback writes to
     * whichever view is stored here when it runs, so it is shared by all taps.
     */
    private TextView currentLike;
    @BindView(R.id.progressLayout)
    ProgressLayout progressLayout;

    private ArrayList<TravelListItem> lst_travel = new ArrayList<>();
    private ArrayList<MarketItemEntity> lst_market = new ArrayList<>();

    /**
     * Both gestures search with the current searchStr through toSearch: refresh hides history and
     * restarts at page 1, and load more asks for the next page.
     */
    private PullToRefreshLayout.OnPullListener pullListener = new PullToRefreshLayout.OnPullListener() {
        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            pageIndex++;
            isLoadMore = true;
            toSearch();
        }

        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            ll_history.setVisibility(View.GONE);
            pageIndex = 1;
            isRefresh = true;
            toSearch();
        }
    };

    /**
     * All three searches use cache key LIST, so requestDone handles them the same way and relies
     * on source again to pick the parser.
     */
    private void findData() {
        switch (source) {
            case "topic":
                findTopic();
                break;
            case "travel":
                findTravel();
                break;
            case "market":
                findMarket();
                break;
            default:
                break;
        }
    }

    /**
     * 搜索微市场
     */
    private void findMarket() {
        // The market search takes page number, page size, an empty string and the keyword as its
        // arguments.
        MarketListParam param = new MarketListParam(pageIndex, pageCount, "", searchStr);
        // Unlike the topic and travel searches, this one builds a new DataDispatcher for each call
        // instead of using dataManager.
        new DataDispatcher(this, this).request(
                new DataRepeater.Builder<>()
                        .setUrl("http://api.travel.example/api/MicroMarket/GetAllMicroMarket")
                        .setName(TAG)
                        .setCacheKey("LIST")
                        .setRequestMethod(0)
                        .setCacheEnabled(false)
                        .setData(param)
                        .setExpireTime(7200000L)
                        .build()
        );
    }

    /**
     * 搜索话题
     */
    private void findTopic() {
        // Topic parameters are set field by field; Code is left empty and key carries the search
        // keyword.
        TopicParam param = new TopicParam();
        param.pindex = pageIndex;
        param.count = pageCount;
        param.Code = "";
        param.key = searchStr;
        // Caching is turned off, so each page is fetched again rather than read from the LIST
        // cache entry.
        DataRepeater repeater = new DataRepeater.Builder<>()
                .setUrl("http://api.travel.example/api/Topic/GetAllTopic")
                .setName(TAG)
                .setCacheKey("LIST")
                .setRequestMethod(0)
                .setData(param)
                .setCacheEnabled(false)
                .setExpireTime(7200000L)
                .build();
        dataManager.request(repeater);
    }

    /**
     * 查询全部微游记
     */
    private void findTravel() {
        // Page number and size go in as strings, so page 2 of 10 is sent as "2" and "10".
        TravelListParam param = new TravelListParam(pageIndex + "", pageCount + "", "500", "500", searchStr);
        DataRepeater repeater = new DataRepeater.Builder<>()
                .setUrl("http://api.travel.example/api/Travel/GetAllTravel")
                .setName(TAG)
                .setCacheKey("LIST")
                .setRequestMethod(0)
                .setCacheEnabled(false)
                .setData(param)
                .setExpireTime(7200000L)
                .build();
        dataManager.request(repeater);
    }

    private void initSearchHistory() {
        // History is read under the same type string that the submit handler saves to, so new
        // searches appear the next time this runs.
        final List<String> list = RealmHistoryCache.getInstance().queryTypeClass("jianghu_home");
        // The final list is captured by the click listener below, so a tap maps to a position in
        // the list as loaded by this call; the focus listener calls this again to reload it.
        flowView.setData(list);
        flowView.setOnItemClickListener(new FlowView.OnItemClickListener() {
            @Override
            public void onHistoryItemClickListener(int position) {
                et_search.clearFocus();//小技巧:失去焦点,不弹出键盘
                searchStr = list.get(position);
                et_search.setText(searchStr);
                // A history tap restarts at page 1 but, unlike a typed search, neither saves
                // history nor shows the loading dialog.
                pageIndex = 1;
                toSearch();
            }
        });
    }

    /**
     * Status code -3 picks the network-error drawable and every other code the load-failure
     * drawable; the texts and the retry action are the same for both.
     */
    private void showErrorView(int code) {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry runs toSearch with the current pageIndex, so a failed load-more asks for
                // the same page again.
                LoadingView.showLoading(JhSearchActivity.this);
                toSearch();
            }
        };
        if (code == -3) {
            Drawable drawable = getResources().getDrawable(R.drawable.expression_network_error);
            progressLayout.showError(
                    drawable,
                    "",
                    "加载失败，点击重试", "重新加载",
                    listener);
        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.expression_load_failure);
            progressLayout.showError(
                    drawable,
                    "",
                    "加载失败，点击重试", "重新加载",
                    listener);
        }


    }

    /**
     * 根据来源刷新 加载更多
     */
    private void switchListOnLoadMore(String source, String json) {
        // Appends one more page to the list of the current source. Each branch parses the JSON its
        // own way and shows an all-loaded toast when the page is empty.
        switch (source) {
            case "topic":
                TopicAllVo topicAllVo = new Gson().fromJson(json, TopicAllVo.class);
                // A null parse result changes nothing; a missing or empty topic list only shows
                // the toast.
                if (topicAllVo != null) {
                    if (topicAllVo.topic != null && topicAllVo.topic.size() != 0) {
                        lst_topic.addAll(topicAllVo.topic);
                        adapter_topic.setTopics(lst_topic);
                    } else {
                        ToastUtils.showOnce(JhSearchActivity.this, "已经全部加载完毕");
                    }
                }
                break;
            case "travel":
                // The parser's list result is cast to ArrayList to match the field type.
                ArrayList<TravelListItem> items = (ArrayList<TravelListItem>) new JsonListParser<TravelListItem>().parseList(json, TravelListItem.class);
                // An empty page shows the all-loaded toast before the append below runs.
                if (items == null || items.size() == 0) {
                    ToastUtils.showOnce(JhSearchActivity.this, "已经全部加载完毕");
                }
                adapter_travel.items.addAll(items);
                // The new rows are reported as inserted after the rows already shown, however
                // many items came back.
                adapter_travel.notifyItemRangeInserted(adapter_travel.items.size() - items.size(), items.size());
                break;
            case "market":
                MarketMainVo marketMainVo = new Gson().fromJson(json, MarketMainVo.class);
                // Nothing changes and no toast shows unless the market page holds at least one
                // item.
                if (marketMainVo != null && marketMainVo.micro != null && marketMainVo.micro.size() > 0) {
                    ArrayList<MarketItemEntity> lst = marketMainVo.micro;
                    if (lst == null || lst.size() == 0) {
                        ToastUtils.showOnce(JhSearchActivity.this, "已经全部加载完毕");
                    }
                    // The count is taken before addData so that the difference afterwards is the
                    // number of rows added; for example, with 10 rows shown and 10 added this
                    // reports insertion at 10 for 10 rows.
                    int start = adapter_market.getItemCount();
                    // lst_market is the adapter's own list, so the page is added once, through
                    // the adapter.
                    adapter_market.addData(lst);
                    // Like the travel branch, the rows the adapter gained are reported as inserted
                    // after the rows already shown.
                    adapter_market.notifyItemRangeInserted(start, adapter_market.getItemCount() - start);

                }
                break;
            default:
                break;
        }
    }

    /**
     * 根据来源刷新列表
     */
    private void switchListOnRefresh(String source, String json) {
        // Shows the list and its content before parsing; each branch then switches to the empty
        // view and hides the list and tab label when the first page has no items.
        ll_history.setVisibility(View.GONE);
        ptrl_list.setVisibility(View.VISIBLE);
        progressLayout.showContent();
        switch (source) {
            case "topic":
                TopicAllVo topicAllVo = new Gson().fromJson(json, TopicAllVo.class);
                if (topicAllVo != null && topicAllVo.topic != null) {
                    // From here on lst_topic is the parsed list, so praise taps and praise
                    // responses index into the new results.
                    lst_topic = topicAllVo.topic;
                    if (lst_topic == null || lst_topic.size() == 0) {
                        // Passing null clears the topics shown before the empty view appears.
                        adapter_topic.setTopics(null);
                        ptrl_list.setVisibility(View.GONE);
                        tv_tab.setVisibility(View.GONE);
                        Drawable drawable = getResources().getDrawable(R.drawable.expression_no_data);
                        progressLayout.showEmpty(
                                drawable,
                                "没有找到您想要的信息",
                                ""
                        );
                    } else {
                        adapter_topic.setTopics(lst_topic);
                    }
                } else {
                    // Reached when the response could not be parsed or had no topic list, and
                    // handled like an empty list.
                    adapter_topic.setTopics(null);
                    ptrl_list.setVisibility(View.GONE);
                    tv_tab.setVisibility(View.GONE);
                    Drawable drawable = getResources().getDrawable(R.drawable.expression_no_data);

                    progressLayout.showEmpty(
                            drawable,
                            "没有找到您想要的信息",
                            ""
                    );
                }
                break;
            case "travel":
                // The old travel list is emptied before the field is replaced by the parsed list.
                if (lst_travel != null && lst_travel.size() > 0) {
                    lst_travel.clear();
                }
                lst_travel = (ArrayList<TravelListItem>) new JsonListParser<TravelListItem>().parseList(json, TravelListItem.class);
                if (lst_travel == null || lst_travel.size() == 0) {
                    // On an empty or null result the adapter gets that same value before the empty
                    // view is shown.
                    adapter_travel.items = lst_travel;
                    adapter_travel.notifyDataSetChanged();
                    ptrl_list.setVisibility(View.GONE);
                    tv_tab.setVisibility(View.GONE);
                    Drawable drawable = getResources().getDrawable(R.drawable.expression_no_data);
                    progressLayout.showEmpty(
                            drawable,
                            "没有找到您想要的信息",
                            ""
                    );
                } else {
                    adapter_travel.items = lst_travel;
                    adapter_travel.notifyDataSetChanged();
                }
                break;
            case "market":
                if (lst_market != null && lst_market.size() > 0) {
                    lst_market.clear();
                }
                MarketMainVo marketMainVo = new Gson().fromJson(json, MarketMainVo.class);
                // A page with items replaces lst_market and hands it to the adapter; the empty
                // branch does not call setData, it only notifies the adapter and shows the empty
                // view.
                if (marketMainVo != null && marketMainVo.micro != null && marketMainVo.micro.size() > 0) {
                    lst_market = marketMainVo.micro;
                    adapter_market.setData(lst_market);
                    adapter_market.notifyDataSetChanged();
                } else {
                    adapter_market.notifyDataSetChanged();
                    ptrl_list.setVisibility(View.GONE);
                    tv_tab.setVisibility(View.GONE);
                    Drawable drawable = getResources().getDrawable(R.drawable.expression_no_data);
                    progressLayout.showEmpty(
                            drawable,
                            "没有找到您想要的信息",
                            ""
                    );
                }

                break;
            default:
                break;
        }
    }

    /**
     * 切换ui
     *
     * @param source
     */
    private void switchUI(String source) {
        // Sets the tab label, builds the adapter for the current source around its list field,
        // attaches it and wires its clicks. init calls it once, so the adapters of the other two
        // sources stay null and only the handlers for this source may touch an adapter.
        switch (source) {
            case "topic":
                tv_tab.setText("话题");
                adapter_topic = new TopicAdapter(this, lst_topic);
                recyclerview.setAdapter(adapter_topic);
                adapter_topic.setClickListener(new TopicAdapter.AdapterClickListener() {
                    @Override
                    public void onPraiseClick(int position) {
                        // The position is stored before the request because the response carries
                        // no position; the item's isThumpUp flag picks whether to cancel or to add
                        // the praise.
                        postion_topic = position;
                        boolean isPraise = lst_topic.get(position).isThumpUp;
                        if (isPraise) {
                            toCancelTopicPraise(lst_topic.get(position).id);
                        } else {
                            toTopicPraise(lst_topic.get(position).id);
                        }
                    }

                    @Override
                    public void onCommentClick(int position) {
                    }

                    @Override
                    public void onHeadClick(int position) {
                        // Opens the author's home page by passing the topic's userId under the
                        // "id" extra.
                        Intent intent = new Intent(JhSearchActivity.this, HomePageActivity.class);
                        intent.putExtra("id", lst_topic.get(position).userId);
                        startActivity(intent);
                    }

                    @Override
                    public void onItemClick(View v, int pos) {

                        // TopicDetailActivity is in this package and takes the topic id under the
                        // "id" extra.
                        Intent intent = new Intent(JhSearchActivity.this, TopicDetailActivity.class);
                        intent.putExtra("id", lst_topic.get(pos).id);
                        startActivity(intent);
                    }
                });
                break;
            case "travel":
                tv_tab.setText("微游记");
                adapter_travel = new TravelListAdapter(this, lst_travel, R.layout.layout_travel_list_item);
                recyclerview.setAdapter(adapter_travel);
                adapter_travel.setItemClickListener(new TravelListAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(TravelListItem item) {
                        Intent intent = new Intent(JhSearchActivity.this, TravelRecordDetailsActivity.class);
                        intent.putExtra("id", item.getId());
                        startActivity(intent);
                    }

                    @Override
                    public void OnLikeClick(final TravelListItem travelVo, final int position, View view) {
                        //点赞
                        currentLike = (TextView) view;
                        // The callback flips isThumpUp, adds one to the count, shows it on
                        // currentLike and switches to the praised icon and orange text.
                        PraiseHelper.togglePraise(JhSearchActivity.this, "2", true, travelVo.getId(), new LikeListener() {
                            @Override
                            public void likeClick(boolean success) {
                                adapter_travel.items.get(position).setIsThumpUp(!adapter_travel.items.get(position).isIsThumpUp());
                                adapter_travel.items.get(position).setPointCount(adapter_travel.items.get(position).getPointCount() + 1);
                                currentLike.setText("" + adapter_travel.items.get(position).getPointCount());
                                Drawable like = JhSearchActivity.this.mContext.getResources().getDrawable(R.drawable.icon_praise);
                                // setCompoundDrawables draws a drawable within its own bounds, so
                                // the bounds are set to the intrinsic minimum size first.
                                like.setBounds(0, 0, like.getMinimumWidth(), like.getMinimumHeight());
                                currentLike.setCompoundDrawables(like, null, null, null);
                                currentLike.setTextColor(JhSearchActivity.this.mContext.getResources().getColor(R.color.txtcolor_orange2));
                            }
                        });
                    }

                    @Override
                    public void onDeleteClick(TravelListItem item) {

                    }

                    @Override
                    public void OnDisLikeClick(final TravelListItem travelVo, final int position, View view) {
                        currentLike = (TextView) view;
                        // Mirror of the like handler: the flag is flipped, one is taken off the
                        // count, and the normal icon and color6 are shown.
                        PraiseHelper.togglePraise(JhSearchActivity.this, "2", false, travelVo.getId(), new LikeListener() {
                            @Override
                            public void likeClick(boolean success) {
                                //去除点赞
                                adapter_travel.items.get(position).setIsThumpUp(!adapter_travel.items.get(position).isIsThumpUp());
                                adapter_travel.items.get(position).setPointCount(adapter_travel.items.get(position).getPointCount() - 1);
                                currentLike.setText("" + adapter_travel.items.get(position).getPointCount());
                                Drawable like = JhSearchActivity.this.mContext.getResources().getDrawable(R.drawable.icon_praise_normal);
                                like.setBounds(0, 0, like.getMinimumWidth(), like.getMinimumHeight());
                                currentLike.setCompoundDrawables(like, null, null, null);
                                currentLike.setTextColor(JhSearchActivity.this.mContext.getResources().getColor(R.color.color6));
                            }
                        });
                    }

                    @Override
                    public void onShareClick(TravelListItem item) {
                        // The share dialog gets the record's id and its share type.
                        ShareParam param = new ShareParam();
                        param.id = item.getId();
                        param.type = item.getShareType();
                        ShareDialog dialog = new ShareDialog(JhSearchActivity.this, param);
                        dialog.show();
                    }
                });

                break;
            case "market":
                tv_tab.setText("微市场");
                // Only the market list gets this spacing decoration; switchUI runs once per
                // activity, so it is added once.
                recyclerview.addItemDecoration(new SpaceItemDecoration(5));
                adapter_market = new MicroMaarketListAdapter(this, lst_market);
                recyclerview.setAdapter(adapter_market);
                adapter_market.setOnMarketItemClickListener(new MicroMaarketListAdapter.OnMarketItemClickListener() {
                    @Override
                    public void OnItemClick(MarketItemEntity myMarketItemEntity) {
                        Intent intent = new Intent(JhSearchActivity.this, MicroMarketDetailsActivity.class);
                        intent.putExtra("id", myMarketItemEntity.getId());
                        startActivity(intent);
                    }

                    @Override
                    public void onScrollEnable(int scrollState) {

                    }

                    @Override
                    public void onDeleteClick(MarketItemEntity myCollectionItemEntity) {

                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Lets only one topic praise or cancel request run at a time. requestDone clears it at its
     * start for every cache key, including LIST.
     */
    private boolean isLoading = false;

    /**
     * 取消点赞
     */
    private void toCancelTopicPraise(String id) {
        // A praise tap while another praise request is running is dropped without feedback.
        if (!isLoading) {
            isLoading = true;
            TopicPraiseParam param = new TopicPraiseParam();
            param.topicId = id;
            DataRepeater repeater = new DataRepeater.Builder<>()
                    .setUrl("http://api.travel.example/api/Topic/CancelTopicPraise")
                    .setName(TAG)
                    .setCacheKey("TOPIC_PRAISE_CANCEL")
                    .setRequestMethod(1)
                    .setData(param)
                    .setCacheEnabled(false)
                    .setExpireTime(7200000L)
                    .build();
            dataManager.request(repeater);
        }
    }

    /**
     * 去搜索
     */
    private void toSearch() {
        // The single entry point for searches: pull gestures, error retry, history taps, submit
        // and the initial KEY all come through here.
        findData();
    }

    /**
     * Index into lst_topic of the last topic whose praise button was tapped, read by requestDone
     * for both praise cache keys.
     */
    private int postion_topic;

    /**
     * 点赞
     */
    private void toTopicPraise(String id) {
        if (!isLoading) {
            isLoading = true;
            TopicPraiseParam param = new TopicPraiseParam();
            param.topicId = id;
            DataRepeater repeater = new DataRepeater.Builder<>()
                    .setUrl("http://api.travel.example/api/Topic/TopicPraise")
                    .setName(TAG)
                    .setCacheKey("TOPIC_PRAISE")
                    .setRequestMethod(1)
                    .setData(param)
                    .setCacheEnabled(false)
                    .setExpireTime(7200000L)
                    .build();
            dataManager.request(repeater);
        }
    }

    @Override
    public void finish() {
        // Every request here is named with TAG, so this cancels all pending searches and praise
        // requests before the activity closes.
        RequestManager.getInstance().cancel(TAG);
        //如果键盘正打开
        KeyboardUtils.hideKeyboard(et_search, this);
        super.finish();

    }

    public void init() {
        // SOURCE selects the list type and KEY is an optional first keyword. A missing SOURCE
        // finishes the activity and skips the rest of init.
        source = getIntent().getStringExtra("SOURCE");
        searchStr = getIntent().getStringExtra("KEY");
        if (TextUtils.isEmpty(source)) {
            finish();
            return;
        }
        // Both views route to onClick below, which tells them apart by id.
        tv_cancel.setOnClickListener(this);
        et_search.setFocusableInTouchMode(true);
        et_search.requestFocus();
        et_search.setOnClickListener(this);
        initSearchHistory();
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Enter key-down also enters this block; it does not match ACTION_UP in the switch
                // but still returns true, so only the key-up event searches while both events are
                // consumed.
                if (actionId == EditorInfo.IME_ACTION_SEND ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    //当actionId == IME_ACTION_SEND 或者 回车键抬起时触发
                    //注意，某些输入法上event会为null
                    switch (event != null ? event.getAction() : KeyEvent.ACTION_UP) {
                        case KeyEvent.ACTION_UP:
                            searchStr = et_search.getText().toString().trim();
                            // Blank input shows a toast and returns false, so the editor action is
                            // left unhandled and nothing is saved.
                            if (isEmpty(searchStr)) {
                                ToastUtils.showOnce(JhSearchActivity.this, "搜索条件不能为空");
                                return false;
                            }
                            // The keyword is saved both under the Realm history type read by
                            // initSearchHistory and through SearchHistoryManager.
                            RealmHistoryCache.getInstance().save(searchStr, "jianghu_home");
                            SearchHistoryManager.getInstance().save(JhSearchActivity.this, searchStr);
                            KeyboardUtils.hideKeyboard(et_search, JhSearchActivity.this);
                            // A typed search always starts over at page 1, so requestDone replaces
                            // the list instead of appending.
                            pageIndex=1;
                            LoadingView.showLoading(JhSearchActivity.this);
                            toSearch();
                            break;
                    }
                    return true;
                }
                return false;
            }
        });
        et_search.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The search box shows its delete icon while focused and hides it otherwise.
                if (hasFocus) {
                    et_search.setDrawable();
                } else {
                    et_search.setNoDelete();
                }
                // On both gaining and losing focus, the history panel replaces the results and the
                // history list is reloaded.
                if (hasHistory) {
                    // A null drawable and empty texts blank the progress layout so only the
                    // history panel is visible.
                    progressLayout.showEmpty(null, "", "");
                    ll_history.setVisibility(View.VISIBLE);
                    ptrl_list.setVisibility(View.GONE);
                    tv_tab.setVisibility(View.GONE);
                    initSearchHistory();
                }
            }
        });

        LinearLayoutManager llm = new LinearLayoutManager(mContext);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        // LinearLayoutManager is vertical by default.
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        // Must run before any toSearch call, because responses are shown through the adapter it
        // creates.
        switchUI(source);
        ptrl_list.setOnPullListener(pullListener);
        // With a KEY extra the list is shown and page 1 is searched at once without saving
        // history; without one the history panel shows and the keyboard opens.
        if (!TextUtils.isEmpty(searchStr)) {

            ll_history.setVisibility(View.GONE);
            ptrl_list.setVisibility(View.VISIBLE);
            tv_tab.setVisibility(View.VISIBLE);
            et_search.setText(searchStr);
            pageIndex = 1;
            toSearch();

        } else {
            ll_history.setVisibility(View.VISIBLE);
            ptrl_list.setVisibility(View.GONE);
            tv_tab.setVisibility(View.GONE);
            //弹起键盘
            KeyboardUtils.showKeyboard(et_search, this);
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
                // The cursor is made visible when the box is tapped.
                et_search.setCursorVisible(true);
                //弹起键盘
                KeyboardUtils.showKeyboard(et_search, this);
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        // The progress layout shows loading until requestDone or the focus listener replaces it.
        progressLayout.showLoading();
        // dataManager must exist before init, since init may call toSearch straight away.
        dataManager = new DataDispatcher(this, this);
        init();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back closes the activity only when neither the results nor the history panel is
            // visible; otherwise it hides both first. Returning false leaves the key to default
            // handling, and other keys go to the default handling too.
            if (ptrl_list.getVisibility() != View.VISIBLE && ll_history.getVisibility() != View.VISIBLE) {
                finish();
            } else {
                ll_history.setVisibility(View.GONE);
                ptrl_list.setVisibility(View.GONE);
                tv_tab.setVisibility(View.GONE);
            }
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }


    @Override
    public void requestDone(DataRepeater repeater) {
        // These resets run for every cache key: the loading dialog closes, content shows, history
        // hides and the praise guard is released.
        LoadingView.dismissLoading();
        progressLayout.showContent();
        ll_history.setVisibility(View.GONE);
        isLoading = false;
        switch (repeater.getCacheKey()) {
            // Whether to replace or append is chosen from pageIndex at response time, not from the
            // gesture; for example, load more from page 1 sets it to 2, so the result is appended.
            case "LIST":
                // 0 表示成功，1 表示失败
                if (pageIndex == 1) {
                    // Here isSucceeded() being true is taken as the success branch and false as
                    // the failure branch, whose status code picks the error view.
                    if (repeater.isSucceeded()) {
                        // If the box had focus, clearFocus runs the focus listener, which shows
                        // history and hides the list; the lines after re-show the list and
                        // switchListOnRefresh hides history, so they must come after it.
                        et_search.clearFocus();//小技巧:失去焦点,不弹出键盘
                        //如果键盘正打开
                        KeyboardUtils.hideKeyboard(et_search, this);
                        if (isRefresh) {
                            isRefresh = false;
                            ptrl_list.refreshFinish(0);
                        }
                        ptrl_list.setVisibility(View.VISIBLE);
                        tv_tab.setVisibility(View.VISIBLE);
                        // The JSON is parsed only on success; failure goes to the error view
                        // instead.
                        switchListOnRefresh(source, repeater.getJson());
                    } else {
                        if (isRefresh) {
                            isRefresh = false;
                            ptrl_list.refreshFinish(1);
                        }
                        // A failed first page replaces the content with the error view chosen by
                        // the status code.
                        showErrorView(repeater.getStatus().getCode());
                    }
                } else {
                    if (repeater.isSucceeded()) {
                        if (isLoadMore) {
                            isLoadMore = false;
                            ptrl_list.loadmoreFinish(0);
                        }
                        switchListOnLoadMore(source, repeater.getJson());
                    } else {
                        // A failed later page also replaces the shown list with the full error
                        // view before the load-more animation ends with 1.
                        showErrorView(repeater.getStatus().getCode());
                        if (isLoadMore) {
                            isLoadMore = false;
                            ptrl_list.loadmoreFinish(1);
                        }
                    }
                }
                break;


            case "TOPIC_PRAISE": {//话题点赞
                // Marks the tapped topic as praised and adds one to its count, so 4 becomes 5,
                // then redraws the whole list.
                lst_topic.get(postion_topic).isThumpUp = true;
                lst_topic.get(postion_topic).pointCount = lst_topic.get(postion_topic).pointCount + 1;

                adapter_topic.notifyDataSetChanged();
                break;
            }
            case "TOPIC_PRAISE_CANCEL": {//取消话题点赞
                // Clears the praised flag and takes one off the count, so 5 becomes 4, then
                // redraws the whole list.
                lst_topic.get(postion_topic).isThumpUp = false;
                lst_topic.get(postion_topic).pointCount = lst_topic.get(postion_topic).pointCount - 1;

                adapter_topic.notifyDataSetChanged();
                break;
            }
        }
    }


}
