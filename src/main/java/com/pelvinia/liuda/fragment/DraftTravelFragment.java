/*
 * Shows the signed-in user's travel drafts as a paged list with pull-to-refresh and load-more, and
 * lets the user open or delete a draft. A load starts in onStart, on a refresh or load-more pull,
 * after a delete and from the error view's reload button, and each one goes through
 * requestHttpData. Every reply comes back to responseListener, which branches on the request's
 * cache key. The flags isFirst, isRefresh and isLoadMore are set before a request and read when
 * its reply arrives. They decide whether the returned page replaces the adapter's items or is
 * appended to them, and which pull gesture is finished.
 */
package com.pelvinia.liuda.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.google.gson.Gson;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.PullableRecyclerView;
import com.pelvinia.liuda.LiuDaApplication;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.LoginActivity;
import com.pelvinia.liuda.activity.travelrecord.TravelRecordAddActivity;
import com.pelvinia.liuda.adapter.travelrecord.TravelListAdapter;
import com.pelvinia.liuda.datacenter.DataDispatcher;
import com.pelvinia.liuda.datacenter.DataRepeater;
import com.pelvinia.liuda.datacenter.RequestCallback;
import com.pelvinia.liuda.datacenter.RequestManager;
import com.pelvinia.liuda.datacenter.storage.PreferenceStore;
import com.pelvinia.liuda.model.SessionEntity;
import com.pelvinia.liuda.model.request.OnlyIdUp;
import com.pelvinia.liuda.model.travelrecord.TravelListItem;
import com.pelvinia.liuda.model.travelrecord.TravelListParam;
import com.pelvinia.liuda.utils.JsonListParser;
import com.pelvinia.liuda.utils.ToastUtils;
import com.pelvinia.liuda.view.typeview.ProgressLayout;

import de.greenrobot.event.EventBus;

import java.util.List;

public class DraftTravelFragment extends Fragment {
    private final static String TAG = "-DraftTravelFragment-";


    private CompoundButton btn;
    private ProgressLayout pl_draft_travel;
    private PullableRecyclerView rv_travel_list_fragment;
    private PullToRefreshLayout ptrl_travel_fragment_list;
    private TravelListAdapter travelListAdapter;
    private LinearLayoutManager linearLayoutManager;
    private int type = 0;
    /**
     * Page number sent with each list request, starting at 1. It is reset to 1 on start, refresh,
     * reload and after a delete, and raised by one for each load-more pull.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Set by a pull-down refresh and cleared when its reply is handled, whether it succeeded or
     * failed.
     */
    private boolean isRefresh = false;
    /**
     * Set by a load-more pull and cleared when its reply is handled, whether it succeeded or
     * failed.
     */
    private boolean isLoadMore = false;
    private int location = 0;
    /**
     * True while the next successful list reply should replace the adapter's items instead of
     * being appended. It is cleared by the first such reply, empty or not.
     */
    private boolean isFirst = true;
    /**
     * Root view inflated in onCreateView. init finds every child view in it, so init must run only
     * after inflation.
     */
    private View view = null;

    /**
     * The adapter is created with no items, so the list stays empty until the first list reply
     * assigns travelListAdapter.items.
     */
    private void init() {
        pl_draft_travel = (ProgressLayout) view.findViewById(R.id.pl_draft_travel);
        rv_travel_list_fragment = (PullableRecyclerView) view.findViewById(R.id.rv_travel_list_fragment);
        ptrl_travel_fragment_list = (PullToRefreshLayout) view.findViewById(R.id.ptrl_travel_fragment_list);
        travelListAdapter = new TravelListAdapter(getContext(), null, R.layout.layout_travel_list_item, 1);
        linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // pullListener is an instance field set when the fragment is constructed, so it is already
        // assigned here even though it is declared further down.
        ptrl_travel_fragment_list.setOnPullListener(pullListener);
        rv_travel_list_fragment.setAdapter(travelListAdapter);
        rv_travel_list_fragment.setLayoutManager(linearLayoutManager);
        initListener();
    }

    private void initListener() {
        travelListAdapter.setItemClickListener(new TravelListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(TravelListItem item) {
                Intent intent = new Intent(getContext(), TravelRecordAddActivity.class);
                // The whole draft is passed as a Gson JSON string under the "details" extra, so
                // the receiving screen has to parse the same TravelListItem shape.
                intent.putExtra("details", new Gson().toJson(item));
                startActivity(intent);
            }

            // Like, dislike and share clicks do nothing on this screen.
            @Override
            public void OnLikeClick(TravelListItem item, int position, View v) {

            }

            @Override
            public void OnDisLikeClick(TravelListItem item, int position, View v) {

            }

            @Override
            public void onShareClick(TravelListItem item) {

            }

            @Override
            public void onDeleteClick(TravelListItem item) {
                // Sends the draft's id with caching off. The reply arrives in responseListener
                // under the TRAVEL_DRAFT_DELETE key, and on success that branch reloads the list
                // from the first page.
                DataDispatcher dataDispatcher = new DataDispatcher(getActivity(), responseListener);
                dataDispatcher.request(
                        new DataRepeater.Builder<>()
                                .setUrl("http://api.travelapp.example/api/Travel/DeleteTravelDraft")
                                .setName(TAG)
                                .setCacheKey("TRAVEL_DRAFT_DELETE")
                                .setData(new OnlyIdUp(item.getId()))
                                .setRequestMethod(1)
                                .setCacheEnabled(false)
                                .setExpireTime(7200000L)
                                .build()
                );
            }
        });

        // The adapter reports whether the pull-down gesture may be used: flag 1 enables it and any
        // other value disables it.
        travelListAdapter.setScrollEnableListener(new TravelListAdapter.OnScrollEnableListener() {
            @Override
            public void onScrollEnable(int flag) {
                if (flag == 1) {
                    ptrl_travel_fragment_list.setPullDownEnable(true);
                } else {
                    ptrl_travel_fragment_list.setPullDownEnable(false);
                }
            }
        });

    }

    public static DraftTravelFragment newInstance(String paramString) {
        return new DraftTravelFragment();
    }

    /**
     * Builds the list query from page and pageSize, converted to strings, plus the user id from
     * the stored session, and sends it with caching off. For example, two load-more pulls after a
     * fresh start leave page at 3, so the query asks for page 3 with 10 per page. The reply is
     * handled under the TRAVEL_LIST key, and callers set isFirst, isRefresh or isLoadMore
     * beforehand to tell that handler what to do with the list.
     */
    private void requestHttpData() {
        SessionEntity sessionEntity = PreferenceStore.getInstance().getSession();
        TravelListParam travelListParam = new TravelListParam("" + page, "" + pageSize, "500", "500", "", sessionEntity.getUserid());
        DataDispatcher dataDispatcher = new DataDispatcher(getActivity(), responseListener);
        dataDispatcher.request(
                new DataRepeater.Builder<>()
                        .setUrl("http://api.travelapp.example/api/Travel/GetTravelDraftData")
                        .setName(TAG)
                        .setCacheKey("TRAVEL_LIST")
                        .setRequestMethod(0)
                        .setCacheEnabled(false)
                        .setData(travelListParam)
                        .setExpireTime(7200000L)
                        .build()
        );
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflates without a parent, so the root's layout parameters are not resolved against a
        // container. Loading starts later, in onStart, and not here.
        view = inflater.inflate(R.layout.fragment_draft_travel, null, false);
        init();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels this fragment's pending requests, so no reply reaches it once it is detached.
        RequestManager.getInstance().cancel(TAG);
        // Posts a plain String event on the default EventBus, so any subscriber taking a String
        // receives it when this fragment is destroyed.
        EventBus.getDefault().post(new String("from_travel_publish"));
    }

    /**
     * Replaces the list with an error view. Its reload button loads the list again from the first
     * page.
     */
    public void onError() {
        Drawable drawable = this.getResources().getDrawable(R.drawable.expression_load_failure);
        pl_draft_travel.showError(drawable, "请求错误", "", "重新加载", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isFirst = true;
                page = 1;
                requestHttpData();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();

        // Each time the fragment becomes visible it reloads from scratch. Setting isFirst here
        // makes the next list reply, for the first page, replace the adapter's items.
        isFirst = true;
        page = 1;
        // The loading view stays until a reply switches the layout to content, empty or error.
        pl_draft_travel.showLoading();
        requestHttpData();
    }

    private PullToRefreshLayout.OnPullListener pullListener = new PullToRefreshLayout.OnPullListener() {
        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            // A refresh starts again at page 1, and its reply replaces the items, dropping any
            // pages added by load-more.
            page = 1;
            pageSize = 10;
            isRefresh = true;
            requestHttpData();
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            // The page number is advanced before the request, and set back if that request fails.
            page = page + 1;
            isLoadMore = true;
            requestHttpData();
            location = rv_travel_list_fragment.getFirstVisiblePosition();
        }
    };

    /**
     * One callback for every request this fragment sends. Replies are routed by the cache key
     * given to the request builder, so a request whose key matches no case falls to the default
     * branch and is ignored.
     */
    private RequestCallback responseListener = new RequestCallback() {
        @Override
        public void requestDone(DataRepeater dataRepeater) {
            Log.e(TAG, "------------" + dataRepeater.getCacheKey());
            switch (dataRepeater.getCacheKey()) {
                case "TRAVEL_LIST":
                    // In this callback isSucceeded() marks the success path, and every other
                    // result is handled as a failure.
                    if (dataRepeater.isSucceeded()) {
                        Log.e(TAG, dataRepeater.getJson());
                        // A null body or the literal text "null" counts as no drafts, so the empty
                        // view is shown and no parsing is attempted.
                        if (null == dataRepeater.getJson() || "null".equals(dataRepeater.getJson())) {
                            pl_draft_travel.showEmpty(getResources().getDrawable(R.drawable.expression_no_data), "没有草稿哟~ ", "");
                            break;
                        }
                        List<TravelListItem> list = new JsonListParser<TravelListItem>().parseList(dataRepeater.getJson(), TravelListItem.class);
                        Log.e(TAG, "requestDone: list" + list.toString());
                        // Because && binds tighter than ||, this reads as (list has items) or (not
                        // the first reply). Only a first reply with no items reaches the empty
                        // view. For example, a load-more that returns an empty page while isFirst
                        // is false still shows the content and then the end-of-list toast.
                        if (list != null && list.size() != 0 || !isFirst) {
                            pl_draft_travel.showContent();
                            // On the first reply the page becomes the adapter's items, and
                            // clearing isFirst makes later pages get appended.
                            if (isFirst) {
                                isFirst = false;
                                Log.e(TAG, list.toString());
                                travelListAdapter.items = list;
                                travelListAdapter.notifyDataSetChanged();
                            }
                            // For load-more, an empty page means nothing is left, so the gesture
                            // is finished and a toast is shown. Otherwise the page is appended:
                            // with 20 items shown and page 3 returning 4, the list grows to 24.
                            if (isLoadMore) {
                                isLoadMore = false;
                                ptrl_travel_fragment_list.loadmoreFinish(0);
                                if (list == null || list.size() == 0) {
                                    ToastUtils.showOnce(getContext(), "已经全部加载完毕");
                                    // Leaves the switch, so the refresh check below is skipped.
                                    break;
                                } else {
                                    travelListAdapter.items.addAll(list);
                                    travelListAdapter.notifyDataSetChanged();
                                }
                            }
                            // A refresh reply replaces everything loaded so far with the new first
                            // page.
                            if (isRefresh) {
                                isRefresh = false;
                                ptrl_travel_fragment_list.refreshFinish(0);
                                travelListAdapter.items = list;
                                travelListAdapter.notifyDataSetChanged();
                                ptrl_travel_fragment_list.refreshFinish(0);

                            }
                            break;
                        } else {
                            // A first reply with no items shows the empty view and clears isFirst,
                            // so a later non-empty page goes through the content branch.
                            pl_draft_travel.showEmpty(getResources().getDrawable(R.drawable.expression_no_data), "没有草稿哟~ ", "");
                            isFirst = false;
                            break;
                        }
                    } else {
                        // Any failed list request, including a load-more or refresh, replaces the
                        // list with the error view, whose reload button starts again from page 1.
                        onError();
                        Log.e(TAG, dataRepeater.getStatus().getCode() + "------" + dataRepeater.getStatus().getMessage() + "-----" + dataRepeater.getJson());
                        ToastUtils.showOnce(getContext(), dataRepeater.getStatus().getMessage() + "");
                        // For example, a pull from page 2 requests page 3; if it fails, page goes
                        // back to 2, so the next pull asks for page 3 again.
                        if (isLoadMore) {
                            ptrl_travel_fragment_list.loadmoreFinish(1);
                            isLoadMore = false;
                            page = page - 1;
                        }
                        if (isRefresh) {
                            ptrl_travel_fragment_list.refreshFinish(1);
                            isRefresh = false;
                        }
                        // Status 401 opens the login screen. The application context is not an
                        // Activity, so starting an activity from it needs FLAG_ACTIVITY_NEW_TASK,
                        // and EXCLUDE_FROM_RECENTS keeps that screen out of the recent-apps list.
                        if (dataRepeater.getStatus().code == 401) {
                            /**
                             * 说明用户身份过期 , 回登录页面
                             */
                            Context context = LiuDaApplication.getInstance().getApplicationContext();
                            Intent intent = new Intent(context, LoginActivity.class);
                            //如果没有在activity相关类中写，但是又要在Activity中关闭时，就需要添加这个参数
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                            //该方法用于启动一个Activity的
                            context.startActivity(intent);
                            break;
                        }
                        break;
                    }

                // Like and cancel-like replies only show a toast, and open the login screen on 401
                // in the same way as the list branch.
                case "TRAVEL_DETAILS_LIEK":
                    if (dataRepeater.isSucceeded()) {
                        Log.e(TAG, dataRepeater.getJson());
                        ToastUtils.showOnce(getContext(), "点赞成功");
                    } else {
                        Log.e(TAG, dataRepeater.getStatus().getCode() + "------" + dataRepeater.getStatus().getMessage() + "-----" + dataRepeater.getJson());
                        ToastUtils.showOnce(getContext(), dataRepeater.getStatus().getMessage() + "");
                        if (dataRepeater.getStatus().code == 401) {
                            /**
                             * 说明用户身份过期 , 回登录页面
                             */
                            Context context = LiuDaApplication.getInstance().getApplicationContext();
                            Intent intent = new Intent(context, LoginActivity.class);
                            //如果没有在activity相关类中写，但是又要在Activity中关闭时，就需要添加这个参数
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                            //该方法用于启动一个Activity的
                            context.startActivity(intent);
                            break;
                        }
                    }
                    break;
                case "TRAVEL_DETAILS_CANCEL_LIEK":
                    if (dataRepeater.isSucceeded()) {
                        Log.e(TAG, dataRepeater.getJson());
                        ToastUtils.showOnce(getContext(), "取消点赞成功");
                    } else {
                        Log.e(TAG, dataRepeater.getStatus().getCode() + "------" + dataRepeater.getStatus().getMessage() + "-----" + dataRepeater.getJson());
                        ToastUtils.showOnce(getContext(), dataRepeater.getStatus().getMessage() + "");
                        if (dataRepeater.getStatus().code == 401) {
                            /**
                             * 说明用户身份过期 , 回登录页面
                             */
                            Context context = LiuDaApplication.getInstance().getApplicationContext();
                            Intent intent = new Intent(context, LoginActivity.class);
                            //如果没有在activity相关类中写，但是又要在Activity中关闭时，就需要添加这个参数
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                            //该方法用于启动一个Activity的
                            context.startActivity(intent);
                            break;
                        }
                    }
                    break;
                // On failure the current list is kept and only a toast is shown, or the login
                // screen is opened on 401.
                case "TRAVEL_DRAFT_DELETE":
                    if (dataRepeater.isSucceeded()) {
                        Log.e(TAG, dataRepeater.getJson());
                        ToastUtils.showOnce(getContext(), "删除成功");
                        // After a delete, isFirst is set so the reload, from the first page,
                        // replaces the whole list.
                        isFirst = true;
                        page = 1;
                        requestHttpData();
                    } else {
                        Log.e(TAG, dataRepeater.getStatus().getCode() + "------" + dataRepeater.getStatus().getMessage() + "-----" + dataRepeater.getJson());
                        ToastUtils.showOnce(getContext(), dataRepeater.getStatus().getMessage() + "");
                        if (dataRepeater.getStatus().code == 401) {
                            /**
                             * 说明用户身份过期 , 回登录页面
                             */
                            Context context = LiuDaApplication.getInstance().getApplicationContext();
                            Intent intent = new Intent(context, LoginActivity.class);
                            //如果没有在activity相关类中写，但是又要在Activity中关闭时，就需要添加这个参数
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                            //该方法用于启动一个Activity的
                            context.startActivity(intent);
                            break;
                        }
                    }
                    break;
                // Replies under any other key are ignored.
                default:
                    break;
            }
        }
    };

}
