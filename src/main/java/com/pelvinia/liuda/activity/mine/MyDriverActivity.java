/*
 * Lists the user's drivers by competition group in an ExpandableListView whose groups stay
 * expanded, and supports editing, adding or deleting a driver. findDriver loads the list, and
 * requestDone routes on the cache key: a load builds the view, and a delete removes one row.
 * delDriver saves the group and child positions in fields before it sends the request, because the
 * reply carries only success or failure. Adding or editing starts another screen and finishes this
 * one, so the list is loaded fresh whenever this screen opens again.
 */
package com.pelvinia.liuda.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.BaseActivity;
import com.pelvinia.liuda.activity.competition.CompetitionDriverAddActivity;
import com.pelvinia.liuda.activity.competition.CompetitionDriverUpdateActivity;
import com.pelvinia.liuda.adapter.MyExpandableAdapter;
import com.pelvinia.liuda.datacenter.DataDispatcher;
import com.pelvinia.liuda.datacenter.DataRepeater;
import com.pelvinia.liuda.datacenter.RequestCallback;
import com.pelvinia.liuda.model.CompetitionGroupVo;
import com.pelvinia.liuda.model.DriverListVo;
import com.pelvinia.liuda.model.DriverVo;
import com.pelvinia.liuda.model.mine.MyDriverVo;
import com.pelvinia.liuda.model.request.DelDriverParam;
import com.pelvinia.liuda.utils.GsonUtils;
import com.pelvinia.liuda.utils.ToastUtils;
import com.pelvinia.liuda.view.LoadingView;

import java.util.ArrayList;

/**
 * 我的车手：按组别列出车手，可添加、查看编辑、删除
 */
public class MyDriverActivity extends BaseActivity implements MyExpandableAdapter.AdapterClickListener, RequestCallback {

    private ImageView ivBack;
    private LinearLayout llAddDriver;
    private ExpandableListView elv;
    private DataDispatcher dataManager;
    private ArrayList<DriverListVo> itemVos = new ArrayList<>();
    /**
     * Each entry of driverGroups is the very list object held in itemVos.get(i).driver, so a
     * removal through one is seen through the other and by the adapter.
     */
    private ArrayList<ArrayList<DriverVo>> driverGroups = new ArrayList<>();
    private ArrayList<CompetitionGroupVo> groups = new ArrayList<>();
    private MyExpandableAdapter adapter;
    /**
     * Positions of the pending delete. delDriver sets them and the reply handler reads them; a
     * second delete sent before the first reply overwrites them.
     */
    private int delGroup;
    private int delItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_driver);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        llAddDriver = (LinearLayout) findViewById(R.id.ll_add_driver);
        elv = (ExpandableListView) findViewById(R.id.elv);
        tvTitle.setText("我的车手");
        ivBack.setOnClickListener(this);
        llAddDriver.setOnClickListener(this);
        // One dispatcher serves both the load and the delete; their replies are told apart by
        // cache key.
        dataManager = new DataDispatcher(this, this);
        findDriver();
    }

    private void findDriver() {
        LoadingView.showLoading(this);
        dataManager.request(new DataRepeater.Builder<>()
                .setUrl("http://app.example/api/Event/GetPersonalDriver")
                .setName(TAG)
                .setCacheKey("MY_DRIVERS")
                .setRequestMethod(0)
                .setCacheEnabled(false)
                .build());
    }

    private void delDriver(int postGroup, int postItem) {
        LoadingView.showLoading(this);
        delGroup = postGroup;
        delItem = postItem;
        DelDriverParam param = new DelDriverParam();
        // Only the driver id is sent. The position is resolved against driverGroups when the
        // request is made.
        param.driverId = driverGroups.get(postGroup).get(postItem).id;
        dataManager.request(new DataRepeater.Builder<DelDriverParam>()
                .setUrl("http://app-server.example/api/Event/DeleteDriver")
                .setName(TAG)
                .setCacheKey("COMPETITION_DELDRIVER")
                .setRequestMethod(1)
                .setData(param)
                .setCacheEnabled(false)
                .build());
    }

    private void setMainView(MyDriverVo driverVo) {
        // Null lists from the server become empty ones, so the loop below and the adapter never
        // see null.
        itemVos = driverVo.drivers == null ? new ArrayList<DriverListVo>() : driverVo.drivers;
        groups = driverVo.groups == null ? new ArrayList<CompetitionGroupVo>() : driverVo.groups;
        driverGroups.clear();
        for (DriverListVo itemVo : itemVos) {
            // A group without a driver list gets an empty one, so driverGroups never holds null
            // and the delete path can remove from it.
            if (itemVo.driver == null) {
                itemVo.driver = new ArrayList<>();
            }
            driverGroups.add(itemVo.driver);
        }
        // mode 1：不显示选择框
        adapter = new MyExpandableAdapter(this, itemVos, driverGroups, 1);
        elv.setAdapter(adapter);
        adapter.setListener(this);
        elv.setGroupIndicator(null);
        // Every group is expanded here, and the group click listener below returns true to consume
        // clicks, so groups cannot be collapsed.
        for (int i = 0; i < itemVos.size(); i++) {
            elv.expandGroup(i);
        }
        elv.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_add_driver:
                Intent intent = new Intent(this, CompetitionDriverAddActivity.class);
                intent.putExtra("soucre", "mine");
                // Passes the groups from the last load. Before a load succeeds, this is the empty
                // list the field starts with.
                intent.putExtra("group", groups);
                startActivity(intent);
                // 添加完成后添加页会重新打开本页
                finish();
                break;
        }
    }

    @Override
    public void requestDone(DataRepeater repeater) {
        LoadingView.dismissLoading();
        if (repeater.isSucceeded()) {
            switch (repeater.getCacheKey()) {
                case "MY_DRIVERS":
                    // If parsing gives null, the current view stays as it is.
                    MyDriverVo driverVo = GsonUtils.fromJson(repeater.getJson(), new TypeToken<MyDriverVo>() {
                    }.getType());
                    if (driverVo != null) {
                        setMainView(driverVo);
                    }
                    break;
                case "COMPETITION_DELDRIVER":
                    ToastUtils.showOnce(mContext, "删除成功");
                    // Removes the row from the group's driver list, which driverGroups shares. For
                    // example, deleting at group 1, child 0 when that group has a single driver
                    // empties it, so isShow is cleared for the group.
                    itemVos.get(delGroup).driver.remove(delItem);
                    if (itemVos.get(delGroup).driver.size() == 0) {
                        itemVos.get(delGroup).isShow = false;
                    }
                    adapter.notifyDataSetChanged();
                    break;
            }
        } else {
            // Any failure, whether of the load or the delete, only shows the server message and
            // leaves the list unchanged.
            ToastUtils.showOnce(mContext, repeater.getStatus().getMessage());
        }
    }

    @Override
    public void onItemCheck(int groupPosition, int childPosition) {
        Intent intent = new Intent(mContext, CompetitionDriverUpdateActivity.class);
        // Reads the driver through driverGroups, whose lists are the same objects held in itemVos.
        intent.putExtra("DRIVER", driverGroups.get(groupPosition).get(childPosition));
        intent.putExtra("soucre", "mine");
        intent.putExtra("group", groups);
        startActivity(intent);
        // 编辑完成后编辑页会重新打开本页
        finish();
    }

    @Override
    public void onItemDelete(int groupPosition, int childPosition) {
        delDriver(groupPosition, childPosition);
    }

    @Override
    public void onItemSelect(int groupPosition, int childPosition, boolean isCheck) {
    }
}
