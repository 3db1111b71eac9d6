/*
 * Shows the collectible map cards of one game line in a three-column grid. Cards are loaded from
 * the server and unlocked as the device location comes within each card's range, and the user can
 * open unlocked cards and claim gifts. Data enters through the argument entity, is fetched on
 * resume by initRequest and returns through requestDone, which switches on each DataRepeater's
 * cache key. mMapEntitys is the one list shared with MapAdapter, so every change is made in place
 * and followed by a notify call. currentPosition links an item tap to the screen result later
 * handled by handler.
 */
package com.pelvinia.liuda.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;
import com.google.gson.reflect.TypeToken;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.tourLine.GamelineDetailsActivity;
import com.pelvinia.liuda.activity.tourLine.MapNameActivity;
import com.pelvinia.liuda.activity.tourLine.MapRuleActivity;
import com.pelvinia.liuda.adapter.MapAdapter;
import com.pelvinia.liuda.datacenter.DataDispatcher;
import com.pelvinia.liuda.datacenter.DataRepeater;
import com.pelvinia.liuda.datacenter.RequestCallback;
import com.pelvinia.liuda.datacenter.StatusInfo;
import com.pelvinia.liuda.dialog.RewardDialog;
import com.pelvinia.liuda.fragment.base.BaseExtendFragment;
import com.pelvinia.liuda.function.location.LocationHelper;
import com.pelvinia.liuda.model.GameLineInfoEntity;
import com.pelvinia.liuda.model.MapEntity;
import com.pelvinia.liuda.model.MapGiftEntity;
import com.pelvinia.liuda.model.request.RequestIdParamEntity;
import com.pelvinia.liuda.model.request.ScenicIdRquestEntity;
import com.pelvinia.liuda.utils.GsonUtils;
import com.pelvinia.liuda.utils.ToastUtils;
import com.pelvinia.liuda.view.LoadingView;
import com.pelvinia.liuda.view.ShakeAnimation;
import com.pelvinia.liuda.view.typeview.ProgressLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CollectMapFragment extends BaseExtendFragment implements MapAdapter.MapAdapterListener, RequestCallback,
        LocationHelper.LocationCallback {
    /**
     * Request code for MapNameActivity; onActivityResult reacts only to this code together with
     * RESULT_OK.
     */
    private static final int LIGHTCARD = 0x21;
    @BindView(R.id.mapRcv)
    RecyclerView mapRcv;
    @BindView(R.id.tv_rule)
    TextView tvRule;
    /**
     * The same list object is handed to MapAdapter in showMapView, so it is filled and edited in
     * place and never reassigned.
     */
    private List<MapEntity> mMapEntitys = new ArrayList<>();
    Unbinder unbinder;
    private MapAdapter mapAdapter;
    private GameLineInfoEntity mInfoEntity;
    private ScenicIdRquestEntity paramEntity;
    private DataDispatcher dataManager;
    @BindView(R.id.progressLayout)
    ProgressLayout progressLayout;
    /**
     * Index of the last tapped item, set in onItemOpenListener and read by handler after the card
     * screen returns.
     */
    private int currentPosition;

    Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            // Marks the last tapped card as status 1 and redraws only that row; status 1 also
            // takes the card out of refreshLocation's distance check, which tests only status 0.
            mMapEntitys.get(currentPosition).setStatus(1);
            mapAdapter.notifyItemChanged(currentPosition);
        }
    } ;

    private void initData() {
        // Requires the "obj" argument stored by newInstance; a fragment created without it fails
        // here.
        mInfoEntity = (GameLineInfoEntity) getArguments().getSerializable("obj");
        // Registers with the static location helper of GamelineDetailsActivity, so fixes reach
        // onLocation only while this fragment is that helper's callback.
        GamelineDetailsActivity.locationHelper.setCallback(this);
        // The line id from the argument entity is the parameter of every map-list request.
        paramEntity = new ScenicIdRquestEntity(mInfoEntity.getId());
        dataManager = new DataDispatcher(getActivity(), this);
        /*点了进入规则界面*/
        tvRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(MapRuleActivity.class);
            }
        });

    }

    public static CollectMapFragment newInstance(GameLineInfoEntity mInfoEntity) {
        CollectMapFragment collectMapFragment = new CollectMapFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("obj", mInfoEntity);
        collectMapFragment.setArguments(bundle);
        return collectMapFragment;
    }

    private void refreshData(List<MapEntity> maps) {
        // Pairs entries by index. Entry i of maps replaces entry i of mMapEntitys but takes over
        // its unlock flag, so if card 2 was unlocked by location, the fresh card 2 from the server
        // is set unlocked too.
        for (int i=0;i<maps.size();i++){
           /* 保留原有的解锁状态 */
            boolean unlock = mMapEntitys.get(i).isUnlock();
            mMapEntitys.set(i, maps.get(i));
            mMapEntitys.get(i).setUnlock(unlock);
        }
    }

    private void requestCollectMaps(ScenicIdRquestEntity entity) {
        // Replaces dataManager with a new dispatcher bound to the current activity before sending;
        // the answer arrives in requestDone under COLLECTMAPS.
        dataManager = new DataDispatcher(getActivity(), this);
        DataRepeater dataRepeater = new DataRepeater.Builder<>()
                .setData(entity)
                .setUrl("https://api.tour.example/api/Map/QueryMapInfoListBytlId")
                .setName(TAG)
                .setCacheKey("COLLECTMAPS")
                .setRequestMethod(0)
                .build();
        dataManager.request(dataRepeater);
    }

    private void requestGiftInfo(String mapID,int type) {
        // type is 0 for operation 1 and the entity's own type for operation 2; the answer arrives
        // as GIFTINFO.
        RequestIdParamEntity entity = new RequestIdParamEntity(mapID,type);
        DataRepeater dataRepeater = new DataRepeater.Builder<>()
                .setData(entity)
                .setUrl("https://api.tour.example/api/Map/GetMapGift")
                .setName(TAG)
                .setCacheKey("GIFTINFO")
                .setRequestMethod(1)
                .build();
        // Uses the dispatcher already held in dataManager, set by initData or an earlier request.
        dataManager.request(dataRepeater);
    }

    private void requestOpenGift(RequestIdParamEntity giftParamEntity) {
        // The answer arrives as OPEN_GIFT, which sends a reload of the map list.
        dataManager = new DataDispatcher(getActivity(), this);
        DataRepeater dataRepeater = new DataRepeater.Builder<>()
                .setData(giftParamEntity)
                .setUrl("https://api.tour.example/api/Map/GetRightNow")
                .setName(TAG)
                .setCacheKey("OPEN_GIFT")
                .setRequestMethod(1)
                .build();
        dataManager.request(dataRepeater);
    }

    private void showEmptyView() {
        Drawable drawable = getResources().getDrawable(R.drawable.expression_load_failure);
        // Reached only when the map-list response parses to null.
        progressLayout.showEmpty(drawable, "暂无图鉴～", "");
    }

    private void showGiftDialog(MapGiftEntity map) {
        // Confirming in the dialog sends an open-gift request carrying that gift's id and type,
        // then closes the dialog.
        RewardDialog rewardDialog = new RewardDialog(getActivity(), map);
        rewardDialog.show();
        rewardDialog.setDialogListener(new RewardDialog.DialogListener() {
            @Override
            public void onGiftReceive(MapGiftEntity entity) {
                RequestIdParamEntity requestIdParamEntity = new RequestIdParamEntity();
                requestIdParamEntity.setId(entity.getId());
                requestIdParamEntity.setType(entity.getType());
                // The loading view stays up across two requests: OPEN_GIFT success sends a new
                // map-list request, and only the COLLECTMAPS result or a failure dismisses it.
                LoadingView.showLoading(getActivity());
                requestOpenGift(requestIdParamEntity);
                rewardDialog.dismiss();
            }
        });
    }

    private void showMapView() {

        // Three cards per row.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        mapRcv.setLayoutManager(manager);
        mapRcv.setItemAnimator(new DefaultItemAnimator());
        // The adapter wraps mMapEntitys itself, so each later change to that list needs a notify
        // call.
        mapAdapter = new MapAdapter(getActivity(), mMapEntitys);
        mapRcv.setAdapter(mapAdapter);
        mapAdapter.setListener(this);

    }

    public void initRequest() {
        // Fetches only while nothing is loaded and isNeedLogin is false, so coming back with cards
        // already shown does not reload them.
        if (mMapEntitys.isEmpty() && !isNeedLogin()) {
            progressLayout.showLoading();
            requestCollectMaps(paramEntity);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //更新UI
        if (requestCode == LIGHTCARD && resultCode == Activity.RESULT_OK){
            // The card update runs through handler, which reads currentPosition when the message
            // is handled.
            handler.sendEmptyMessage(0);
        }
    }

    @Override
    protected void onCreateViewExtend(Bundle savedInstanceState) {
        super.onCreateViewExtend(savedInstanceState);
        setContentView(R.layout.fragment_collectmap);
        // Views must be bound before initData, which sets a click listener on tvRule.
        unbinder = ButterKnife.bind(this, getContentView());
        initData();
        // When the list has survived a rebuild of the view, the grid is rebuilt here, because
        // initRequest does not fetch for a non-empty list.
        if (!mMapEntitys.isEmpty()) {
            showMapView();
        }
    }

    @Override
    protected void onDestroyViewExtend() {
        super.onDestroyViewExtend();
        // Nulls the bound views; the list and adapter fields keep their values.
        unbinder.unbind();
    }

    @Override
    public void onItemClickListener(int position) {
    }

    /****
     * @param type: 条目的操作类型
     */
    @Override
    public void onItemOpenListener(int type, View view,int currentPosition) {
        // Saved first so that handler can find this item if the card screen returns RESULT_OK.
        this.currentPosition = currentPosition;
        MapEntity entity = mMapEntitys.get(currentPosition);
        // Type 0 opens the card screen only for unlocked cards and does nothing for locked ones.
        // Types 1 and 2 shake the view and request gift info, differing only in the gift type
        // sent. Any other type is ignored.
        switch (type) {
            case 0:
                if (entity.isUnlock()) {
                    Intent intent = new Intent(getActivity(),MapNameActivity.class);
                    intent.putExtra("obj",entity);
                    startActivityForResult(intent,LIGHTCARD);
                }
                break;
            case 1:
                ShakeAnimation.getInstance().startShakeByPropertyAnim(view, 0.9f, 1.1f,
                        10f, 2000);
                requestGiftInfo(entity.getId(),0);
                break;
            case 2:
                ShakeAnimation.getInstance().startShakeByPropertyAnim(view, 0.9f, 1.1f,
                        10f, 2000);
                requestGiftInfo(entity.getId(),entity.getType());
                break;
        }
    }

    /**
     * 高德定位成功后
     * 按当前位置刷新地图匹配
     */
    @Override
    public void onLocation(AMapLocation location) {
        double longitude = location.getLongitude();
        double latitude = location.getLatitude();
        LatLng datLatLng = new LatLng(latitude,longitude);
        Log.e("TAG", "--定位地址--" + location.getAddress());
        //刷新地图匹配
        refreshLocation(datLatLng);
    }

    @Override
    public void onLocationFail(String failMsg) {
        ToastUtils.showOnce(getActivity(), failMsg);
    }

    @Override
    public void onResumeExtend() {
        super.onResumeExtend();
        initRequest();
    }

    public void refreshLocation(LatLng datLatLng) {
        // Switches to content on every fix, even when no card gets unlocked.
        progressLayout.showContent();
        // With an empty list the loop body never runs, so mapAdapter, which stays null until
        // showMapView, is not touched. Only status-0 cards are tested; the rest keep their unlock
        // flag.
        for (MapEntity mapEntity : mMapEntitys) {
           if (mapEntity.getStatus()==0) {
               // Double.valueOf throws NumberFormatException if gpsx or gpsy is not numeric.
               double longitude = Double.valueOf(mapEntity.getGpsx());
               double latitude = Double.valueOf(mapEntity.getGpsy());
               LatLng curLatLng = new LatLng(longitude, latitude);
               //计算距离
               float distaces = AMapUtils.calculateLineDistance(datLatLng, curLatLng);
               Log.e(TAG, "refreshLocation: "+"---"+mapEntity.getRange()+"------"+ "距离" +distaces);
               //计算两点距离 注意单位是M
               if (distaces <= mapEntity.getRange()) {
                   //如果距离小于误差范围就解锁
                   mapEntity.setUnlock(true);
                   // Redraws the whole grid once for each card unlocked, so a fix that unlocks
                   // three cards causes three full refreshes.
                   mapAdapter.notifyDataSetChanged();
               }
           }
        }
    }


    @Override
    public void requestDone(DataRepeater dataRepeater) {

        // isSucceeded is treated as the success flag here; the other branch handles every failure.
        if (dataRepeater.isSucceeded()) {
            // Switches on the cache key each request was built with; unknown keys are ignored.
            switch (dataRepeater.getCacheKey()){
                case "COLLECTMAPS":
                    Type type = new TypeToken<List<MapEntity>>(){}.getType();
                    List<MapEntity> maps = GsonUtils.fromJson(dataRepeater.getJson(),type);
                    // Closes the loading dialog left open by a gift claim (see showGiftDialog).
                    LoadingView.dismissLoading();
                    if (maps !=null){
                        // The first successful load fills the empty list and builds the grid.
                        // Later loads, such as the one after a gift claim, overwrite entries in
                        // place and keep their unlock flags.
                        if (mMapEntitys.isEmpty()){
                            mMapEntitys.addAll(maps);
                            showMapView();
                        }else {
                            refreshData(maps);
                            mapAdapter.notifyDataSetChanged();
                        }
                    }else {
                        showEmptyView();
                    }
                    break;
                case "GIFTINFO":
                    Type type3 = new TypeToken<MapGiftEntity>(){}.getType();
                    MapGiftEntity map = GsonUtils.fromJson(dataRepeater.getJson(), type3);
                    showGiftDialog(map);
                    break;
                case "OPEN_GIFT":
                    // Reloads the cards so they reflect the claimed gift; requestCollectMaps
                    // recreates the dispatcher.
                    requestCollectMaps(paramEntity);
                    ToastUtils.showOnce(getActivity(), "领取成功");
                    break;
                default:
                    break;

            }

        } else {
            // Every failure, whatever its key, closes the loading dialog and shows the server's
            // status message. The grid and progress layout stay as they were.
            LoadingView.dismissLoading();
            StatusInfo status = dataRepeater.getStatus();
            //加载数据失败
            ToastUtils.showOnce(getActivity(), status.getMessage());

        }
    }
}
