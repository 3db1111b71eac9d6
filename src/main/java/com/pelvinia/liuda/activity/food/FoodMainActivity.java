/*
 * Drives the food home screen: it fetches a recommended banner list, then a paged food list, and
 * renders both in one pull-to-refresh RecyclerView. Both requests go through a DataDispatcher with
 * this activity as callback, and requestDone tells the replies apart by cache key. The banner
 * reply always triggers the list request, so a refresh re-fetches banners first and then page 1.
 * pageIndex, isRefresh and isLoadMore are shared between the pull listener and requestDone. They
 * decide whether a reply rebuilds the list, is appended to it, or closes a pull gesture.
 */
package com.pelvinia.liuda.activity.food;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.PullableRecyclerView;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.BaseActivity;
import com.pelvinia.liuda.adapter.FoodMainAdapter;
import com.pelvinia.liuda.datacenter.DataDispatcher;
import com.pelvinia.liuda.datacenter.DataRepeater;
import com.pelvinia.liuda.datacenter.RequestCallback;
import com.pelvinia.liuda.datacenter.RequestManager;
import com.pelvinia.liuda.model.BannerItemEntity;
import com.pelvinia.liuda.model.food.FoodParam;
import com.pelvinia.liuda.model.food.FoodVo;
import com.pelvinia.liuda.utils.IntentRouter;
import com.pelvinia.liuda.utils.JsonListParser;
import com.pelvinia.liuda.utils.ToastUtils;
import com.pelvinia.liuda.view.LoadingView;
import com.pelvinia.liuda.view.typeview.ProgressLayout;

import java.util.ArrayList;

/**
 * 类的用途：美食首页
 */
public class FoodMainActivity extends BaseActivity implements View.OnClickListener,RequestCallback{

    @BindView(R.id.iv_back) ImageView iv_back;
    @BindView(R.id.tv_search) TextView tv_search;
    @BindView(R.id.progressLayout) ProgressLayout progressLayout;
    @BindView(R.id.ptrl_foot_list)
    PullToRefreshLayout ptrl_food_list;
    @BindView(R.id.recyclerview) PullableRecyclerView recyclerview;

    private FoodMainAdapter adapter;
    private DataDispatcher dataManager;
    private ArrayList<FoodVo> foodVos = new ArrayList<>();
    private ArrayList<BannerItemEntity> bannerVos = new ArrayList<>();
    private boolean isRefresh = false;
    private boolean isLoadMore = false;
    /**
     * Pages are 1-based; page 1 replaces the list and rebuilds the adapter, while any higher page
     * appends to it.
     */
    private int pageIndex = 1;
    private int pageCount =10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_food_main);
        ButterKnife.bind(this);
        addListener();

        // The loading state stays visible until the list reply calls showContent, since the banner
        // reply alone never changes the layout state.
        progressLayout.showLoading();
        findFoodRecommend();
    }

    private void addListener() {
        iv_back.setOnClickListener(this);
        tv_search.setOnClickListener(this);
        ptrl_food_list.setOnPullListener(pullListener);
    }

    /**
     * 获取美食列表（不是推荐的）
     */
    private void findFood(){
        FoodParam foodParam=new FoodParam();
        foodParam.name="";
        foodParam.locationName="";
        foodParam.pindex=pageIndex;
        foodParam.count=pageCount;
        // A new dispatcher is created per request and replaces the field, so only the latest one
        // is referenced here.
        dataManager = new DataDispatcher(this, this);
        // The empty name and location strings with pindex and count ask for one page of pageCount
        // (10) items. The expiry is 2 * 60 * 60 * 1000 = 7,200,000 ms, two hours, though caching
        // is turned off.
        DataRepeater<FoodParam> repeater=new DataRepeater.Builder<FoodParam>()
                .setUrl("http://food-api.example/api/Food/GetFoodList")
                .setName(TAG)
                .setCacheKey("FOOD_FIND_LIST")
                .setRequestMethod(1)
                .setCacheEnabled(false)
                .setData(foodParam)
                .setExpireTime(2 * 60 * 60 * 1_000L)
                .build();
        dataManager.request(repeater);
    }

    /**
     * 获取美食推荐列表
     */
    private void findFoodRecommend(){
        dataManager = new DataDispatcher(this, this);
        // No request data is set; the reply is parsed into banner entries in requestDone.
        DataRepeater<Object> repeater=new DataRepeater.Builder<Object>()
                .setUrl("http://food-api.example/api/Food/GetFoodIsRecommendList")
                .setName(TAG)
                .setCacheKey("FOOD_FIND_RECOMMEND")
                .setRequestMethod(0)
                .setCacheEnabled(false)
                .setExpireTime(2 * 60 * 60 * 1_000L)
                .build();
        dataManager.request(repeater);
    }

    /**
     * 绘制页面
     */
    private void setMainView(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter is given the current bannerVos and foodVos lists. requestDone calls this
        // after each successful page-1 reply, so every refresh builds a new adapter around the
        // newly parsed list.
        adapter = new FoodMainAdapter(this,bannerVos,foodVos);
        recyclerview.setAdapter(adapter);
        adapter.setOnScrollEnableListener(new FoodMainAdapter.OnScrollEnableListener() {
            @Override
            public void goScroll() {
                ptrl_food_list.setPullDownEnable(true);
            }

            @Override
            public void pauseScroll() {
                // Pull-down stays enabled only with zero or one banner. With two or more, for
                // example three, it is turned off while the adapter reports a pause, so a banner
                // swipe is not taken as a refresh.
                if(bannerVos == null || bannerVos.size() == 0 || bannerVos.size() == 1){
                    ptrl_food_list.setPullDownEnable(true);
                }else {
                    ptrl_food_list.setPullDownEnable(false);
                }
            }
        });
        adapter.setFoodClickListener(new FoodMainAdapter.FoodClickListener() {
            @Override
            public void onBannerClick(int position) {
                // The adapter position is shifted down by one before indexing bannerVos, so
                // position 1 opens bannerVos.get(0).
                BannerItemEntity bannerItemEntity = bannerVos.get(position - 1);
                if(bannerItemEntity != null){
                    IntentRouter.getInstance().openBanner(FoodMainActivity.this, bannerItemEntity);
                }
            }

            @Override
            public void onItemClick(FoodVo foodVo) {
                Intent intent=new Intent(FoodMainActivity.this,FoodDetailActivity.class);
                // Only the food id is passed on; FoodDetailActivity gets it under the key "id".
                intent.putExtra("id",foodVo.id);
                startActivity(intent);
            }
        });
    }

    /**
     * 加载失败页面
     */
    private void showErrorView(int errno){
        View.OnClickListener clickListener=new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry re-requests only the food list with the current pageIndex, so after a
                // failed load-more it asks for the same incremented page again.
                findFood();
            }
        };
        // Error code -3 selects the network-error image and any other code the load-failure image;
        // the texts and retry action are the same.
        if(errno==-3){
            Drawable drawable=getResources().getDrawable(R.drawable.expression_network_error);
            progressLayout.showError(drawable,"","加载失败，点击重试","重新加载",clickListener);
        }else{
            Drawable drawable=getResources().getDrawable(R.drawable.expression_load_failure);
            progressLayout.showError(drawable,"","加载失败，点击重试","重新加载",clickListener);
        }
    }

    /**
     * 上拉加载下拉刷新
     */
    private PullToRefreshLayout.OnPullListener pullListener=new PullToRefreshLayout.OnPullListener() {
        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            // The page number is raised before the request, so the reply arrives with pageIndex >
            // 1 and takes the append branch in requestDone.
            pageIndex++;
            isLoadMore=true;
            findFood();
        }

        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            // Resetting to page 1 makes the later list reply replace the list. The refresh starts
            // with the banner request, which then chains to findFood.
            pageIndex=1;
            isRefresh=true;
            findFoodRecommend();
        }
    };


    @Override
    public void finish() {
        // Requests were registered under the name TAG, so this drops any pending ones before the
        // activity goes away.
        RequestManager.getInstance().cancel(TAG);
        super.finish();
    }

    @Override
    public void requestDone(DataRepeater repeater) {
        // Both requests report here, and the cache key set in the builder decides which reply this
        // is.
        switch (repeater.getCacheKey()){
            case "FOOD_FIND_LIST":
                LoadingView.dismissLoading();
                // showContent runs before the success check, so on failure the error or empty view
                // set below replaces it.
                progressLayout.showContent();
                if(pageIndex==1){
                    // isSucceeded() is treated here as the success signal; a false value falls
                    // through to the error view.
                    if(repeater.isSucceeded()){
                        // The refresh gesture is closed only if a pull started it; the first load
                        // from onCreate has isRefresh false.
                        if(isRefresh){
                            isRefresh=false;
                            ptrl_food_list.refreshFinish(0);
                        }
                        foodVos = (ArrayList<FoodVo>) new JsonListParser<FoodVo>().parseList(repeater.getJson(),FoodVo.class);//获取列表数据
                        setMainView(); //绘制列表页面
                        // A null or empty page 1 turns off load-more and shows the empty-data
                        // view. Banners are still handed to the adapter.
                        if (foodVos == null || foodVos.size() <= 0) {
                            ptrl_food_list.setPullUpEnable(false);
                            adapter.setData(null, bannerVos);
                            Drawable drawable = getResources().getDrawable(R.drawable.expression_no_data);
                            progressLayout.showEmpty(drawable, "暂无数据", "");
                        } else {
                            ptrl_food_list.setPullUpEnable(true);
                        }
                    }else {
                        if(isRefresh){
                            isRefresh=false;
                            ptrl_food_list.refreshFinish(1);
                        }
                        showErrorView(repeater.getStatus().getCode());
                    }
                }else{
                    if(repeater.isSucceeded()) {
                        if(isLoadMore){
                            isLoadMore=false;
                            ptrl_food_list.loadmoreFinish(0);
                        }
                        ArrayList<FoodVo> moreVos = (ArrayList<FoodVo>) new JsonListParser<FoodVo>().parseList(repeater.getJson(),FoodVo.class);
                        // An empty later page only shows a toast. pageIndex has already been
                        // incremented and is not reset.
                        if (moreVos == null || moreVos.size() == 0) {
                            ToastUtils.showOnce(this, "已经全部加载完毕");
                        } else {
                            foodVos.addAll(moreVos);
                            adapter.setData(foodVos, bannerVos);
                        }
                    }else {
                        showErrorView(repeater.getStatus().getCode());
                        if(isLoadMore){
                            isLoadMore=false;
                            ptrl_food_list.loadmoreFinish(1);
                        }
                    }
                }
                break;
            case "FOOD_FIND_RECOMMEND":
                // The list request is issued whether or not the banner request succeeded. On
                // failure bannerVos keeps its previous contents.
                findFood();
                if(repeater.isSucceeded()){
                    bannerVos=(ArrayList<BannerItemEntity>) new JsonListParser<BannerItemEntity>().parseList(repeater.getJson(),BannerItemEntity.class);
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_search:
                openActivity(FoodSearchActivity.class);
                break;
        }
    }
}
