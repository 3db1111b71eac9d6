/*
 * Home screen fragment that loads a banner list and then pages of hot tour lines, shows them in a
 * pull-to-refresh list, and opens other screens on clicks. Loading runs as a chain: initData or a
 * pull-down calls requestHomeData, and its success in requestDone stores the banners, resets page
 * to 1 and calls requestHotData. The first hot page builds the adapter and shows the content,
 * while later pages append to the list. Pull-up advances page before requesting, and a failed
 * later page steps it back. The fragment registers with LiudaHomeObserverManager when its view is
 * set up and removes itself when the view is destroyed; the click callbacks arrive through that
 * listener interface.
 */
package com.pelvinia.liuda.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.PullableRecyclerView;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.HomeSearchActivity;
import com.pelvinia.liuda.activity.food.FoodMainActivity;
import com.pelvinia.liuda.activity.hotel.HotelListActivity;
import com.pelvinia.liuda.activity.scenicspot.ScenicspotActivity;
import com.pelvinia.liuda.activity.tourLine.GamelineDetailsActivity;
import com.pelvinia.liuda.activity.tourLine.GamelineMapActivity;
import com.pelvinia.liuda.activity.tourLine.GamelinesActivity;
import com.pelvinia.liuda.adapter.LiudaHomeViewAdapter;
import com.pelvinia.liuda.datacenter.DataDispatcher;
import com.pelvinia.liuda.datacenter.DataRepeater;
import com.pelvinia.liuda.datacenter.RequestCallback;
import com.pelvinia.liuda.datacenter.StatusInfo;
import com.pelvinia.liuda.fragment.base.BaseExtendFragment;
import com.pelvinia.liuda.model.BannerItemEntity;
import com.pelvinia.liuda.model.GameLineInfoEntity;
import com.pelvinia.liuda.model.LiudaBannersEntity;
import com.pelvinia.liuda.model.request.RequestGamelineHotEntity;
import com.pelvinia.liuda.observer.LiudaHomeObserverListener;
import com.pelvinia.liuda.observer.LiudaHomeObserverManager;
import com.pelvinia.liuda.utils.GsonUtils;
import com.pelvinia.liuda.utils.IntentRouter;
import com.pelvinia.liuda.utils.ToastUtils;
import com.pelvinia.liuda.view.typeview.ProgressLayout;

import java.util.ArrayList;
import java.util.List;

public class LiudaFragment extends BaseExtendFragment implements PullToRefreshLayout.OnPullListener, RequestCallback, LiudaHomeObserverListener {

    private static final String TAG = "LiudaFragment";
    /**
     * Created anew by each requestHomeData call with this fragment as callback; requestHotData
     * reuses it, so a hot request needs a home request to have run first.
     */
    private DataDispatcher dataManager;

    @BindView(R.id.progressLayout)
    ProgressLayout progressLayout;

    @BindView(R.id.fl_titleBar)
    LinearLayout flTitleBar;
    @BindView(R.id.tv_search)
    TextView tvSearch;

    @BindView(R.id.refreshLayout)
    PullToRefreshLayout refreshLayout;
    @BindView(R.id.liudaRcv)
    PullableRecyclerView liudaRcv;


    /**
     * Hot lines shown in the list, in load order; cleared on a page-1 result, extended by later
     * pages, and indexed by onHotItemClick positions.
     */
    private List<GameLineInfoEntity> mHotLineEntitys = new ArrayList<>();
    /**
     * Banners from the last successful home response; null until then, and read by showMainView
     * and onBannerItemClick.
     */
    private List<BannerItemEntity> bannerEntitys;

    private LiudaHomeViewAdapter viewAdapter;

    /**
     * Next hot-line page to request, starting at 1; pageCount is the page size sent with each
     * request.
     */
    private int page = 1;
    private int pageCount = 10;


    @Override
    protected void onCreateViewExtend(Bundle savedInstanceState) {

        // The translucent status bar is requested only on KitKat and later, before the content
        // view is inflated.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);//设置透明
        }

        super.onCreateViewExtend(savedInstanceState);
        setContentView(R.layout.fragment_liuda);
        ButterKnife.bind(this, getContentView());

        // addListener reads the bound view fields, so it has to follow the ButterKnife bind call.
        addListener();

        initData();
    }

    @Override
    protected void onDestroyViewExtend() {
        super.onDestroyViewExtend();
        // Unregisters from the observer manager so it no longer calls this fragment once its view
        // is gone.
        LiudaHomeObserverManager.getInstance().remove(this);
    }

    private void addListener() {
        LiudaHomeObserverManager.getInstance().add(this);
        refreshLayout.setOnPullListener(this);
        // Hides the title bar while a pull is in progress and shows it again on release.
        refreshLayout.setOnPullStartListener(new PullToRefreshLayout.OnPullStartListener() {
            @Override
            public void onPullStart() {
                flTitleBar.setVisibility(View.GONE);
            }
            @Override
            public void onRelasePull() {
                flTitleBar.setVisibility(View.VISIBLE);
            }
        });
        liudaRcv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // mDistance keeps a running sum of vertical scroll, and with maxDistance at 255
                // the alpha i equals that sum; e.g. 100 px down gives alpha 100, and 250 or more
                // gives an opaque bar.
                mDistance += dy;
                int i = (int) (mDistance * 1.0f / maxDistance * 255);
                setSystemBarAlpha(i);
            }
        });
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(HomeSearchActivity.class);
            }
        });
    }


    private void initData() {
        progressLayout.showLoading();
        requestHomeData();
    }

    @Override
    public void onGameMapClick() {
        // Each of these click handlers acts only while the fragment is visible.
        if (isVisible()) {
            openActivity(GamelineMapActivity.class);
        }
    }

    @Override
    public void onHotRecommendClick() {
        if (isVisible()) {
            openActivity(GamelinesActivity.class);
        }

    }

    @Override
    public void onHotItemClick(int position) {
        if (isVisible()) {
            // position indexes mHotLineEntitys directly, and the line's id goes to the details
            // screen under the key "id".
            GameLineInfoEntity gameLineEntity = mHotLineEntitys.get(position);
            Intent intent = new Intent(getActivity(), GamelineDetailsActivity.class);
            intent.putExtra("id", gameLineEntity.getId());
            startActivity(intent);
        }

    }

    @Override
    public void onScenicspotClick() {
        if (isVisible()) {
            openActivity(ScenicspotActivity.class);
        }
    }

    @Override
    public void onHotelClick() {
        if (isVisible()) {
            openActivity(HotelListActivity.class);
        }

    }

    @Override
    public void onBannerItemClick(int position) {
        // Unlike the other handlers, the lookup happens before the visibility check, so position
        // must index bannerEntitys on every call.
        BannerItemEntity bannerItemEntity = bannerEntitys.get(position);
        if (isVisible()) {
            IntentRouter.getInstance().openBanner(getActivity(), bannerItemEntity);
        }
    }

    @Override
    public void onSearchClick() {
        // Unlike the other handlers, this one opens search without a visibility check.
        openActivity(HomeSearchActivity.class);
    }


    /**
     * 美食分类
     */
    @Override
    public void onCateClick() {
        if (isVisible()) {
            openActivity(FoodMainActivity.class);
        }
    }

    @Override
    public void requestDone(DataRepeater repeater) {
        if (repeater.isSucceeded()) {
            // Responses are told apart by the cache key set when the request was built.
            switch (repeater.getCacheKey()) {
                case "BANNER":
                    LiudaBannersEntity entity = GsonUtils.fromJson(repeater.getJson(), new TypeToken<LiudaBannersEntity>() {}.getType());
                    bannerEntitys = entity.getTop();
                    // A banner result always restarts paging, so the hot list that follows is page
                    // 1.
                    page =1;
                    requestHotData();
                    break;
                case "HOT":
                    List<GameLineInfoEntity> hotLineEntitys = GsonUtils.fromJson(repeater.getJson(), new TypeToken<List<GameLineInfoEntity>>() {}.getType());
                    // Page 1 replaces the list and rebuilds the whole view; a null page still
                    // clears the list.
                    if (page==1) {
                        mHotLineEntitys.clear();
                        if (hotLineEntitys != null) {
                            mHotLineEntitys.addAll(hotLineEntitys);
                        }
                        refreshLayout.refreshFinish(0);
                        showMainView();
                    } else {
                        // Later pages append to the list; a null result is treated as the end and
                        // only raises a one-time toast.
                        refreshLayout.loadmoreFinish(0);
                        if (hotLineEntitys != null) {
                            mHotLineEntitys.addAll(hotLineEntitys);
                            viewAdapter.notifyItemChanged(3);//热门推荐一行
                            refreshLayout.loadmoreFinish(0);
                        } else {
                            ToastUtils.showOnce(getActivity(),"已经全部加载完毕");
                        }
                    }
                    break;
            }
        } else {
            StatusInfo info = repeater.getStatus();
            // A hot-line failure on page 1 replaces the screen with the error view. On later pages
            // the loaded list stays, the page goes back one and the pull layout is notified. A
            // banner failure always shows the error view.
            if (repeater.getCacheKey().equals("HOT")){
                if (page==1){
                    refreshLayout.refreshFinish(1);
                    showErrorView(info.getCode());
                }else {
                    // Undoes the increment made by onLoadMore so the next pull-up asks for the
                    // same page again.
                    page -= 1;
                    refreshLayout.loadmoreFinish(1);
                }
            }else {
                showErrorView(info.getCode());
            }
        }
    }


    /**
     * Starts the chain with the banner request; its success triggers requestHotData from
     * requestDone.
     */
    private void requestHomeData() {
        dataManager = new DataDispatcher(getActivity(), this);
        DataRepeater repeater = new DataRepeater.Builder<>()
                .setUrl("http://api.tour.example/api/TourLine/QueryHome")
                .setName(TAG)
                .setCacheKey("BANNER")
                .setRequestMethod(0)
                .setCacheEnabled(false)
                .build();
        dataManager.request(repeater);
    }

    private void requestHotData() {
        // Sends an empty string together with the current page and page size.
        RequestGamelineHotEntity entity = new RequestGamelineHotEntity("", page, pageCount);
        DataRepeater repeater = new DataRepeater.Builder<>()
                .setData(entity)
                .setUrl("http://api.tour.example/api/TourLine/GetTourLine")
                .setName(TAG)
                .setCacheKey("HOT")
                .setRequestMethod(1)
                .setCacheEnabled(false)
                .setExpireTime(7200000L)
                .build();
        dataManager.request(repeater);
    }


    /**
     * Maps banners to their image URLs in the same order; the list passed in must not be null.
     */
    private List<String> getBannerUrls(List<BannerItemEntity> bannerItemEntities) {
        List<String> urls = new ArrayList<>();
        for (BannerItemEntity itemEntity :
                bannerItemEntities) {
            String url = itemEntity.getImgUrl();
            urls.add(url);
        }
        return urls;
    }


    int mDistance = 0;
    int maxDistance = 255;

    private void setSystemBarAlpha(int i) {
        // From 250 upward the bar snaps to opaque white; below that i is used as the alpha over
        // white.
        if (i >= 250) {
            flTitleBar.setBackgroundColor(Color.parseColor("#ffffff"));
        } else {
            flTitleBar.setBackgroundColor(Color.argb(i, 255, 255, 255));
        }
    }

    /**
     * Both branches show the same text and retry action and differ only in the drawable, with
     * error code -3 picking the network-error image. Retry shows the loader and restarts the chain
     * from the banner request.
     */
    private void showErrorView(int errorCode) {
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressLayout.showLoading();
                requestHomeData();
            }
        };
        if (errorCode == -3) {
            Drawable drawable = getResources().getDrawable(R.drawable.expression_network_error);
            progressLayout.showError(drawable, "", "加载失败，点击重试", "重新加载", onClickListener);
        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.expression_load_failure);
            progressLayout.showError(drawable, "", "加载失败，点击重试", "重新加载", onClickListener);
        }
    }


    /**
     * Builds a fresh adapter and layout manager each time page 1 arrives, passing the banner URLs
     * and mHotLineEntitys itself, then swaps the progress view for the content.
     */
    private void showMainView() {
        List<String> bannerUrls = getBannerUrls(bannerEntitys);
        viewAdapter = new LiudaHomeViewAdapter(getActivity(),bannerUrls, mHotLineEntitys);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        liudaRcv.setLayoutManager(linearLayoutManager);
        liudaRcv.setAdapter(viewAdapter);
        progressLayout.showContent();

    }


    @Override
    public void onLimit(boolean limit) {
        // The observer's limit flag turns pull-down on or off directly.
        refreshLayout.setPullDownEnable(limit);
    }

    @Override
    public void onRefresh(PullToRefreshLayout refreshView) {
        // Pull-down resets paging and reloads the banners first, whose success then reloads page 1
        // of the hot lines.
        page = 1;
        requestHomeData();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout refreshView) {
        // The page is advanced before the request; requestDone steps it back if that page fails.
        page += 1;
        requestHotData();
    }


}
