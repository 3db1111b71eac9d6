/*
 * Shows a paged list of travel records fetched from the url passed in the fragment's arguments, as
 * either a single-column list or a two-column staggered grid chosen by TravelConfig.HOME_IS_LIST.
 * Pull-to-refresh and load-more gestures adjust the page counters and flags, then call
 * requestHttpData. Every response, including like and unlike calls, comes back through the single
 * responseListener, which branches on the request's cache key. Both adapters are handed the same
 * list reference on the first load and on refresh, so row changes made through one are seen by the
 * other. EventBus string events clear the data and reload from page one, and scroll states are
 * forwarded to an outside OnScrollListener.
 */
package com.pelvinia.liuda.fragment.travelrecord;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.PullableRecyclerView;
import com.pelvinia.liuda.LiuDaApplication;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.LoginActivity;
import com.pelvinia.liuda.activity.travelrecord.TravelRecordDetailsActivity;
import com.pelvinia.liuda.adapter.travelrecord.TravelGridAdapter;
import com.pelvinia.liuda.adapter.travelrecord.TravelListAdapter;
import com.pelvinia.liuda.datacenter.DataDispatcher;
import com.pelvinia.liuda.datacenter.DataRepeater;
import com.pelvinia.liuda.datacenter.RequestCallback;
import com.pelvinia.liuda.dialog.ShareDialog;
import com.pelvinia.liuda.model.request.ShareParam;
import com.pelvinia.liuda.model.travelrecord.TravelConfig;
import com.pelvinia.liuda.model.travelrecord.TravelDetailsParam;
import com.pelvinia.liuda.model.travelrecord.TravelListItem;
import com.pelvinia.liuda.model.travelrecord.TravelListParam;
import com.pelvinia.liuda.utils.DisplayUtils;
import com.pelvinia.liuda.utils.JsonListParser;
import com.pelvinia.liuda.utils.ToastUtils;
import com.pelvinia.liuda.view.GridSpacingItemDecoration;
import com.pelvinia.liuda.view.LoadingView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.List;

public class TravelListFragment extends Fragment {
    /**
     * Argument key under which newInstance stores the request url and onCreate reads it back.
     */
    private static final String PARAM_URL = "url";
    /**
     * Also used as the request name given to every DataRepeater built here.
     */
    private static final String TAG = "-TravelListFragment-";
    private TravelListAdapter travelListAdapter;
    private TravelGridAdapter travelGridAdapter;
    private PullToRefreshLayout ptrl_travel_fragment_list;
    private PullableRecyclerView rv_travel_list_fragment;
    private View view;
    private String url;
    private int type = 0;
    /**
     * One-based page number sent with each list request: refresh resets it to 1, load-more adds
     * one, and a failed load-more takes that one back.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * isRefresh and isLoadMore record which gesture started the pending list request, so
     * requestDone knows whether to replace or append rows and which finish call to make on the
     * pull layout; the callback clears each one.
     */
    private boolean isRefresh = false;
    private boolean isLoadMore = false;
    private int location = 0;
    private int defaultLocation = 0;
    private LinearLayoutManager linearLayoutManager;
    private StaggeredGridLayoutManager staggeredGridLayoutManager;
    private int oldPos = 0;
    /**
     * Stays true until the first list response after creation or after refreshData; a non-empty
     * first response replaces both adapters' items instead of appending.
     */
    private boolean isFirst = true;
    private GridSpacingItemDecoration itemsi = new GridSpacingItemDecoration(2, DisplayUtils.dp2px(10), true);
    private int currentPos = 0;
    private boolean isAutoFresh = false;

    private PullToRefreshLayout.OnPullListener pullListener = new PullToRefreshLayout.OnPullListener() {
        @Override
        public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
            page = 1;
            pageSize = 10;
            isRefresh = true;
            requestHttpData();
        }

        @Override
        public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
            // Example: page 1 becomes 2 and the second page is requested; if that request fails,
            // requestDone sets page back to 1, so the next load-more asks for page 2 again.
            page += 1;
            isLoadMore = true;
            requestHttpData();
            location = rv_travel_list_fragment.getFirstVisiblePosition();
        }
    };
    /**
     * currentLike and pos are written by the like and unlike click handlers just before the
     * request is sent, and read by requestDone when the answer arrives; a second tap before then
     * overwrites them, so the callback updates the most recently tapped row.
     */
    private TextView currentLike;
    private int pos;

    /**
     * The url is kept in the arguments Bundle, which the framework restores when it recreates the
     * fragment.
     */
    public static TravelListFragment newInstance(final String url) {
        TravelListFragment fragment = new TravelListFragment();
        Bundle args = new Bundle();
        args.putString(PARAM_URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is built directly instead of through newInstance;
        // url then stays null and is passed as-is to the request builder.
        if (getArguments() != null) {
            url = getArguments().getString(PARAM_URL);
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // The inflated root is kept in a field because init looks up its child views through it.
        view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_travel_list, null);

        // The guard matters because onCreateView can run again for the same instance while it is
        // still registered, and EventBus throws when a subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        //初始化
        init();
        // init must run before the request, because the response handling uses the adapters and
        // pull layout created there.
        requestHttpData();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the registration in onCreateView, so refreshData keeps receiving events
        // until the fragment itself is destroyed, even while its view is gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    //请求网络
    private void requestHttpData() {
        // Page and page size are sent as strings; the last three arguments are fixed values.
        TravelListParam travelListParam = new TravelListParam(page + "", pageSize + "", "500", "500", "");
        DataDispatcher dispatcher = new DataDispatcher(getActivity(), responseListener);
        // The cache key set here is the label requestDone switches on to recognise a list
        // response.
        DataRepeater repeater = new DataRepeater.Builder<>().setUrl(url)
                .setName(TAG).setCacheKey("TRAVEL_LIST").setRequestMethod(0).setCacheEnabled(false).setData(travelListParam).setExpireTime(7200000L).build();
        dispatcher.request(repeater);
    }

    //获取数据成功与否
    private RequestCallback responseListener = new RequestCallback() {
        @Override
        public void requestDone(DataRepeater repeater) {
            Log.e(TAG, "------------" + repeater.getCacheKey());
            switch (repeater.getCacheKey()) {

                case "TRAVEL_LIST":
                    // Runs for every list response, success or failure, so the loading view shown
                    // by refreshData is always dismissed.
                    LoadingView.dismissLoading();
                    if (repeater.isSucceeded()) {
                        Log.e(TAG, repeater.getJson());
                        // A missing body or the literal text "null" leaves the lists and the flags
                        // unchanged.
                        if (repeater.getJson() == null || "null".equals(repeater.getJson())) {

                        } else {
                            JsonListParser parser = new JsonListParser<>();
                            List<TravelListItem> list = parser.parseList(repeater.getJson(), TravelListItem.class);

                            // An empty first page only clears isFirst, so both adapters keep
                            // whatever items they already had.
                            if ((list == null || list.size() == 0) && isFirst) {
                                //第一次，请求了没有数据
                                isFirst = false;
                            } else {
                                // Both adapters get the same list object here, which the identity
                                // check in the load-more branch depends on.
                                if (isFirst) {
                                    isFirst = false;
                                    Log.e(TAG, list.toString());
                                    travelListAdapter.items = list;
                                    travelGridAdapter.items = list;
                                    travelListAdapter.notifyDataSetChanged();
                                    travelGridAdapter.notifyDataSetChanged();
                                }

                                if (isLoadMore) {
                                    isLoadMore = false;
                                    //结束加载
                                    ptrl_travel_fragment_list.loadmoreFinish(0);
                                    // An empty page means no more data: the user sees a toast, and
                                    // the break leaves the switch, so the refresh handling below
                                    // is skipped.
                                    if (list == null || list.size() == 0) {
                                        ToastUtils.showOnce(getContext(), "已经全部加载完毕");
                                        break;
                                    } else {
                                        int start = travelListAdapter.getItemCount();
                                        // While the adapters share one list, this add also grows
                                        // the grid adapter's items.
                                        travelListAdapter.items.addAll(list);
                                        // The new page is reported as inserted after the rows
                                        // already shown, taken before either adapter grows.
                                        travelListAdapter.notifyItemRangeInserted(start, travelListAdapter.getItemCount() - start);

                                        // Appends to the grid's list only when it is a separate
                                        // object; with a shared list this prevents the page from
                                        // being added twice. Example: 10 rows shown and 10 new
                                        // ones, so start is 10 and rows 10 to 19 are reported as
                                        // inserted in both adapters.
                                        if (travelGridAdapter.items != travelListAdapter.items) {
                                            travelGridAdapter.items.addAll(list);
                                        }
                                        travelGridAdapter.notifyItemRangeInserted(start, travelGridAdapter.getItemCount() - start);
                                    }
                                }
                                // A refresh replaces the contents of both adapters with the
                                // returned page and shares that list between them again.
                                if (isRefresh) {
                                    isRefresh = false;

                                    ptrl_travel_fragment_list.refreshFinish(0);
                                    travelListAdapter.items = list;
                                    travelListAdapter.notifyDataSetChanged();

                                    //结束刷新
                                    ptrl_travel_fragment_list.refreshFinish(0);
                                    travelGridAdapter.items = list;
                                    travelGridAdapter.notifyDataSetChanged();
                                }
                            }

                        }
                    } else {
                        // On failure the server message is logged and shown as a toast.
                        Log.e(TAG, repeater.getStatus().getCode() + "------" + repeater.getStatus().getMessage() + "-----" + repeater.getJson());
                        ToastUtils.showOnce(getContext(), repeater.getStatus().getMessage() + "");

                        // Ends the load-more gesture with 1 instead of the 0 used on success, and
                        // takes back the page increment so a retry asks for the same page.
                        if (isLoadMore) {
                            ptrl_travel_fragment_list.loadmoreFinish(1);
                            isLoadMore = false;
                            page -= 1;
                        }
                        if (isRefresh) {
                            ptrl_travel_fragment_list.refreshFinish(1);
                            isRefresh = false;
                        }

                        // A 401 status opens the login screen. Because it starts from the
                        // application context rather than an Activity, FLAG_ACTIVITY_NEW_TASK is
                        // required.
                        if (repeater.getStatus().code == 401) {
                            Context context = LiuDaApplication.getInstance().getApplicationContext();
                            Intent in = new Intent(context, LoginActivity.class);
                            in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                            context.startActivity(in);
                        }
                    }
                    break;

                // The like answer updates the row at pos in the list adapter or the grid adapter,
                // as chosen by TravelConfig.isList, then restyles the stored TextView.
                case "TRAVEL_DETAILS_LIEK":
                    if (repeater.isSucceeded()) {
                        Log.e(TAG, repeater.getJson());
                        if (TravelConfig.isList) {
                            // The flag is toggled rather than set to true, and the count goes up
                            // by one. Example: not liked with 4 points becomes liked with 5.
                            travelListAdapter.items.get(pos).setIsThumpUp(!travelListAdapter.items.get(pos).isIsThumpUp());
                            travelListAdapter.items.get(pos).setPointCount(travelListAdapter.items.get(pos).getPointCount() + 1);
                            currentLike.setText(travelListAdapter.items.get(pos).getPointCount() + "");
                            Drawable img_off = getActivity().getResources().getDrawable(R.drawable.icon_praise);
                            // setCompoundDrawables uses the drawable's existing bounds, so they
                            // are set to its minimum size first or the icon would not be drawn.
                            img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());
                            currentLike.setCompoundDrawables(img_off, null, null, null);
                            currentLike.setTextColor(getActivity().getResources().getColor(R.color.txtcolor_orange2));
                        } else {
                            travelGridAdapter.items.get(pos).setIsThumpUp(!travelGridAdapter.items.get(pos).isIsThumpUp());
                            travelGridAdapter.items.get(pos).setPointCount(travelGridAdapter.items.get(pos).getPointCount() + 1);
                            Drawable img_off = getActivity().getResources().getDrawable(R.drawable.icon_praise);
                            img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());
                            currentLike.setCompoundDrawables(img_off, null, null, null);
                            currentLike.setTextColor(getActivity().getResources().getColor(R.color.txtcolor_orange2));
                        }

                    } else {
                        Log.e(TAG, repeater.getStatus().getCode() + "------" + repeater.getStatus().getMessage() + "-----" + repeater.getJson());
                        ToastUtils.showOnce(getContext(), repeater.getStatus().getMessage() + "");

                        if (repeater.getStatus().code == 401) {
                            Context context = LiuDaApplication.getInstance().getApplicationContext();
                            Intent in = new Intent(context, LoginActivity.class);
                            in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                            context.startActivity(in);
                        }
                    }
                    break;

                // Mirrors the like branch: toggles the flag, lowers the count by one (5 becomes
                // 4), and switches to the normal icon and color6 text.
                case "TRAVEL_DETAILS_CANCEL_LIEK":
                    if (repeater.isSucceeded()) {
                        Log.e(TAG, repeater.getJson());
                        if (TravelConfig.isList) {
                            travelListAdapter.items.get(pos).setIsThumpUp(!travelListAdapter.items.get(pos).isIsThumpUp());
                            travelListAdapter.items.get(pos).setPointCount(travelListAdapter.items.get(pos).getPointCount() - 1);
                            currentLike.setText(travelListAdapter.items.get(pos).getPointCount() + "");
                            Drawable img_off = getActivity().getResources().getDrawable(R.drawable.icon_praise_normal);
                            img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());
                            currentLike.setCompoundDrawables(img_off, null, null, null);
                            currentLike.setTextColor(getActivity().getResources().getColor(R.color.color6));
                        } else {
                            travelGridAdapter.items.get(pos).setIsThumpUp(!travelGridAdapter.items.get(pos).isIsThumpUp());
                            travelGridAdapter.items.get(pos).setPointCount(travelGridAdapter.items.get(pos).getPointCount() - 1);
                            Drawable img_off = getActivity().getResources().getDrawable(R.drawable.icon_praise_normal);
                            img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());
                            currentLike.setCompoundDrawables(img_off, null, null, null);
                            currentLike.setTextColor(getActivity().getResources().getColor(R.color.color6));
                        }

                    } else {
                        Log.e(TAG, repeater.getStatus().getCode() + "------" + repeater.getStatus().getMessage() + "-----" + repeater.getJson());
                        ToastUtils.showOnce(getContext(), repeater.getStatus().getMessage() + "");

                        if (repeater.getStatus().code == 401) {
                            Context context = LiuDaApplication.getInstance().getApplicationContext();
                            Intent in = new Intent(context, LoginActivity.class);
                            in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                            context.startActivity(in);
                        }
                    }
                    break;
            }
        }
    };

    //初始化
    private void init() {
        // Both adapters start with null item lists, which stay null until the first non-empty list
        // response.
        rv_travel_list_fragment = (PullableRecyclerView) view.findViewById(R.id.rv_travel_list_fragment);
        ptrl_travel_fragment_list = (PullToRefreshLayout) view.findViewById(R.id.ptrl_travel_fragment_list);
        travelListAdapter = new TravelListAdapter(getContext(), null, R.layout.layout_travel_list_item);
        // The grid adapter is given the screen width in pixels from getWindowsSize.
        travelGridAdapter = new TravelGridAdapter(getContext(), null, R.layout.layout_travel_list_type_grid, getWindowsSize());
        linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        ptrl_travel_fragment_list.setOnPullListener(pullListener);
        staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL) {

        };
        // With GAP_HANDLING_NONE the grid does not rebalance its columns by itself, which is why
        // the scroll listener calls invalidateSpanAssignments.
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        //切换
        changeType();
        //监听
        initListener();
    }

    private void initListener() {
        rv_travel_list_fragment.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(final RecyclerView recyclerView, final int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Reports 1 to the outside listener when scrolling stops and 0 while dragging or
                // settling. setOnScrollListener must have been called before the user first
                // scrolls, since there is no null check.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    onScrollListener.onScroll(1);
                }
                if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    onScrollListener.onScroll(0);
                }
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    onScrollListener.onScroll(0);
                }
                // Runs on every scroll state change, even while the linear layout is in use.
                staggeredGridLayoutManager.invalidateSpanAssignments();

            }

            @Override
            public void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int first;
                // The first visible position is stored in the static TravelConfig.travelListItem
                // as well as in the local fields.
                first = rv_travel_list_fragment.getFirstVisibleItemPosition();
                TravelConfig.travelListItem = first;
                currentPos = first;
                Log.e(TAG, "oldPos--" + oldPos + "----pos-" + first);
                defaultLocation = oldPos = first;
            }
        });
        travelGridAdapter.setOnItemClickListener(new TravelGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final TravelListItem travelListItem) {
                // The detail screen receives only the record id, under the extra key "id".
                Intent in = new Intent(getContext(), TravelRecordDetailsActivity.class);
                in.putExtra("id", travelListItem.getId());
                startActivity(in);
            }

            @Override
            public void OnLikeClick(final TravelListItem travelListItem, final int pos, final View view) {
                // The adapter must pass the like TextView here, because the view is cast and later
                // restyled by requestDone.
                currentLike = (TextView) view;
                TravelListFragment.this.pos = pos;
                toLike(travelListItem);
            }

            @Override
            public void OnDisLikeClick(final TravelListItem travelListItem, final int pos, final View view) {
                currentLike = (TextView) view;
                TravelListFragment.this.pos = pos;
                toDisLike(travelListItem);
            }

            // Declared without @Override and left empty, so delete and share taps in grid mode do
            // nothing here.
            public void onDeleteClick(final TravelListItem travelListItem) {

            }

            public void onShareClick(final TravelListItem travelListItem) {

            }
        });
        travelListAdapter.setScrollEnableListener(new TravelListAdapter.OnScrollEnableListener() {
            @Override
            public void onScrollEnable(final int enable) {
                // Pull-down refresh is enabled only when the adapter reports 1; any other value
                // disables it.
                if (enable == 1) {
                    ptrl_travel_fragment_list.setPullDownEnable(true);
                } else {
                    ptrl_travel_fragment_list.setPullDownEnable(false);
                }
            }
        });
        travelListAdapter.setItemClickListener(new TravelListAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(final TravelListItem travelListItem) {
                Intent in = new Intent(getContext(), TravelRecordDetailsActivity.class);
                in.putExtra("id", travelListItem.getId());
                startActivity(in);
            }

            @Override
            public void OnLikeClick(final TravelListItem travelListItem, final int pos, final View view) {
                currentLike = (TextView) view;
                TravelListFragment.this.pos = pos;
                toLike(travelListItem);
            }

            @Override
            public void OnDisLikeClick(final TravelListItem travelListItem, final int pos, final View view) {
                currentLike = (TextView) view;
                TravelListFragment.this.pos = pos;
                toDisLike(travelListItem);
            }

            @Override
            public void onDeleteClick(final TravelListItem travelListItem) {


            }

            @Override
            public void onShareClick(final TravelListItem travelListItem) {
                // A null item is ignored; otherwise the share dialog is built from the record's id
                // and share type.
                if (travelListItem != null) {
                    ShareParam param = new ShareParam();
                    param.id = travelListItem.getId();
                    param.type = travelListItem.getShareType();
                    ShareDialog dialog = new ShareDialog(getActivity(), param);
                    dialog.show();
                }
            }
        });
    }

    //点赞
    private void toLike(TravelListItem travelListItem) {
        // The cache key must match the case label in requestDone exactly, spelling included, or
        // the response is silently ignored by the switch.
        TravelDetailsParam travelDetailsParam = new TravelDetailsParam(travelListItem.getId());
        DataDispatcher dispatcher = new DataDispatcher(getActivity(), responseListener);
        DataRepeater repeater = new DataRepeater.Builder<>().setData(travelDetailsParam).setUrl("http://api.travelapp.example/api/Travel/TravelPraise")
                .setName(TAG).setCacheKey("TRAVEL_DETAILS_LIEK").setRequestMethod(1).setCacheEnabled(false).setExpireTime(7200000L).build();
        dispatcher.request(repeater);
    }

    //取消点赞
    private void toDisLike(TravelListItem travelListItem) {
        // Same request shape as toLike but aimed at the cancel endpoint, with the cancel cache key
        // that requestDone matches.
        DataDispatcher dispatcher = new DataDispatcher(getActivity(), responseListener);
        DataRepeater repeater = new DataRepeater.Builder<>().setUrl("http://api.travelapp.example/api/Travel/CancelTravelPraise")
                .setName(TAG).setCacheKey("TRAVEL_DETAILS_CANCEL_LIEK").setRequestMethod(1).setCacheEnabled(false).setData(new TravelDetailsParam(travelListItem.getId())).setExpireTime(7200000L).build();
        dispatcher.request(repeater);
    }

    /*
    当修改了或者删除游记 后重新 刷新数据
     */
    @Subscribe
    public void refreshData(String flag) {
        // Only these two flag values trigger a reload; any other String posted on the bus is
        // ignored. The delete flag also sets isAutoFresh.
        if (flag.equals("from_travel_publish") || flag.equals("TRAVEL_DETAILS_DELETET")) {
            if (flag.equals("TRAVEL_DETAILS_DELETET")) {
                isAutoFresh = true;
            }
            // The loading view shown here is dismissed by the TRAVEL_LIST branch of requestDone.
            LoadingView.showLoading(getActivity());
            // The null checks cover the case before the first load. While the lists are shared,
            // clearing one already empties both.
            if (travelListAdapter.items != null) travelListAdapter.items.clear();
            if (travelGridAdapter.items != null) travelGridAdapter.items.clear();
            page = 1;
            pageSize = 10;
            // Resetting isFirst makes the next non-empty response replace the adapters' items
            // rather than append to them.
            isFirst = true;
            requestHttpData();
        }
    }

    private boolean isList = true;

    /**
     * Adds 5dp on every side of each item and is attached only in grid mode.
     */
    SpacesItemDecoration decoration = new SpacesItemDecoration(DisplayUtils.dp2px(5));

    /**
     * Can be called from outside to switch the layout; the null check skips the call when the view
     * has not been created yet. List mode uses zero margins and no item decoration, while grid
     * mode adds 5dp margins and the spacing decoration.
     */
    public void changeType() {
        if (rv_travel_list_fragment != null) {
            if (TravelConfig.HOME_IS_LIST) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                layoutParams.setMargins(DisplayUtils.dp2px(0),DisplayUtils.dp2px(0),DisplayUtils.dp2px(0),DisplayUtils.dp2px(0));  //4个参数按顺序分别是左上右下
                ptrl_travel_fragment_list.setLayoutParams(layoutParams);
                // Removing the decoration before showing the list keeps grid spacing from carrying
                // over into list mode.
                rv_travel_list_fragment.removeItemDecoration(decoration);
                rv_travel_list_fragment.setAdapter(travelListAdapter);
                rv_travel_list_fragment.setLayoutManager(linearLayoutManager);
            } else {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                layoutParams.setMargins(DisplayUtils.dp2px(5), DisplayUtils.dp2px(5), DisplayUtils.dp2px(5), DisplayUtils.dp2px(5));  //4个参数按顺序分别是左上右下
                ptrl_travel_fragment_list.setLayoutParams(layoutParams);
                rv_travel_list_fragment.addItemDecoration(decoration);
                rv_travel_list_fragment.setAdapter(travelGridAdapter);
                rv_travel_list_fragment.setLayoutManager(staggeredGridLayoutManager);
            }
        }
    }

    /**
     * Returns the default display's width in pixels; it needs the fragment to be attached, because
     * it goes through getActivity.
     */
    public int getWindowsSize() {
        WindowManager wm = (WindowManager) getActivity().getWindowManager();
        DisplayMetrics displayMetrics = new DisplayMetrics();

        wm.getDefaultDisplay().getMetrics(displayMetrics);

        int width = displayMetrics.widthPixels;
        return width;
    }

    /**
     * Gives every item the same offset on all four sides, so neighbours end up two offsets apart.
     * With 5dp that is 10dp between items, and with the pull layout's 5dp margin also 10dp from
     * the screen edge.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

        private int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            outRect.right = space;
            outRect.left = space;
            outRect.bottom = space;
            outRect.top = space;
        }
    }

    private OnScrollListener onScrollListener;

    /**
     * onScroll receives 1 when scrolling has stopped and 0 while it is dragging or settling.
     */
    public interface OnScrollListener {
        void onScroll(int scrollS);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }
}
