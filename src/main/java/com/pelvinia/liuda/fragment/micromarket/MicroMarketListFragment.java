/*
 * Shows a paged list of micro-market entries in a pull-to-refresh RecyclerView. The mode comes
 * from the arguments. With no arguments it shows drafts, code "new" selects the latest list, a
 * non-empty userid selects a personal list, and anything else lists the given kind code. Every
 * load goes through requestListData and ends in the shared responseListener. There the isFirst,
 * isRefresh and isLoadMore flags decide whether to build a new adapter, replace its data or append
 * a page, and pageIndex is stepped back when a load-more fails. EventBus refresh events, the
 * error-screen retry and a successful draft delete all reload page 1 with isFirst set.
 */
package com.pelvinia.liuda.fragment.micromarket;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.PullableRecyclerView;
import com.pelvinia.liuda.LiuDaApplication;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.LoginActivity;
import com.pelvinia.liuda.activity.micromarket.MicroMarketAddActivity;
import com.pelvinia.liuda.activity.micromarket.MicroMarketDetailsActivity;
import com.pelvinia.liuda.adapter.micromarket.MicroMaarketListAdapter;
import com.pelvinia.liuda.datacenter.DataDispatcher;
import com.pelvinia.liuda.datacenter.DataRepeater;
import com.pelvinia.liuda.datacenter.RequestCallback;
import com.pelvinia.liuda.model.MarketItemEntity;
import com.pelvinia.liuda.model.micromarket.MarketHomeVo;
import com.pelvinia.liuda.model.micromarket.MarketListParam;
import com.pelvinia.liuda.model.micromarket.MarketListRefreshModel;
import com.pelvinia.liuda.model.request.OnlyIdUp;
import com.pelvinia.liuda.utils.DisplayUtils;
import com.pelvinia.liuda.utils.JsonListParser;
import com.pelvinia.liuda.utils.ToastUtils;
import com.pelvinia.liuda.view.LoadingView;
import com.pelvinia.liuda.view.typeview.ProgressLayout;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 微市场列表
 */
public class MicroMarketListFragment extends Fragment implements MicroMaarketListAdapter.OnMarketItemClickListener {
    private PullableRecyclerView rv_fragment_market_list;
    private MicroMaarketListAdapter jianghuMarketAdapter;
    private List<MarketItemEntity> list;
    private ProgressLayout pl_market_fragment_list;
    private View view;
    private static final String CODE = "code";
    private static final String NAME = "name";
    private static final String USERID = "userid";
    private OnScrollListener onScrollListener;
    /**
     * Set only in onCreate, when the fragment has no arguments.
     */
    private boolean isDraft = false;
    private PullToRefreshLayout ptrl_fragment_market_list;
    private int pageIndex = 1;  //默认要加载的下一页的页码
    private int pageSize = 10;
    private boolean isRefresh = false; //是否刷新
    private boolean isLoadMore = false; // 是否加载更多
    private int location = 0;
    private boolean isFirst = true; //是否第一次进入页面
    private int defaultLocation = 0;
    private int oldPos = 0;
    private LinearLayoutManager linearLayoutManager;
    private String code;
    private String name;
    private String userid;
    /**
     * Also used as the request name for every request this fragment sends.
     */
    private String TAG = "MicroMarketListFragment";
    private MarketHomeVo marketNewList;
    /**
     * Starts as the kind-list endpoint. requestListData overwrites it in draft and personal modes
     * and never resets it, so the kind branch sends whatever value the field already holds.
     */
    private String url = "https://service.example/api/MicroMarket/GetKindMicroMarket";
    /**
     * Set to true inside requestListData whenever a non-empty userid is used.
     */
    private boolean isMine = false;


    /**
     * Leaves getArguments() null, which puts the fragment into draft mode in onCreate.
     */
    public static MicroMarketListFragment newInstance() {
        MicroMarketListFragment fragment = new MicroMarketListFragment();
        return fragment;
    }

    /**
     * A code of "new" selects the latest list; any other code is sent as the kind filter.
     */
    public static MicroMarketListFragment newInstance(String code, String name) {
        MicroMarketListFragment fragment = new MicroMarketListFragment();
        Bundle args = new Bundle();
        args.putString(CODE, code);
        args.putString(NAME, name);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A non-empty userid switches requestListData to the personal-list endpoint.
     */
    public static MicroMarketListFragment newInstance(String code, String name, String userid) {
        MicroMarketListFragment fragment = new MicroMarketListFragment();
        Bundle args = new Bundle();
        args.putString(CODE, code);
        args.putString(NAME, name);
        args.putString(USERID, userid);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reads the pageIndex field directly and sends it with two empty strings. The cache key
     * MARKET_NEW makes the callback parse the reply as a MarketHomeVo, not as a plain list.
     */
    private void requestNew() {
        MarketListParam param = new MarketListParam(pageIndex, pageSize, "", "");
        new DataDispatcher(getActivity(), responseListener).request(new DataRepeater.Builder<>()
                .setUrl("https://service.example/api/MicroMarket/GetNewMicroMarket")
                .setName(TAG)
                .setCacheKey("MARKET_NEW")
                .setData(param)
                .setRequestMethod(0)
                .setCacheEnabled(false)
                .setExpireTime(7200000L)
                .build());
    }

    /**
     * In draft mode this opens the editor with the draft id and the whole entity serialized to
     * JSON by Gson; otherwise it opens the details screen with the id.
     */
    @Override
    public void OnItemClick(MarketItemEntity data) {
        if (!isDraft) {
            Intent intent = new Intent(getContext(), MicroMarketDetailsActivity.class);
            intent.putExtra("id", data.getId());
            startActivity(intent);
        } else {
            Intent intent = new Intent(getContext(), MicroMarketAddActivity.class);
            intent.putExtra("draftId", data.getId());
            intent.putExtra("data", new Gson().toJson(data));
            startActivity(intent);
        }
    }


    /**
     * Pull gestures only set a flag and the page number; the response callback does the actual
     * list update.
     */
    private PullToRefreshLayout.OnPullListener pullListener = new PullToRefreshLayout.OnPullListener() {


        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            // Advanced before the request so that requestListData asks for the new page.
            pageIndex++;
            isLoadMore = true;
            requestListData(pageIndex);
            // The position is read after the request is sent; the reply arrives later through
            // responseListener.
            location = rv_fragment_market_list.getFirstVisiblePosition();
        }

        // Resets to page 1; isRefresh tells the callback to replace the adapter data rather than
        // append to it.
        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            pageIndex = 1;
            isRefresh = true;
            requestListData(pageIndex);
        }

    };
    private RequestCallback responseListener = new RequestCallback() {
        @Override
        public void requestDone(DataRepeater repeater) {
            Log.e(TAG, "------------" + repeater.getCacheKey());
            LoadingView.dismissLoading();
            // One callback serves every request kind and is dispatched by cache key. isSucceeded()
            // is the branch treated as success here.
            switch (repeater.getCacheKey()) {
                case "MARKET_LIST":
                    if (repeater.isSucceeded()) {
                        // The parsed page replaces the list field, so list always holds only the
                        // latest page, never the whole list.
                        list = new JsonListParser<MarketItemEntity>().parseList(repeater.getJson(), MarketItemEntity.class);
                        // For an empty or null page, the first load switches to content with an
                        // empty list so an adapter can still be built. A load-more shows the "all
                        // loaded" toast only if the adapter already holds rows.
                        if (list == null || list.size() == 0) {
                            if (isFirst) {
                                if (isMine) {
                                }
                                pl_market_fragment_list.showContent();
                                list = new ArrayList<>();
                            } else if (isLoadMore) {
                                if (jianghuMarketAdapter != null && jianghuMarketAdapter.getData().size() > 0) {
                                    ToastUtils.showOnce(getContext(), "已经全部加载完毕");
                                }
                            }
                        }

                        if (isFirst) { //第一次刷新
                            // On a first load, an empty result shows the empty-state screen with a
                            // draft or personal message. An empty kind list stays on the content
                            // view.
                            if (isDraft && ((list == null || list.size() == 0) && (isFirst || isRefresh))) {
                                pl_market_fragment_list.showEmpty(getResources().getDrawable(R.drawable.expression_no_data), "没有草稿哟~ ", "");
                            } else if (isMine && ((list == null || list.size() == 0) && (isFirst || isRefresh))) {
                                pl_market_fragment_list.showEmpty(getResources().getDrawable(R.drawable.expression_no_data), "暂无微市场~ ", "");
                            }
                            if (list != null && list.size() != 0) {
                                pl_market_fragment_list.showContent();
                            }
                            // Cleared before the adapter is built, so later refresh and load-more
                            // replies update this adapter instead of replacing it.
                            isFirst = false;
                            if (!isDraft) {
                                jianghuMarketAdapter = new MicroMaarketListAdapter(getActivity(), list);
                            } else {
                                jianghuMarketAdapter = new MicroMaarketListAdapter(getActivity(), list, isDraft);
                            }
                            jianghuMarketAdapter.setOnMarketItemClickListener(MicroMarketListFragment.this);
                            rv_fragment_market_list.setAdapter(jianghuMarketAdapter);
                            linearLayoutManager = new LinearLayoutManager(getContext());
                            rv_fragment_market_list.setLayoutManager(linearLayoutManager);
                        }
                        // An empty page becomes an empty list so addData and the range
                        // notification cover zero rows. For example, with 10 rows already shown
                        // and 10 returned, the count becomes 20 and rows 10 to 19 are announced.
                        if (isLoadMore) {
                            if (list == null || list.size() == 0) {
                                list = new ArrayList<>();
                            }
                            isLoadMore = false;
                            ptrl_fragment_market_list.loadmoreFinish(0);
                            jianghuMarketAdapter.addData(list);
                            // Notifies only the rows just appended, as inserted.
                            jianghuMarketAdapter.notifyItemRangeInserted(jianghuMarketAdapter.getItemCount() - list.size(), list.size());
                        }
                        // A refresh replaces the adapter data with page 1 and redraws every row.
                        if (isRefresh) {
                            if (list == null || list.size() == 0) {
                                list = new ArrayList<>();
                            }
                            isRefresh = false;
                            ptrl_fragment_market_list.refreshFinish(0);
                            jianghuMarketAdapter.setData(list);
                            jianghuMarketAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // On failure, each pending pull gesture is finished with result 1. A
                        // failed load-more steps pageIndex back: a failed page 3 leaves it at 2,
                        // so the next pull asks for page 3 again.
                        Log.e(TAG, repeater.getStatus().getCode() + "------" + repeater.getStatus().getMessage());
                        if (isLoadMore) {
                            ptrl_fragment_market_list.loadmoreFinish(1);
                            isLoadMore = false;
                            pageIndex--;
                        }
                        if (isRefresh) {
                            ptrl_fragment_market_list.refreshFinish(1);
                            isRefresh = false;
                        }
                        // A 401 opens the login screen from the application context; starting an
                        // activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK.
                        if (repeater.getStatus().code == 401) {
                            Context context = LiuDaApplication.getInstance().getApplicationContext();
                            Intent intent = new Intent(context, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                    Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                            context.startActivity(intent);
                        }
                        // Replaces the list with the error screen, whose retry button reloads page
                        // 1.
                        onError(repeater.getStatus().getMessage());
                    }
                    break;
                // The reply is a MarketHomeVo whose getMicro() holds the rows. Pull-up is turned
                // off when a first load is empty and turned on whenever a page has rows.
                case "MARKET_NEW": {
                    if (repeater.isSucceeded()) {
                        marketNewList = new Gson().fromJson(repeater.getJson(), MarketHomeVo.class);
                        if (marketNewList.getMicro() == null || marketNewList.getMicro().size() == 0) {
                            if (isFirst) {
                                ptrl_fragment_market_list.setPullUpEnable(false);
                                pl_market_fragment_list.showContent();
                                list = new ArrayList<>();
                            } else if (isLoadMore) {
                                if (jianghuMarketAdapter != null && jianghuMarketAdapter.getData().size() > 0) {
                                    ToastUtils.showOnce(getContext(), "已经全部加载完毕");
                                }
                            }
                        } else {
                            ptrl_fragment_market_list.setPullUpEnable(true);
                        }
                        if (isFirst) {
                            isFirst = false;
                            pl_market_fragment_list.showContent();
                            jianghuMarketAdapter = new MicroMaarketListAdapter(getContext(), marketNewList.getMicro());
                            jianghuMarketAdapter.setOnMarketItemClickListener(MicroMarketListFragment.this);
                            rv_fragment_market_list.setAdapter(jianghuMarketAdapter);
                            linearLayoutManager = new LinearLayoutManager(getContext());
                            rv_fragment_market_list.setLayoutManager(linearLayoutManager);
                        }
                        // The list field is reset here, but the rows appended and counted come
                        // from marketNewList.getMicro().
                        if (isLoadMore) {
                            if (list == null || list.size() == 0) {
                                list = new ArrayList<>();
                            }
                            isLoadMore = false;
                            ptrl_fragment_market_list.loadmoreFinish(0);
                            jianghuMarketAdapter.addData(marketNewList.getMicro());
                            jianghuMarketAdapter.notifyItemRangeInserted(jianghuMarketAdapter.getItemCount() - marketNewList.getMicro().size(), marketNewList.getMicro().size());
                        }
                        if (isRefresh) {
                            if (list == null || list.size() == 0) {
                                list = new ArrayList<>();
                            }
                            isRefresh = false;
                            ptrl_fragment_market_list.refreshFinish(0);
                            jianghuMarketAdapter.setData(marketNewList.getMicro());
                            jianghuMarketAdapter.notifyDataSetChanged();
                        }

                    } else {
                        Log.e(TAG, repeater.getStatus().getCode() + "------" + repeater.getStatus().getMessage());
                        // Unlike the MARKET_LIST failure branch, this one also toasts the server
                        // message before showing the error screen.
                        ToastUtils.showOnce(getContext(), repeater.getStatus().getMessage() + "");
                        if (isLoadMore) {
                            ptrl_fragment_market_list.loadmoreFinish(1);
                            isLoadMore = false;
                            pageIndex--;
                        }
                        if (isRefresh) {
                            ptrl_fragment_market_list.refreshFinish(1);
                            isRefresh = false;
                        }
                        if (repeater.getStatus().code == 401) {
                            Context context = LiuDaApplication.getInstance().getApplicationContext();
                            Intent intent = new Intent(context, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                    Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                            context.startActivity(intent);
                        }
                        onError(repeater.getStatus().getMessage());
                    }
                    break;

                }

                // Sent by onDeleteClick. A success reloads the list, so the deleted draft
                // disappears from the reply.
                case "MARKET_DRAFT_DELETE":
                    if (repeater.isSucceeded()) {
                        ToastUtils.showOnce(getContext(), "删除成功");
                        // After a delete, isFirst makes the reload rebuild the adapter. The reload
                        // starts again from the first page.
                        isFirst = true;
                        pageIndex = 1;
                        requestListData(pageIndex);
                    } else {
                        // A failed delete shows the error screen; its retry reloads the list
                        // rather than resending the delete.
                        Log.e(TAG, repeater.getStatus().getCode() + "------" + repeater.getStatus().getMessage());
                        ToastUtils.showOnce(getContext(), repeater.getStatus().getMessage() + "");
                        onError(repeater.getStatus().getMessage());
                    }
                    break;
            }
        }
    };

    /**
     * Arguments supply code, name and userid; without them the fragment is in draft mode.
     * Registration here pairs with unregister in onDestroy, so refresh events arrive for the whole
     * fragment lifetime, not only while a view exists.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            code = getArguments().getString(CODE);
            name = getArguments().getString(NAME);
            userid = getArguments().getString(USERID);
        } else {
            isDraft = true;
        }
        EventBus.getDefault().register(this);
    }

    /**
     * Inflates the layout, finds the three views, wires up scrolling and pulling, and then starts
     * the first load. The bottom spacing between items is added only outside draft mode.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_micro_market_list, container, false);
        rv_fragment_market_list = (PullableRecyclerView) view.findViewById(R.id.rv_fragment_market_list);
        pl_market_fragment_list = (ProgressLayout) view.findViewById(R.id.pl_market_fragment_list);
        ptrl_fragment_market_list = (PullToRefreshLayout) view.findViewById(R.id.ptrl_fragment_market_list);
        if (!isDraft) {
            rv_fragment_market_list.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    //所有子项都添加底部offset，那么最后一个底部也会有

                    outRect.bottom = DisplayUtils.dp2px(5.0f);
                }
            });
        }
        rv_fragment_market_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            /**
             *  SCROLL_STATE_IDLE = 0;静止没有滚动
             SCROLL_STATE_DRAGGING= 1;正在被外部拖拽,一般为用户正在用手指滚动
             SCROLL_STATE_SETTLING= 2;自动滚动开始
             * */

            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //静止没有滚动
                if (newState == RecyclerView.SCROLL_STATE_IDLE && onScrollListener != null) { // SCROLL_STATE_IDLE = 0;
                    onScrollListener.onScroll(1);
                }
                //自动滚动开始
                if (newState == RecyclerView.SCROLL_STATE_SETTLING && onScrollListener != null) {
                    onScrollListener.onScroll(0);
                }
                //正在被外部拖拽,一般为用户正在用手指滚动
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING && onScrollListener != null) {
                    onScrollListener.onScroll(0);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The log shows the previous first-visible position (oldPos) against the new one,
                // before both fields take the new value.
                int pos = rv_fragment_market_list.getFirstVisibleItemPosition();
                Log.e(TAG, "oldPos--" + oldPos + "----pos-" + pos);
                defaultLocation = pos;
                oldPos = pos;
            }
        });
        ptrl_fragment_market_list.setOnPullListener(pullListener);
        // Reset every time a view is created, so a recreated view builds a new adapter from page
        // 1.
        isFirst = true;
        pageIndex = 1;
        requestListData(pageIndex);
        return view;
    }

    /**
     * Posts the draft id wrapped in OnlyIdUp under MARKET_DRAFT_DELETE; the shared callback
     * handles the reply.
     */
    @Override
    public void onDeleteClick(MarketItemEntity data) {
        new DataDispatcher(getActivity(), responseListener).request(new DataRepeater.Builder<>()
                .setUrl("https://service.example/api/MicroMarket/DeleteMicroMarketDraft")
                .setName(TAG)
                .setCacheKey("MARKET_DRAFT_DELETE")
                .setData(new OnlyIdUp(data.getId()))
                .setRequestMethod(1)
                .setCacheEnabled(false)
                .setExpireTime(7200000L)
                .build());
    }

    /**
     * Pairs with the register call in onCreate.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Shows the failure image and message with a "重新加载" retry button; the message may be null if
     * the status carries none.
     */
    public void onError(String errorMesage) {
        pl_market_fragment_list.showError(getResources().getDrawable(R.drawable.expression_load_failure),
                errorMesage, "", "重新加载", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Retry reloads the first page and rebuilds the adapter.
                        isFirst = true;
                        pageIndex = 1;
                        requestListData(pageIndex);
                    }
                });
    }


    /**
     * Called by the adapter: 1 enables pull-down refresh, and any other value disables it.
     */
    @Override
    public void onScrollEnable(int affirm) {
        if (affirm == 1) {
            ptrl_fragment_market_list.setPullDownEnable(true);
        } else {
            ptrl_fragment_market_list.setPullDownEnable(false);
        }

    }

    /**
     * Any MarketListRefreshModel posted on the default bus reloads page 1 and rebuilds the
     * adapter; the event's content is not read.
     */
    @Subscribe
    public void refreshMarketList(MarketListRefreshModel marketListRefreshModel) {
        isFirst = true;
        pageIndex = 1;
        requestListData(pageIndex);
    }

    /**
     * Shows the loading overlay, which the callback dismisses for every reply, then picks the
     * endpoint by mode. In "new" mode requestNew reads the pageIndex field, not this parameter;
     * every caller here passes the field, so the two match.
     */
    public void requestListData(int pageIndex) {
        LoadingView.showLoading(getActivity());
        pl_market_fragment_list.showContent();
        // Checked before draft mode; a draft fragment has no arguments, so its code is null and it
        // falls through.
        if (code != null && code.equals("new")) { //最新
            requestNew();
        } else {
            MarketListParam param;
            if (isDraft) {  //是草稿
                param = new MarketListParam(pageIndex, pageSize);
                url = "https://service.example/api/MicroMarket/GetMicroMarketDraftData";
            } else {
                // An empty userid counts as absent, so the list falls back to the kind filter.
                if (userid != null && !"".equals(userid)) {
                    isMine = true;
                    param = new MarketListParam(pageIndex, pageSize, userid);
                    url = "https://service.example/api/MicroMarket/GetPersonalMicroMarket";
                } else {
                    // The kind code is sent together with an empty string.
                    param = new MarketListParam(pageIndex, pageSize, code, "");
                }
            }
            new DataDispatcher(getActivity(), responseListener).request(new DataRepeater.Builder<>()
                    .setUrl(url)
                    .setName(TAG)
                    .setCacheKey("MARKET_LIST")
                    .setRequestMethod(0)
                    .setCacheEnabled(false)
                    .setData(param)
                    .setExpireTime(7200000L)
                    .build());
        }
    }


    /**
     * Receives the idle/moving signals from the scroll listener; pass null to stop forwarding.
     */
    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    /**
     * Applied only while the fragment is visible; a call made while hidden is dropped, not kept
     * for later.
     */
    public void setPullEnable(boolean enable) {
        if (isVisible()) {
            ptrl_fragment_market_list.setPullDownEnable(enable);
        }

    }

    /**
     * onScroll receives 1 when the list comes to rest and 0 while it is moving.
     */
    public interface OnScrollListener {
        void onScroll(int isScroll);
    }
}
