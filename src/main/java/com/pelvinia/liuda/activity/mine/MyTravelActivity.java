/*
 * Shows a paged list of travel notes for the user whose id comes in the launching intent. The list
 * supports pull-down refresh and pull-up paging, and each item can be liked, unliked or shared.
 * Every network call goes through a new DataDispatcher that reports to the shared
 * responseListener, and requestDone tells the replies apart by the cache key each request was
 * built with. The fields pageIndex, isRefresh and isLoadMore carry the state of a list request
 * over to that callback, and pos and currentLike do the same for a like or unlike. When the shown
 * user is the session user, an add button and a title-bar action are visible, and the add button
 * slides away while the list scrolls; for anyone else both stay hidden.
 */
package com.pelvinia.liuda.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.PullableRecyclerView;
import com.pelvinia.liuda.LiuDaApplication;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.BaseActivity;
import com.pelvinia.liuda.activity.LoginActivity;
import com.pelvinia.liuda.activity.travelrecord.TravelRecordAddActivity;
import com.pelvinia.liuda.activity.travelrecord.TravelRecordDetailsActivity;
import com.pelvinia.liuda.adapter.travelrecord.TravelListAdapter;
import com.pelvinia.liuda.datacenter.DataDispatcher;
import com.pelvinia.liuda.datacenter.DataRepeater;
import com.pelvinia.liuda.datacenter.RequestCallback;
import com.pelvinia.liuda.datacenter.storage.PreferenceStore;
import com.pelvinia.liuda.dialog.ShareDialog;
import com.pelvinia.liuda.model.SessionEntity;
import com.pelvinia.liuda.model.request.ShareParam;
import com.pelvinia.liuda.model.travelrecord.TravelDetailsParam;
import com.pelvinia.liuda.model.travelrecord.TravelListItem;
import com.pelvinia.liuda.model.travelrecord.TravelListParam;
import com.pelvinia.liuda.utils.JsonListParser;
import com.pelvinia.liuda.utils.ToastUtils;
import com.pelvinia.liuda.view.LoadingView;
import com.pelvinia.liuda.view.typeview.ProgressLayout;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.List;

public class MyTravelActivity extends BaseActivity {
    @BindView(R.id.pl_mine_travel)
    ProgressLayout pl_mine_travel;
    @BindView(R.id.iv_travel_list_add)
    ImageView iv_travel_list_add;
    @BindView(R.id.ptrl_travel_fragment_list)
    PullToRefreshLayout ptrl_travel_fragment_list;
    @BindView(R.id.rv_travel_list_fragment)
    PullableRecyclerView rv_travel_list_fragment;
    private TravelListAdapter travelListAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * One-based page number sent with each list request. A page 1 reply replaces the adapter
     * items, and a load-more reply appends to them. onLoadMore raises it before requesting, and a
     * failed load-more lowers it again, so a failed pull-up for page 2 leaves it at 1 and the next
     * pull-up asks for page 2 again.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    private TranslateAnimation mShowAction;
    private TranslateAnimation mHiddenAction;
    /**
     * Set just before a pull-down or pull-up request and cleared in requestDone when the matching
     * refreshFinish or loadmoreFinish call is made; the request from onResume sets neither flag.
     */
    private boolean isRefresh = false;
    private boolean isLoadMore = false;
    private TextView btn;
    /**
     * Count view and list index of the item whose like or unlike request is in flight. They are
     * read only when the reply arrives, so a second tap before the first reply points both at the
     * newer item.
     */
    private TextView currentLike;
    private int pos;
    SessionEntity sessionEntity;
    //列表首个可见项的位置
    private int location = 0;
    private String userId="";
    private String userName="";
    /**
     * True when the intent's id differs from the session user id; onScroll returns at once in that
     * case, so the hidden add button never comes back through scrolling.
     */
    private boolean isOthers=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_mine_travel_list);
        setTitle("我的微游记", "", "草稿", R.drawable.icon_back, 0);
        ButterKnife.bind(this);
        // Registration comes before the early finish() returns below, and onDestroy unregisters,
        // so the pair stays matched on every path.
        EventBus.getDefault().register(this);
        userId=getIntent().getStringExtra("id");
        userName=getIntent().getStringExtra("name");
        // Without an id there is no list to request, so the activity closes before any view setup
        // or request.
        if(TextUtils.isEmpty(userId)){
            finish();
            return;
        }
        sessionEntity = PreferenceStore.getInstance().getSession();
        // A missing session or empty session user id also closes the activity, because the
        // own-or-other check below needs that id.
        if(sessionEntity==null||TextUtils.isEmpty(sessionEntity.getUserid())){
            finish();
            return;
        }
        // Viewing another user hides the add button and the title-bar action and puts that user's
        // name before the title text; viewing oneself keeps both visible and adds a scroll
        // listener.
        if(!userId.equals(sessionEntity.getUserid())){
            isOthers=true;
            iv_travel_list_add.setVisibility(View.GONE);
            tv_right.setVisibility(View.GONE);
            tv_titleName.setText(userName+"的微游记");
        }else{
            isOthers=false;
            iv_travel_list_add.setVisibility(View.VISIBLE);
            tv_right.setVisibility(View.VISIBLE);
            rv_travel_list_fragment.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (newState == 0) {
                        onScroll(1);
                    }
                    if (newState == 2) {
                        onScroll(0);
                    }
                    if (newState == 1) {
                        onScroll(0);
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }
            });

        }
        // init must run before initListener, because initListener sets the click listener on the
        // adapter that init creates.
        init();
        initListener();

    }


    private void init() {
        // The adapter starts with no items; requestDone assigns its list from the first page 1
        // reply, and the like and unlike branches later index into that list.
        travelListAdapter = new TravelListAdapter(this, null, R.layout.layout_travel_list_item);
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_travel_list_fragment.setAdapter(travelListAdapter);
        rv_travel_list_fragment.setLayoutManager(linearLayoutManager);
        ptrl_travel_fragment_list.setOnPullListener(pullListener);
        // Both animations move only along x, between the view's place and twice its own width to
        // the right, over 200 ms; mShowAction slides in and mHiddenAction slides out.
        mShowAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 2.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        mShowAction.setDuration(200);
        mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                2.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        mHiddenAction.setDuration(200);
        // RecyclerView scroll state 0 is idle, 1 dragging and 2 settling: idle passes 1 to
        // onScroll to show the add button, and the other two pass 0 to hide it.
        rv_travel_list_fragment.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == 0) {
                    onScroll(1);
                }
                if (newState == 2) {
                    onScroll(0);
                }
                if (newState == 1) {
                    onScroll(0);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * Any TravelListItem posted on the default EventBus reloads page 1 as a refresh; the event's
     * contents are not read.
     */
    @Subscribe
    public void onResultEvent(TravelListItem query) {
        pageIndex = 1;
        isRefresh = true;
        requestHttpData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        requestHttpData();
    }

    /**
     * 网络请求
     */
    private void requestHttpData() {
        // requestDone dismisses this loading view for every reply, whatever its cache key or
        // outcome.
        LoadingView.showLoading(MyTravelActivity.this);
        // Page index and size go as strings, so the first request asks for page "1" with size
        // "10", filtered by the shown user's id.
        TravelListParam travelListParam = new TravelListParam(pageIndex + "", pageSize + "", "50", "500", "",userId);
        DataDispatcher dataDispatcher = new DataDispatcher(this, responseListener);
        // The cache key "TRAVEL_LIST" is what requestDone switches on to route this reply to the
        // list branch.
        dataDispatcher.request(new DataRepeater.Builder<TravelListParam>()
                .setUrl("https://api.travelnotes.example/api/Travel/GetPersonalTravel")
                .setName(TAG)
                .setCacheKey("TRAVEL_LIST")
                .setRequestMethod(0)
                .setCacheEnabled(false)
                .setData(travelListParam)
                .setExpireTime(7200000L)
                .build());
    }

    /**
     * Pull-down restarts at page 1; pull-up asks for the page after the current one.
     */
    private PullToRefreshLayout.OnPullListener pullListener = new PullToRefreshLayout.OnPullListener() {
        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            pageIndex = 1;
            isRefresh = true;
            requestHttpData();
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            // The page number rises before the request is built, so the request asks for the next
            // page; a failure reply lowers it back.
            pageIndex++;
            isLoadMore = true;
            requestHttpData();
            location = rv_travel_list_fragment.getFirstVisiblePosition();
        }
    };

    /**
     * Sends add-button taps to this activity's onClick and handles the adapter's per-item
     * callbacks: details, like, unlike and share; the delete callback does nothing here.
     */
    public void initListener() {
        iv_travel_list_add.setOnClickListener(this);
        travelListAdapter.setItemClickListener(new TravelListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(TravelListItem head) {
                Intent intent = new Intent(MyTravelActivity.this, TravelRecordDetailsActivity.class);
                // The details screen receives the item id under the "id" extra.
                intent.putExtra("id", head.getId());
                startActivity(intent);
            }

            @Override
            public void onDeleteClick(TravelListItem head) {

            }

            @Override
            public void OnLikeClick(TravelListItem head, int position, View view) {
                // The tapped count view and its position are kept for requestDone, which updates
                // them once the server confirms the like.
                currentLike = (TextView) view;
                pos = position;
                DataDispatcher dataDispatcher = new DataDispatcher(MyTravelActivity.this, responseListener);
                // The cache key "TRAVEL_DETAILS_LIEK" routes the reply to the like branch of
                // requestDone.
                dataDispatcher.request(new DataRepeater.Builder<TravelDetailsParam>()
                        .setUrl("https://api.travelnotes.example/api/Travel/TravelPraise")
                        .setName(TAG)
                        .setCacheKey("TRAVEL_DETAILS_LIEK")
                        .setRequestMethod(1)
                        .setCacheEnabled(false)
                        .setData(new TravelDetailsParam(head.getId()))
                        .setExpireTime(7200000L)
                        .build());
            }

            @Override
            public void OnDisLikeClick(TravelListItem head, int position, View view) {
                currentLike = (TextView) view;
                pos = position;
                DataDispatcher dataDispatcher = new DataDispatcher(MyTravelActivity.this, responseListener);
                // The cache key "TRAVEL_DETAILS_CANCEL_LIEK" routes the reply to the unlike
                // branch.
                dataDispatcher.request(new DataRepeater.Builder<TravelDetailsParam>()
                        .setUrl("https://api.travelnotes.example/api/Travel/CancelTravelPraise")
                        .setName(TAG)
                        .setCacheKey("TRAVEL_DETAILS_CANCEL_LIEK")
                        .setRequestMethod(1)
                        .setCacheEnabled(false)
                        .setData(new TravelDetailsParam(head.getId()))
                        .setExpireTime(7200000L)
                        .build());
            }

            @Override
            public void onShareClick(TravelListItem travelListItem) {
                // A null item is ignored; otherwise the dialog gets the item's id and share type.
                if (travelListItem != null) {
                    ShareParam param = new ShareParam();
                    param.id = travelListItem.getId();
                    param.type = travelListItem.getShareType();
                    new ShareDialog(MyTravelActivity.this,param).show();
                }
            }
        });
    }

    /**
     * Single callback for list, like and unlike replies, chosen by the repeater's cache key; a key
     * with no case only gets the common steps before the switch.
     */
    private RequestCallback responseListener = new RequestCallback() {
        @Override
        public void requestDone(DataRepeater repeater) {
            Log.e(TAG, "------------" + repeater.getCacheKey());
            // Done before the switch, so every reply, success or failure, clears the loading view
            // and shows the content.
            pl_mine_travel.showContent();
            LoadingView.dismissLoading();
            switch (repeater.getCacheKey()) {
                case "TRAVEL_LIST":
                    //请求微游记列表
                    if (repeater.isSucceeded()) {
                        Log.e(TAG, "" + repeater.getJson());
                        // A null body or the literal text "null" skips parsing and leaves the
                        // list, the flags and the pull header or footer untouched.
                        if (repeater.getJson() != null && !"null".equals(repeater.getJson())) {
                            JsonListParser<TravelListItem> parser = new JsonListParser<>();
                            List<TravelListItem> travelListItems = parser.parseList(repeater.getJson(), TravelListItem.class);
                            // An empty page 1 disables pull-up and shows the empty view. An empty
                            // later page only shows a toast and closes the load-more footer.
                            if (travelListItems == null || travelListItems.size() == 0) {
                                if (pageIndex == 1) {
                                    ptrl_travel_fragment_list.setPullUpEnable(false);
                                    pl_mine_travel.showEmpty(getResources().getDrawable(R.drawable.expression_no_data), "暂无微游记~ ", "");
                                    if (isRefresh) {
                                        isRefresh = false;
                                        ptrl_travel_fragment_list.refreshFinish(0);
                                    }
                                    return;
                                } else {
                                    ToastUtils.showOnce(MyTravelActivity.this, "已经全部加载完毕");
                                    if (isLoadMore) {
                                        isLoadMore = false;
                                        ptrl_travel_fragment_list.loadmoreFinish(0);
                                    }
                                    return;
                                }
                            }
                            // A non-empty page 1 turns pull-up back on, since an earlier empty
                            // page 1 may have turned it off, and replaces the adapter items.
                            if (pageIndex == 1) {
                                Log.e(TAG, travelListItems.toString());
                                ptrl_travel_fragment_list.setPullUpEnable(true);
                                travelListAdapter.items = travelListItems;
                                travelListAdapter.notifyDataSetChanged();
                            }
                            // Load-more appends to the current items: after a page 1 of 10 items,
                            // a page 2 of 4 items leaves 14.
                            if (isLoadMore) {
                                isLoadMore = false;
                                ptrl_travel_fragment_list.loadmoreFinish(0);
                                travelListAdapter.items.addAll(travelListItems);
                                travelListAdapter.notifyDataSetChanged();
                            }
                            // A refresh always asks for page 1, so the items were already replaced
                            // above; this branch clears the flag and closes the pull-down header.
                            if (isRefresh) {
                                isRefresh = false;
                                ptrl_travel_fragment_list.refreshFinish(0);
                                travelListAdapter.items = travelListItems;
                                travelListAdapter.notifyDataSetChanged();
                                ptrl_travel_fragment_list.refreshFinish(0);
                            }
                        }
                    } else {
                        Log.e(TAG, repeater.getStatus().getCode() + "------" + repeater.getStatus().getMessage() + "-----" + repeater.getJson());
                        // A failed page closes the footer with result 1 and lowers pageIndex, so
                        // the next pull-up requests the same page; a failed refresh closes the
                        // header with result 1.
                        if (isLoadMore) {
                            ptrl_travel_fragment_list.loadmoreFinish(1);
                            isLoadMore = false;
                            pageIndex--;
                        }
                        if (isRefresh) {
                            ptrl_travel_fragment_list.refreshFinish(1);
                            isRefresh = false;
                        }
                        // Status 401 opens LoginActivity from the application context, which is
                        // not an Activity, so FLAG_ACTIVITY_NEW_TASK is needed to start it.
                        if (repeater.getStatus().code == 401) {
                            Context context = LiuDaApplication.getInstance().getApplicationContext();
                            Intent intent = new Intent(context, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                            context.startActivity(intent);
                        }
                    }
                    break;
                case "TRAVEL_DETAILS_LIEK":

                    if (repeater.isSucceeded()) {
                        Log.e(TAG, repeater.getJson());
                        // On success the item's like flag is flipped and its count raised by one,
                        // and the remembered view shows the new count with the praise icon and
                        // orange text. setBounds is needed because setCompoundDrawables draws a
                        // drawable at its own bounds.
                        travelListAdapter.items.get(pos).setIsThumpUp(!travelListAdapter.items.get(pos).isIsThumpUp());
                        travelListAdapter.items.get(pos).setPointCount(travelListAdapter.items.get(pos).getPointCount() + 1);
                        currentLike.setText(travelListAdapter.items.get(pos).getPointCount() + "");
                        Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_praise);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        currentLike.setCompoundDrawables(drawable, null, null, null);
                        currentLike.setTextColor(mContext.getResources().getColor(R.color.txtcolor_orange2));

                    } else {
                        Log.e(TAG, repeater.getStatus().getCode() + "------" + repeater.getStatus().getMessage() + "-----" + repeater.getJson());
                        if (repeater.getStatus().code == 401) {
                            Context context = LiuDaApplication.getInstance().getApplicationContext();
                            Intent intent = new Intent(context, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                            context.startActivity(intent);
                        }
                    }
                    break;
                case "TRAVEL_DETAILS_CANCEL_LIEK":
                    if (repeater.isSucceeded()) {
                        Log.e(TAG, repeater.getJson());
                        // The ternary yields the negation of the current flag, so the flag is
                        // flipped; the count drops by one, and the view gets the normal icon and
                        // color6 text.
                        travelListAdapter.items.get(pos).setIsThumpUp(!travelListAdapter.items.get(pos).isIsThumpUp() ? true : false);
                        travelListAdapter.items.get(pos).setPointCount(travelListAdapter.items.get(pos).getPointCount() - 1);
                        currentLike.setText(travelListAdapter.items.get(pos).getPointCount() + "");
                        Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_praise_normal);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        currentLike.setCompoundDrawables(drawable, null, null, null);
                        currentLike.setTextColor(mContext.getResources().getColor(R.color.color6));
                    } else {
                        Log.e(TAG, repeater.getStatus().getCode() + "------" + repeater.getStatus().getMessage() + "-----" + repeater.getJson());
                        // Unlike, unlike a failed like, shows the server's message as a toast.
                        ToastUtils.showOnce(MyTravelActivity.this, repeater.getStatus().getMessage() + "");
                        if (repeater.getStatus().code == 401) {
                            Context context = LiuDaApplication.getInstance().getApplicationContext();
                            Intent intent = new Intent(context, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                            context.startActivity(intent);
                        }
                    }
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_title_right:
                openActivity(MyDraftActivity.class);
                break;
            case R.id.iv_travel_list_add:
                openActivity(TravelRecordAddActivity.class);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Direction 0 hides the add button and any other value shows it. The visibility checks make a
     * repeated call in the same direction do nothing: dragging then settling both pass 0, and the
     * second call finds the button GONE and starts no animation.
     */
    public void onScroll(int direction) {
        if(isOthers){
           return;
        }
        if (direction == 0) {
            if (iv_travel_list_add.getVisibility() == View.VISIBLE) {
                iv_travel_list_add.startAnimation(mHiddenAction);
                iv_travel_list_add.setVisibility(View.GONE);
            }
        } else {
            if (iv_travel_list_add.getVisibility() == View.GONE) {
                iv_travel_list_add.startAnimation(mShowAction);
                iv_travel_list_add.setVisibility(View.VISIBLE);
            }
        }
    }
}
