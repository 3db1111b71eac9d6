/*
 * Shows a three-option visibility list and returns the chosen option's title to the calling
 * screen. The adapter's click callback records the tapped option and its index in vo and pos. The
 * right title button sends vo's title back under "location" and copies pos into TravelConfig,
 * while the left button sends an empty "location". Both buttons finish with RESULT_OK.
 */
package com.pelvinia.liuda.activity.travelrecord;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.BaseActivity;
import com.pelvinia.liuda.adapter.travelrecord.TravelLocationListAdapter;
import com.pelvinia.liuda.adapter.travelrecord.TravelPermissionListAdapter;
import com.pelvinia.liuda.model.travelrecord.TravelConfig;
import com.pelvinia.liuda.model.travelrecord.TravelLocationVo;
import com.pelvinia.liuda.view.LoadingView;

import java.util.ArrayList;
import java.util.List;

public class TravelAddPermissionActivity extends BaseActivity {
    private static final int PERMISSION_CODE = 0x5;
    @BindView(R.id.rv_travel_add_locayion_list)
    RecyclerView rv_travel_add_locayion_list;
    private TravelLocationListAdapter listAdapter;
    private List<TravelLocationVo> Datalist = new ArrayList<>();
    private Unbinder bind;
    private TravelLocationVo vo;
    /**
     * pos is the index last reported by the item click listener; it starts at 0 to match the
     * default vo.
     */
    private int pos = 0;


    private void init() {
        List<TravelLocationVo> datalist = new ArrayList<>();
        // vo starts as a separate object with the same values as the first list entry, so pressing
        // the right button before tapping any row still returns the first option's title.
        vo = new TravelLocationVo(false,"公开","");
        datalist.add(new TravelLocationVo(false,"公开",""));
        datalist.add(new TravelLocationVo(false,"粉丝可见",""));
        datalist.add(new TravelLocationVo(false,"仅自己可见",""));
        // The adapter gets the three rows and the travel_permission_list_item layout; taps come
        // back through the listener set below.
        TravelPermissionListAdapter permissionListAdapter = new TravelPermissionListAdapter(this, datalist, R.layout.travel_permission_list_item);
        permissionListAdapter.setItemClickListener(new TravelPermissionListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos,TravelLocationVo vo) {
                 TravelAddPermissionActivity.this.vo =vo;
                 TravelAddPermissionActivity.this.pos =pos;
            }
        });
        rv_travel_add_locayion_list.setLayoutManager(new LinearLayoutManager(this));
        rv_travel_add_locayion_list.setAdapter(permissionListAdapter);

    }


    private void initView() {
        setOnClickListeners(this, tv_right, tv_left);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_title_left:
                Intent intent0 = new Intent();
                intent0.putExtra("location", "");
                // The left button reports an empty location, and it still uses RESULT_OK rather
                // than a cancel result.
                setResult(RESULT_OK, intent0);
                finish();
                break;
            case R.id.tv_title_right:
                Intent intent = new Intent();
                intent.putExtra("location", vo.getTitle());
                setResult(RESULT_OK, intent);
                // TravelConfig.pos is reached through the class name, so it is static and the
                // chosen index stays available after this activity finishes.
                TravelConfig.pos = pos;
                finish();
                break;
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_travel_permission);
        setTitle("谁可以看", "取消", "完成", 0, 0);
        // ButterKnife.bind must run before init, since init uses rv_travel_add_locayion_list.
        bind = ButterKnife.bind(this);
        init();

    }

    public void onPoiItemSearched(PoiItem poiItem, int i) {
        // Only hides the loading indicator; poiItem and i are not used.
        LoadingView.dismissLoading();
    }


    //初始化搜索位置列表

    private void initLocationList(PoiResult poiResult) {
    }
}
