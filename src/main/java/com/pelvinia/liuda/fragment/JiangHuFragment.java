/*
 * Shows the community home page. One request loads a home entity that a single adapter renders,
 * with pull-down refresh, a search shortcut and like toggling for travel posts. While its view
 * exists the fragment is registered with JianghuHomeObserverManager and receives click, share,
 * praise and scroll callbacks through JianghuHomeObserverListener. Each callback reads mHomeEntity
 * by position and opens an activity or sends a request. Both requests answer in requestDone, split
 * by cache key. mHomeEntity must be loaded before item callbacks act, and currentPosition links a
 * like request to its reply.
 */
package com.pelvinia.liuda.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.PullableRecyclerView;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.jianghu.JianghuHomeSearchActivity;
import com.pelvinia.liuda.activity.micromarket.MicroMarketDetailsActivity;
import com.pelvinia.liuda.activity.micromarket.MicroMarketListActivity;
import com.pelvinia.liuda.activity.mine.HomePageActivity;
import com.pelvinia.liuda.activity.topic.TopicDetailActivity;
import com.pelvinia.liuda.activity.topic.TopicMainActivity;
import com.pelvinia.liuda.activity.travelrecord.TravelRecordDetailsActivity;
import com.pelvinia.liuda.activity.travelrecord.TravelRecordListActivity;
import com.pelvinia.liuda.adapter.JiangHuMainAdapter;
import com.pelvinia.liuda.datacenter.DataDispatcher;
import com.pelvinia.liuda.datacenter.DataRepeater;
import com.pelvinia.liuda.datacenter.RequestCallback;
import com.pelvinia.liuda.datacenter.StatusInfo;
import com.pelvinia.liuda.dialog.ShareDialog;
import com.pelvinia.liuda.fragment.base.BaseExtendFragment;
import com.pelvinia.liuda.model.JianghuHomeEntity;
import com.pelvinia.liuda.model.MarketItemEntity;
import com.pelvinia.liuda.model.request.RequesTravelIdEntity;
import com.pelvinia.liuda.model.request.ShareParam;
import com.pelvinia.liuda.model.topic.TopicVo;
import com.pelvinia.liuda.model.travelrecord.TravelListItem;
import com.pelvinia.liuda.observer.JianghuHomeObserverListener;
import com.pelvinia.liuda.observer.JianghuHomeObserverManager;
import com.pelvinia.liuda.utils.GsonUtils;
import com.pelvinia.liuda.utils.ToastUtils;
import com.pelvinia.liuda.view.FullyLinearLayoutManager;
import com.pelvinia.liuda.view.LoadingView;
import com.pelvinia.liuda.view.typeview.ProgressLayout;

public class JiangHuFragment extends BaseExtendFragment implements PullToRefreshLayout.OnPullListener,
        RequestCallback, JianghuHomeObserverListener {
    @BindView(R.id.rl_titleBar)
    RelativeLayout rlTitleBar;
    @BindView(R.id.progressLayout)
    ProgressLayout progressLayout;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.refreshLayout)
    PullToRefreshLayout refreshLayout;
    @BindView(R.id.jianghuRv)
    PullableRecyclerView jianghuRv;

    /**
     * Null until the first home reply arrives. initData only loads while it is null, so later
     * resumes don't fetch again; only pull-refresh or retry reload it.
     */
    private JianghuHomeEntity mHomeEntity;
    private DataDispatcher dataManager;
    private JiangHuMainAdapter mainAdapter;
    /**
     * Position of the last praised travel item, read back in requestDone; a second praise before
     * the first reply overwrites it.
     */
    private int currentPosition;

    @Override
    protected void onCreateViewExtend(Bundle savedInstanceState) {
        super.onCreateViewExtend(savedInstanceState);
        setContentView(R.layout.fragment_jianghu);
        ButterKnife.bind(this, getContentView());

        addListener();
        // Loading is shown here, but the request itself waits for onResumeExtend.
        progressLayout.showLoading();
    }

    @Override
    public void onResumeExtend() {
        super.onResumeExtend();
        // Runs on every resume; initData skips the request once data is loaded or while login is
        // needed.
        initData();
    }

    @Override
    protected void onDestroyViewExtend() {
        super.onDestroyViewExtend();
        JianghuHomeObserverManager.getInstance().remove(this);
    }

    private void addListener() {
        // Registers with the singleton observer manager; onDestroyViewExtend removes it.
        JianghuHomeObserverManager.getInstance().add(this);
        dataManager = new DataDispatcher(getActivity(), this);

        // Pull-up is off, so onLoadMore is left empty and only pull-down refresh is used.
        refreshLayout.setPullUpEnable(false);
        refreshLayout.setOnPullListener(this);
        // The title bar is hidden during a pull and shown again on release.
        refreshLayout.setOnPullStartListener(new PullToRefreshLayout.OnPullStartListener() {
            @Override
            public void onPullStart() {
                rlTitleBar.setVisibility(View.GONE);
            }

            @Override
            public void onRelasePull() {
                rlTitleBar.setVisibility(View.VISIBLE);
            }
        });
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openActivity(JianghuHomeSearchActivity.class);
            }
        });
    }

    private void initData() {
        // No request is sent while isNeedLogin() is true or a home entity is already held.
        if (!isNeedLogin() && (mHomeEntity == null)) {
            requestJianghuData();
        }
    }

    /**
     * Retry action for the error view: go back to loading and send the home request again.
     */
    View.OnClickListener ClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            progressLayout.showLoading();
            requestJianghuData();
        }
    };

    //请求数据
    private void requestJianghuData() {
        // The HOMEDATA key routes the reply in requestDone.
        DataRepeater req = new DataRepeater.Builder<>()
                .setUrl("http://api.example/api/Lake/GetLakeFirstData")
                .setRequestMethod(0)
                .setCacheKey("HOMEDATA")
                .setName(TAG)
                .setCacheEnabled(false)
                .build();
        dataManager.request(req);
    }

    //请求旅游帖点赞，取消点赞
    private void requestTravelLike(boolean isLiked, String tId) {
        String requestUrl ;
        // isLiked is the item's current state: an item already liked goes to the cancel endpoint,
        // one not yet liked goes to the praise endpoint.
        if (isLiked) {
            requestUrl = "http://api.example/api/Travel/CancelTravelPraise";
        } else {
            requestUrl = "http://api.example/api/Travel/TravelPraise";
        }
        RequesTravelIdEntity entity = new RequesTravelIdEntity(tId);
        DataRepeater req = new DataRepeater.Builder<>()
                .setData(entity)
                .setUrl(requestUrl)
                .setName(TAG)
                .setCacheKey("TRAVEL_LIKE")
                .setRequestMethod(1)
                .setCacheEnabled(false)
                .build();
        dataManager.request(req);
    }


    private void showErrorView(int code) {
        // Code -3 shows the network-error image and any other code the load-failure image; both
        // use the same text and the same retry listener.
        if (code==-3){
            Drawable mDrawable = getResources().getDrawable(R.drawable.expression_network_error);
            progressLayout.showError(mDrawable,"","加载失败，点击重试",
                    "重新加载",ClickListener);
        }else {
            Drawable mDrawable = getResources().getDrawable(R.drawable.expression_load_failure);
            progressLayout.showError(mDrawable,"","加载失败，点击重试",
                    "重新加载",ClickListener);
        }
    }

    private void showMainView(JianghuHomeEntity mHomeEntity) {
        // The result is stored even when null, so the next resume's initData asks again; the
        // adapter is only built for a non-null result.
        this.mHomeEntity = mHomeEntity;
        progressLayout.showContent();
        if (mHomeEntity!=null){
            FullyLinearLayoutManager manager = new FullyLinearLayoutManager(getActivity());
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            jianghuRv.setLayoutManager(manager);
            mainAdapter = new JiangHuMainAdapter(getActivity(), this.mHomeEntity);
            jianghuRv.setAdapter(mainAdapter);
        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        requestJianghuData();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
    }

    @Override
    public void onTopicClick() {
        // Callbacks that arrive while the fragment is not visible are ignored; the item callbacks
        // below also need mHomeEntity loaded.
        if (isVisible()) {
            openActivity(TopicMainActivity.class);
        }
    }

    @Override
    public void onTopicMoreClick() {
        if (isVisible()) {
            Intent intent = new Intent(getActivity(), TopicMainActivity.class);
            intent.putExtra("index", 2);
            startActivity(intent);
        }
    }

    @Override
    public void onTravelsClick() {
        if (isVisible()) {
            openActivity(TravelRecordListActivity.class);
        }
    }

    @Override
    public void onTravelMoreClick() {
        if (isVisible()) {
            Intent intent = new Intent(getActivity(), TravelRecordListActivity.class);
            intent.putExtra("index", 2);
            startActivity(intent);
        }
    }

    @Override
    public void onMarketClick() {
        if (isVisible()) {
            openActivity(MicroMarketListActivity.class);
        }
    }

    @Override
    public void onMarketMoreClick() {
        if (isVisible()) {
            openActivity(MicroMarketListActivity.class);
        }
    }

    @Override
    public void onHotTopicItemClick(int position) {
        if (!isVisible() || mHomeEntity == null) {
            return;
        }
        TopicVo topicVo = mHomeEntity.getTopic().get(position);
        // A null topic or one with an empty id opens nothing.
        if (topicVo == null || TextUtils.isEmpty(topicVo.id)) {
            return;
        }
        Intent intent = new Intent(getActivity(), TopicDetailActivity.class);
        intent.putExtra("id", topicVo.id);
        startActivity(intent);
    }


    private void showShareDialog(String id, String shareType) {
        ShareParam shareParam = new ShareParam();
        shareParam.id = id;
        shareParam.type = shareType;
        new ShareDialog(getActivity(), shareParam).show();
    }

    @Override
    public void onTravelsItemClick(int position) {
        if (!isVisible() || mHomeEntity == null) {
            return;
        }
        TravelListItem travelListItem = mHomeEntity.getTravel().get(position);
        if (travelListItem != null) {
            Intent intent = new Intent(getActivity(), TravelRecordDetailsActivity.class);
            intent.putExtra("id", travelListItem.getId());
            startActivity(intent);
        }
    }

    @Override
    public void onTravelItemTopicClick(int position) {
        if (!isVisible() || mHomeEntity == null) {
            return;
        }
        TravelListItem travelListItem = mHomeEntity.getTravel().get(position);
        if (travelListItem != null) {
            Intent intent = new Intent(getActivity(), TopicDetailActivity.class);
            intent.putExtra("id", travelListItem.getTopicId());
            startActivity(intent);
        }
    }

    @Override
    public void onTravelsItemShare(int position) {
        if (!isVisible() || mHomeEntity == null) {
            return;
        }
        TravelListItem travelListItem = mHomeEntity.getTravel().get(position);
        if (travelListItem != null) {
            showShareDialog(travelListItem.getId(), travelListItem.getShareType());
        }
    }

    @Override
    public void onTravelsItemPraise(int position) {
        if (!isVisible() || mHomeEntity == null) {
            return;
        }
        // The position is saved before the request so the reply can find the same item.
        currentPosition = position;
        TravelListItem travelListItem = mHomeEntity.getTravel().get(position);
        if (travelListItem != null) {
            // This loading dialog is closed at the top of requestDone.
            LoadingView.showLoading(getActivity());
            requestTravelLike(travelListItem.isIsThumpUp(), travelListItem.getId());
        }
    }

    @Override
    public void onMarketItemClick(int position) {
        if (!isVisible() || mHomeEntity == null) {
            return;
        }
        MarketItemEntity entity = mHomeEntity.getMicromarket().get(position);
        if (entity == null || TextUtils.isEmpty(entity.getId())) {
            return;
        }
        Intent intent = new Intent(getContext(), MicroMarketDetailsActivity.class);
        intent.putExtra("id", entity.getId());
        startActivity(intent);
    }

    @Override
    public void onPortraitItemClick(int type, int position) {
        if (!isVisible() || mHomeEntity == null) {
            return;
        }
        String userId;
        // Type 0 reads the user from the travel list; any other type reads it from the micromarket
        // list.
        if (type == 0) {
            TravelListItem item = mHomeEntity.getTravel().get(position);
            if (item == null) {
                return;
            } else {
                userId = item.getUserId();
            }
        } else {
            MarketItemEntity entity = mHomeEntity.getMicromarket().get(position);
            if (entity == null) {
                return;
            } else {
                userId = entity.getUserId();
            }
        }
        Intent intent = new Intent(getActivity(), HomePageActivity.class);
        intent.putExtra("id", userId);
        startActivity(intent);
    }

    @Override
    public void pauseScroll() {
        // pauseScroll turns pull-down refresh off and onScroll turns it back on.
        refreshLayout.setPullDownEnable(false);
    }

    @Override
    public void onScroll() {
        refreshLayout.setPullDownEnable(true);
    }


    @Override
    public void requestDone(DataRepeater repeater) {
        // Closes the dialog opened by onTravelsItemPraise; it runs for every reply.
        LoadingView.dismissLoading();
        if (repeater.isSucceeded()){
            switch (repeater.getCacheKey()){
                case "HOMEDATA":
                    JianghuHomeEntity result=GsonUtils.fromJson(repeater.getJson(), new TypeToken<JianghuHomeEntity>(){}.getType());
                    // Ends the refresh animation with result 0 before rendering, on the first load
                    // as well.
                    refreshLayout.refreshFinish(0);
                    showMainView(result);
                    break;
                case "TRAVEL_LIKE":
                        // The local toggle follows the server: an item not liked with count 5
                        // becomes liked with 6, and unliking 6 gives 5. Only that row is redrawn.
                        TravelListItem travelListItem = mHomeEntity.getTravel().get(currentPosition);
                        travelListItem.setIsThumpUp(!travelListItem.isIsThumpUp());
                        if (travelListItem.isIsThumpUp()) {
                            travelListItem.setPointCount(travelListItem.getPointCount() + 1);
                        } else {
                            travelListItem.setPointCount(travelListItem.getPointCount() - 1);
                        }
                        mainAdapter.refreshTravelItem(currentPosition);
                    break;
            }
        }else {
            StatusInfo status = repeater.getStatus();
            // A home failure ends the refresh and shows the error view with retry; a like failure
            // only toasts the server's message and leaves the local state unchanged.
            if (repeater.getCacheKey().equals("HOMEDATA")){
                refreshLayout.refreshFinish(1);
                showErrorView(status.getCode());
            }else {
                ToastUtils.showOnce(getActivity(),status.getMessage());
            }
        }
    }
}
