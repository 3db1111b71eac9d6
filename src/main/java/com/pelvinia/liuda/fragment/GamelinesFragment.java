/*
 * Shows a grid of cities or categories on top and a paged, pull-to-refresh list of tour lines
 * below, both loaded from the server through a DataDispatcher. The INDEX argument picks which pair
 * of endpoints is used. The city request comes first. Its reply in requestDone selects the first
 * entry and requests page 1 of that entry's lines, and that reply builds both adapters and shows
 * the content. A grid click or a load-more then asks for lines again for currentEntity at page
 * index. Both replies arrive in requestDone, told apart by cache key, and share the two lists,
 * currentEntity and index.
 */
package com.pelvinia.liuda.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.PullableRecyclerView;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.tourLine.GamelineDetailsActivity;
import com.pelvinia.liuda.adapter.GamelineAdapter;
import com.pelvinia.liuda.adapter.GomelineCityAdapter;
import com.pelvinia.liuda.datacenter.DataDispatcher;
import com.pelvinia.liuda.datacenter.DataRepeater;
import com.pelvinia.liuda.datacenter.RequestCallback;
import com.pelvinia.liuda.fragment.base.BaseExtendFragment;
import com.pelvinia.liuda.model.GameLineCityEntity;
import com.pelvinia.liuda.model.GameLineInfoEntity;
import com.pelvinia.liuda.model.request.RequstTourlineEntity;
import com.pelvinia.liuda.model.request.SearchEntity;
import com.pelvinia.liuda.utils.GsonUtils;
import com.pelvinia.liuda.utils.ToastUtils;
import com.pelvinia.liuda.view.LoadingView;
import com.pelvinia.liuda.view.typeview.ProgressLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Pull gestures, adapter item clicks and request replies all come back to this fragment through
 * the three interfaces.
 */
public class GamelinesFragment extends BaseExtendFragment implements PullToRefreshLayout.OnPullListener, GamelineAdapter.AdapterListener, RequestCallback {
    @BindView(R.id.progressLayout)
    ProgressLayout progressLayout;
    @BindView(R.id.cityGv)
    GridView cityGv;
    @BindView(R.id.refreshLayout)
    PullToRefreshLayout refreshLayout;
    @BindView(R.id.pullRv)
    PullableRecyclerView attractions;

    private GomelineCityAdapter topAdapter;
    private GamelineAdapter bottomAdapter;
    //数据中心请求处理类
    private DataDispatcher dataManager;

    /**
     * Cleared and refilled on every successful city reply; the grid adapter is built over this
     * list in showMainView.
     */
    private List<GameLineCityEntity> mCityEntitys = new ArrayList<>();
    /**
     * Holds the pages loaded so far: page 1 replaces the contents, later pages are appended.
     */
    private List<GameLineInfoEntity> gameLineEntitys = new ArrayList<>();

    /**
     * The city whose lines are shown. It is set to the first entry after each city load and to the
     * clicked entry on a grid click; requestLineData reads its id, so it must be set before any
     * line request.
     */
    private GameLineCityEntity currentEntity;
    /**
     * Search text sent with both requests; nothing in this class changes it from empty.
     */
    private String content = "";
    /**
     * 1-based page number of the latest line request; 1 means the reply replaces the list, above 1
     * means it is appended.
     */
    private int index = 1;

    /**
     * Both URLs are chosen once in initData from the INDEX argument.
     */
    private String requestCityUrl;
    private String requestLineUrl;

    @Override
    protected void onCreateViewExtend(Bundle savedInstanceState) {
        super.onCreateViewExtend(savedInstanceState);
        setContentView(R.layout.fragment_gamelines);
        ButterKnife.bind(this, getContentView());

        // initData calls progressLayout, so it must run after bind.
        initData();
        addListener();
    }

    //添加监听
    private void addListener() {
        refreshLayout.setOnPullListener(this);
        cityGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the clicked entry stays selected, then the grid redraws; index goes back to
                // 1 so the reply replaces the old list.
                refreshCheck(position);
                topAdapter.notifyDataSetChanged();
                currentEntity = mCityEntitys.get(position);
                index=1;
                requestLineData();
            }
        });
    }


    //初始化数据
    private void initData() {
        progressLayout.showLoading();
        // INDEX 0 picks the hot-location endpoints; any other value picks the feature endpoints.
        // The bundle is expected from newInstance.
        if (getArguments().getInt("INDEX") == 0) {
            requestCityUrl = "http://api.example/api/TourLine/GetHotLocationTourList";
            requestLineUrl = "http://api.example/api/TourLine/GetTourLineDataByHotLocationId";
        } else {
            requestCityUrl = "http://api.example/api/TourLine/GetFeatureTourList";
            requestLineUrl = "http://api.example/api/TourLine/GetTourLineDataByFeatureId";
        }
        // The dispatcher hands every reply to this fragment's requestDone.
        dataManager = new DataDispatcher(getActivity(), this);
        requestCityData();
    }


    /**
     * Stores the tab index as "INDEX", which initData reads to choose the endpoints.
     */
    public static GamelinesFragment newInstance(int index) {
        GamelinesFragment fragment = new GamelinesFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("INDEX", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    //刷新选中
    private void refreshCheck(int p) {
        // Example: p = 2 with four cities flags only the third as selected and clears the other
        // three.
        for (int i = 0; i < mCityEntitys.size(); i++) {
            if (i == p) {
                mCityEntitys.get(i).setSelect(true);
            } else {
                mCityEntitys.get(i).setSelect(false);
            }
        }
    }

    //请求城市数据
    private void requestCityData() {
        SearchEntity searchEntity = new SearchEntity(content);
        // The cache key doubles as the tag requestDone switches on.
        DataRepeater repeater = new DataRepeater.Builder<>()
                .setUrl(requestCityUrl)
                .setCacheKey("GAMELINE_LSIT_GROUP")
                .setName(getTag())
                .setCacheEnabled(false)
                .setData(searchEntity)
                .setRequestMethod(0)
                .build();
        dataManager.request(repeater);
    }

    //请求旅游线路数据
    private void requestLineData(){
        // Sends the current city's id, page index, page size 10 and the search text. Example:
        // after two load-mores index is 3, so page 3 of size 10 is asked for.
        RequstTourlineEntity requstTourlineEntity=new RequstTourlineEntity(currentEntity.getId(),index,10,content);
        DataRepeater repeater = new DataRepeater.Builder<>()
                .setUrl(requestLineUrl)
                .setCacheKey("GAMELINE_LSIT")
                .setName(getTag())
                .setCacheEnabled(false)
                .setData(requstTourlineEntity)
                .setRequestMethod(0)
                .build();
        dataManager.request(repeater);
    }

    //无数据显示
    private void showEmptyView() {
        // Used when the city list comes back null or empty.
        Drawable mDrawable = getResources().getDrawable(R.drawable.expression_no_data);
        progressLayout.showEmpty(mDrawable,"没有找到你要的信息","");
    }

    //显示主界面
    private void showMainView() {
        // Fresh adapters are built over the shared lists each time page 1 arrives. The grid has no
        // items until this adapter is set, so topAdapter is non-null by the time the click handler
        // runs.
        progressLayout.showContent();
        topAdapter = new GomelineCityAdapter(getActivity(), mCityEntitys);
        cityGv.setAdapter(topAdapter);

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        attractions.setLayoutManager(manager);
        bottomAdapter = new GamelineAdapter(getActivity(), gameLineEntitys);
        attractions.setAdapter(bottomAdapter);
        // Item clicks in the line list come back to onItemClickListener.
        bottomAdapter.setAdapterListener(this);
    }


    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
       // Refresh restarts the whole chain from the city list, so the first entry becomes current
       // again rather than the last clicked one.
       index=1;
       requestCityData();
    }
    

    @Override
    public void onItemClickListener(int position) {
        // The position indexes gameLineEntitys; the details screen gets the line's id.
        GameLineInfoEntity gameLineInfoEntity = gameLineEntitys.get(position);
        Intent intent = new Intent(getActivity(), GamelineDetailsActivity.class);
        intent.putExtra("id",gameLineInfoEntity.getId());
        startActivity(intent);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // index is bumped before the request. If the request fails, requestDone rolls it back, so
        // the next load-more asks for the same page again.
        index++;
        requestLineData();
    }

    @Override
    public void requestDone(DataRepeater repeater) {
            // Runs first, so any loading dialog closes on both success and failure.
            LoadingView.dismissLoading();
            // requestDone treats isSucceeded() as the success flag. Failures land in the else
            // branch.
            if (repeater.isSucceeded()){
                switch (repeater.getCacheKey()){
                    case "GAMELINE_LSIT_GROUP":
                        // A null or empty city list shows the empty view and stops the chain,
                        // leaving the line list as it was.
                        List<GameLineCityEntity> dataList= GsonUtils.fromJson(repeater.getJson(), new TypeToken<List<GameLineCityEntity>>(){}.getType());
                        mCityEntitys.clear();
                        if (dataList==null||dataList.isEmpty()){
                            showEmptyView();
                        }else {
                            mCityEntitys.addAll(dataList);
                            // The first city becomes current and selected, then its lines are
                            // requested.
                            currentEntity = mCityEntitys.get(0);
                            currentEntity.setSelect(true);
                            requestLineData();
                        }
                        break;
                    case "GAMELINE_LSIT":
                        // The current index decides whether this page replaces or extends the
                        // list.
                        List<GameLineInfoEntity> gameLineList= GsonUtils.fromJson(repeater.getJson(), new TypeToken<List<GameLineInfoEntity>>(){}.getType());
                        if (index == 1) {
                            // This ends the refresh animation for page 1; loadmoreFinish(0) ends the load-more
                            // animation. A null page on page 1 still shows an empty list rather
                            // than the empty view.
                            refreshLayout.refreshFinish(0);
                            gameLineEntitys.clear();
                            if (gameLineList!=null){
                                gameLineEntitys.addAll(gameLineList);
                            }
                            showMainView();
                        }else {
                            // On later pages a null reply is taken as the end of the data and a
                            // toast is shown; an empty non-null list appends nothing and shows no
                            // toast.
                            refreshLayout.loadmoreFinish(0);
                            if (gameLineList!=null){
                                gameLineEntitys.addAll(gameLineList);
                                bottomAdapter.notifyDataSetChanged();
                            }else {
                                ToastUtils.showOnce(getActivity(), "已经全部加载完毕");
                            }
                        }
                        break;
                }

            }else {
                // The status is read but not used; a failure ends the animations and shows a message.
                repeater.getStatus();
                // Example: a load-more moved index from 2 to 3 and fails; index returns to 2 and
                // the load-more animation ends with result 1. City failures and page-1 failures
                // end the refresh animation instead.
                if ("GAMELINE_LSIT".equals(repeater.getCacheKey()) && index > 1) {
                    index--;
                    refreshLayout.loadmoreFinish(1);
                } else {
                    refreshLayout.refreshFinish(1);
                    // A null bottomAdapter means no content was ever shown, so the failure view
                    // replaces the loading state; otherwise the old list stays visible.
                    if (bottomAdapter == null) {
                        progressLayout.showEmpty(getResources().getDrawable(R.drawable.expression_no_data), "加载失败", "");
                    }
                }
                ToastUtils.showOnce(getActivity(), "加载失败");
            }
    }
}
