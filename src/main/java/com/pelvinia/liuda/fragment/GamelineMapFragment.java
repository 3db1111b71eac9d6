/*
 * Shows tour lines as swipeable cards over a background image that follows the selected card. The
 * INDEX argument chooses which of two endpoints is queried. onCreateViewExtend binds the views and
 * sends the first request, and searchRefesh sends the same request again with new search text.
 * requestDone refills mLineEntitys, which the cards, page changes and card clicks all read by
 * position, and shows either the cards or the empty view.
 */
package com.pelvinia.liuda.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.tourLine.GamelineDetailsActivity;
import com.pelvinia.liuda.datacenter.DataDispatcher;
import com.pelvinia.liuda.datacenter.DataRepeater;
import com.pelvinia.liuda.datacenter.RequestCallback;
import com.pelvinia.liuda.datacenter.StatusInfo;
import com.pelvinia.liuda.fragment.base.BaseExtendFragment;
import com.pelvinia.liuda.model.GameLineInfoEntity;
import com.pelvinia.liuda.model.request.SearchEntity;
import com.pelvinia.liuda.utils.GsonUtils;
import com.pelvinia.liuda.utils.ToastUtils;
import com.pelvinia.liuda.view.LoadingView;
import com.pelvinia.liuda.view.cardview.CardItem;
import com.pelvinia.liuda.view.cardview.CardPagerAdapter;
import com.pelvinia.liuda.view.cardview.ShadowTransformer;
import com.pelvinia.liuda.view.imgdots.ImageLayout;
import com.pelvinia.liuda.view.typeview.ProgressLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 路线地图
 *
 */
public class GamelineMapFragment extends BaseExtendFragment implements ViewPager.OnPageChangeListener, RequestCallback, CardPagerAdapter.CardAdapterCallBack {
    @BindView(R.id.progressLayout)
    ProgressLayout progressLayout;
    @BindView(R.id.imgLayout)
    ImageLayout imgLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Replaced by a new dispatcher on every request.
     */
    private DataDispatcher dataManager;
    private String requestUrl;
    /**
     * Lines from the last successful reply, cleared before each refill. onPageSelected and
     * onItemClickListener index it by card position.
     */
    private List<GameLineInfoEntity> mLineEntitys = new ArrayList<>();
    /**
     * Search text sent with each request. It is empty until searchRefesh sets it.
     */
    private String searchContent = "";

    private void initData() {
        int index = getArguments().getInt("INDEX");
        // Any index other than 0 selects the second endpoint. progressLayout must already be
        // bound, because the loading view is shown here.
        if (index == 0) {  //第一个界面 是 热门景区，第二个界面是 特色线路
            requestUrl = "http://api.travelapp.example/api/TourLine/GetHotLocationTourListHandPlot";
        } else {
            requestUrl = "http://api.travelapp.example/api/TourLine/GetFeatureTourListHandPlot";
        }
        progressLayout.showLoading();
    }

    /**
     * Stores the index under INDEX, which initData reads to choose the endpoint.
     */
    public static GamelineMapFragment newInstance(int index) {
        GamelineMapFragment fragment = new GamelineMapFragment();
        Bundle args = new Bundle();
        args.putInt("INDEX", index);
        fragment.setArguments(args);
        return fragment;
    }

    private void refreshImgBg(String url) {
        // Passes an empty point list before setting the new background image.
        imgLayout.setPoints(new ArrayList<>());
        imgLayout.setImgBg(url);
    }

    /**
     * 从网络获取线路列表
     */
    private void requestData() {
        SearchEntity searchEntity = new SearchEntity(searchContent);
        // A new dispatcher is made for each request with this fragment as its callback, so the
        // reply arrives in requestDone.
        dataManager = new DataDispatcher(getActivity(), this);
        DataRepeater repeater = new DataRepeater.Builder<>()
                .setData(searchEntity)
                .setUrl(requestUrl)
                .setCacheKey("GAMELINE_LSIT")
                .setName("GamelineMapActivity")
                .setCacheEnabled(false)
                .setRequestMethod(0)
                .build();
        dataManager.request(repeater);

    }

    /**
     * Needs at least one entry in mLineEntitys, because the background comes from the first line;
     * requestDone calls it only in that case. Each call builds a new card adapter and shadow
     * transformer from the current list.
     */
    private void setMainView() {
        progressLayout.showContent();
        refreshImgBg(mLineEntitys.get(0).getHandPlotImgUrl());
        CardPagerAdapter mAdapter = new CardPagerAdapter(getActivity());
        for (GameLineInfoEntity dbaEntity : mLineEntitys) {
            // Cards are added in list order, so card position n matches mLineEntitys entry n.
            mAdapter.addCardItem(new CardItem(dbaEntity));
        }
        ShadowTransformer shadowTransformer = new ShadowTransformer(viewPager, mAdapter);
        shadowTransformer.enableScaling(true);
        viewPager.setAdapter(mAdapter);
        viewPager.setPageTransformer(false, shadowTransformer);
        // Keeps up to 8 pages on each side of the current one alive, so neighbouring cards are not
        // rebuilt while swiping.
        viewPager.setOffscreenPageLimit(8);
        viewPager.addOnPageChangeListener(this);
        mAdapter.setOnItemClick(this);
    }

    @Override
    protected void onCreateViewExtend(Bundle savedInstanceState) {
        super.onCreateViewExtend(savedInstanceState);
        setContentView(R.layout.fragment_gameline_map);
        ButterKnife.bind(this, getContentView());
        initData();
        requestData();
    }

    @Override
    public void onPageScrollStateChanged(int position) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int position) {
        // Uses the page position directly as an index into mLineEntitys, which works because the
        // cards were added in the same order.
        refreshImgBg(mLineEntitys.get(position).getHandPlotImgUrl());
    }

    /**
     * 点击事件
     *
     * @param postion
     */
    @Override
    public void onItemClickListener(int postion) {
        // Opens the details screen only while the fragment is visible, passing the line's id as
        // the "id" extra.
        GameLineInfoEntity gameLineInfoEntity = mLineEntitys.get(postion);
        if (isVisible()) {
            Intent i = new Intent(getActivity(), GamelineDetailsActivity.class);
            i.putExtra("id", gameLineInfoEntity.getId());
            startActivity(i);
        }
    }

    @Override
    public void requestDone(DataRepeater responeInfo) {
        if (responeInfo.isSucceeded()) {
            // A successful body is parsed as a list of GameLineInfoEntity with a Gson TypeToken.
            List<GameLineInfoEntity> rawListEntity = GsonUtils.fromJson(responeInfo.getJson(), new TypeToken<List<GameLineInfoEntity>>() {
            }.getType());
            // The old lines are cleared before the empty check, so an empty search result leaves
            // no earlier lines in the list.
            mLineEntitys.clear();
            // Dismisses the loading dialog opened by searchRefesh. On failure it is dismissed
            // too, and a toast is shown.
            LoadingView.dismissLoading();
            if (null == rawListEntity || rawListEntity.isEmpty()) {
                showEmptyView();
            } else {
                mLineEntitys.addAll(rawListEntity);
                setMainView();
            }
        } else {
            // On failure mLineEntitys and the views are left unchanged.
            LoadingView.dismissLoading();
            StatusInfo statusInfo = responeInfo.getStatus();
            ToastUtils.showOnce(getActivity(), statusInfo.getMessage());
        }
    }

    private void showEmptyView() {
        Drawable emptyDrawable = getResources().getDrawable(R.drawable.expression_network_error);
        progressLayout.showEmpty(emptyDrawable, "没有找到您要的信息", "");
    }

    //searchmenu搜索刷新
    public void searchRefesh(String content) {
        this.searchContent = content;
        // Shows a modal loading dialog for the search, closed in requestDone when the reply
        // arrives.
        LoadingView.showLoading(getActivity());
        requestData();
    }

}
