/*
 * Shows the drivers available for a competition entry as a grouped list that always stays
 * expanded, and returns the ones the user ticks. onCreate reads previously chosen ids from the
 * intent, then findDriver asks the server for the event's drivers. requestDone parses the reply,
 * and setMainView pre-ticks matching drivers and builds the adapter. The adapter reports tick,
 * edit and delete actions back through the listener methods, and delDriver removes a driver on the
 * server and then locally. Pressing the right title button collects the ticked drivers per group,
 * posts them on the default EventBus and closes the screen.
 */
package com.pelvinia.liuda.activity.competition;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.BaseActivity;
import com.pelvinia.liuda.adapter.MyExpandableAdapter;
import com.pelvinia.liuda.datacenter.DataDispatcher;
import com.pelvinia.liuda.datacenter.DataRepeater;
import com.pelvinia.liuda.datacenter.RequestCallback;
import com.pelvinia.liuda.model.DriverListVo;
import com.pelvinia.liuda.model.DriverVo;
import com.pelvinia.liuda.model.DriversPayVo;
import com.pelvinia.liuda.model.request.DelDriverParam;
import com.pelvinia.liuda.model.request.EventIdRequestParam;
import com.pelvinia.liuda.utils.JsonListParser;
import com.pelvinia.liuda.utils.ToastUtils;
import com.pelvinia.liuda.view.LoadingView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * 竞赛选择报名人
 */
public class CompetitionDriverListActivity extends BaseActivity implements View.OnClickListener,MyExpandableAdapter.AdapterClickListener,RequestCallback{
    /**
     * Groups as parsed from the server reply; requestDone replaces this list wholesale, and
     * delDriver edits each group's driver list in place.
     */
    private ArrayList<DriverListVo> itemVos = new ArrayList<>();//选择车手分组
    /**
     * Holds each group's driver list by reference, in the same order as itemVos, so index g here
     * and index g in itemVos refer to the same group.
     */
    private ArrayList<ArrayList<DriverVo>> driverGroups = new ArrayList<>();//车手分组
    private DataDispatcher dataManager = null;
    private MyExpandableAdapter adapter;
    @BindView(R.id.ll_add_driver)
    LinearLayout ll_add_driver;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.elv)
    ExpandableListView elv;
    /**
     * Ids ticked on a previous visit, from the "ids" intent extra; null when the extra is absent,
     * and emptied once setMainView has applied them.
     */
    private ArrayList<String> ids;//接收的选中的
    private void addListener() {
        iv_back.setOnClickListener(this);
        ll_add_driver.setOnClickListener(this);
        tv_right.setOnClickListener(this);
    }

    private void init() {
        ids = (ArrayList<String>) getIntent().getSerializableExtra("ids");
    }

    /**
     * Copies each group's driver list reference into driverGroups, ticks every driver whose id is
     * in ids, then attaches the adapter and expands every group.
     */
    private void setMainView(ArrayList<DriverListVo> itemVos) {
        for (int i = 0; i < itemVos.size(); i++) {
            driverGroups.add(itemVos.get(i).driver);
        }
        if (ids!=null&&ids.size()>0){
            // Each id is compared with every driver in every group, so a driver listed under
            // several groups is ticked in all of them; e.g. ids ["7"] ticks each DriverVo whose id
            // equals "7".
            for (int j = 0;j<ids.size();j++){
                for (int i = 0; i < driverGroups.size(); i++) {
                    for (int k = 0; k < driverGroups.get(i).size(); k++) {
                        if (driverGroups.get(i).get(k).id.equals(ids.get(j))){
                            driverGroups.get(i).get(k).isSelect=true;
                        }
                    }
                }
            }
            ids.clear();
        }

        adapter = new MyExpandableAdapter(CompetitionDriverListActivity.this, itemVos, driverGroups);
        elv.setAdapter(adapter);
        adapter.setListener(this);
        // No group arrow is drawn; the groups are expanded below, and the group click listener
        // returns true to consume the click, so they stay open.
        elv.setGroupIndicator(null);
        for (int i = 0; i < itemVos.size(); i++) {
            elv.expandGroup(i);
        }
        //点击无二级方法
        elv.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                return true;
            }
        });
    }

    /**
     * Sends a delete request for the driver at (postGroup, postItem) with its own inline callback;
     * the same two positions are used again when the reply arrives.
     */
    public void delDriver(final int postGroup, final int postItem) {
        LoadingView.showLoading(this);
        DelDriverParam param = new DelDriverParam();
        param.driverId = (driverGroups.get(postGroup).get(postItem).id);
        new DataDispatcher(mContext, new RequestCallback() {
            @Override
            public void requestDone(DataRepeater repeater) {
                LoadingView.dismissLoading();
                switch (repeater.getCacheKey()) {
                    case "COMPETITION_DELDRIVER":
                        // isSucceeded() is treated as the success flag here, as in requestDone;
                        // any other result only shows an error toast.
                        if (repeater.isSucceeded()) {
                            ToastUtils.showOnce(mContext,"删除成功");
                            // This list is the same object as driverGroups.get(postGroup), so both
                            // lose the row; isShow is cleared once the group has no drivers left.
                            itemVos.get(postGroup).driver.remove(postItem);
                            if (itemVos.get(postGroup).driver==null||itemVos.get(postGroup).driver.size()==0){
                                itemVos.get(postGroup).isShow=false;
                            }
                            adapter.notifyDataSetChanged();

                        } else {
                            ToastUtils.showMessage(mContext,"出现了一个错误");
                        }
                        break;
                }

            }
        }).request(
                new DataRepeater.Builder<DelDriverParam>()
                        .setUrl("http://app-server.example/api/Event/DeleteDriver")
                        .setName(TAG)
                        .setCacheKey("COMPETITION_DELDRIVER")
                        .setRequestMethod(1)
                        .setData(param)
                        .setCacheEnabled(false)//是否有数据库缓存
                        .setExpireTime(60 * 60 * 2 * 1000L)//数据库数据缓存时间
                        .build()
        );
    }

    /**
     * Loads the drivers for the competition id held statically in CompetitionPayActivity; the
     * reply comes back through this activity's requestDone under the key COMPETITION_FINDDRIVER.
     */
    public void findDriver() {
        LoadingView.showLoading(this);
        EventIdRequestParam param = new EventIdRequestParam();
        param.EventId=CompetitionPayActivity.competitionId;

        dataManager = new DataDispatcher(this, this);
        DataRepeater repeater = new DataRepeater.Builder<EventIdRequestParam>()
                .setUrl("http://app-server.example/api/Event/GetIndustryDriver")
                .setName(TAG)
                .setCacheKey("COMPETITION_FINDDRIVER")
                .setRequestMethod(0)
                .setData(param)
                .setCacheEnabled(false)//是否有数据库缓存
                .setExpireTime(60 * 60 * 2 * 1000L)//数据库数据缓存时间
                .build();
        dataManager.request(repeater);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                // An empty or unloaded driver list means there is nothing to choose from, so the
                // user is asked to add a driver first.
                if (driverGroups != null && driverGroups.size() > 0) {
                    // These locals shadow the fields and read the adapter's current groups and
                    // children.
                    ArrayList<DriverListVo> itemVos = adapter.getGroups();
                    ArrayList<ArrayList<DriverVo>> driverGroups = adapter.getChildren();
                    ArrayList<DriverVo> selectDriver;
                    ArrayList<String> ids = new ArrayList<>();
                    ArrayList<DriverListVo> itemVos1 = new ArrayList<>();
                    // For each group, ticked drivers are gathered and their ids appended in list
                    // order; a group with any ticked driver is kept with its driver list replaced
                    // by only those drivers. E.g. group A [a1 ticked, a2] and group B [b1] give
                    // one group A [a1] and ids [a1.id].
                    for (int i = 0; i < driverGroups.size(); i++) {
                        DriverListVo groupVo = new DriverListVo();
                        selectDriver = new ArrayList<>();
                        for (int j = 0; j < driverGroups.get(i).size(); j++) {
                            if (driverGroups.get(i).get(j).isSelect) {
                                selectDriver.add(driverGroups.get(i).get(j));
                                ids.add(driverGroups.get(i).get(j).id);
                            }
                        }
                        if (selectDriver != null && selectDriver.size() > 0) {
                            groupVo = itemVos.get(i);
                            groupVo.driver = selectDriver;
                            itemVos1.add(groupVo);
                        }
                    }
                    DriversPayVo driversPayVo = new DriversPayVo();
                    driversPayVo.itemVos = itemVos1;
                    driversPayVo.ids = ids;
                    // With nothing ticked a prompt is shown and the screen stays open; otherwise
                    // the selection is posted and the screen closes.
                    if (ids == null || ids.size() == 0) {
                        ToastUtils.showOnce(CompetitionDriverListActivity.this, "请先选择报名人!");
                    } else {
                        EventBus.getDefault().post(driversPayVo);
                        finish();
                    }
                } else {
                    ToastUtils.showOnce(CompetitionDriverListActivity.this, "请先添加报名人!");
                }
                break;
            // Opening the add screen also closes this one.
            case R.id.ll_add_driver:
                openActivity(CompetitionDriverAddActivity.class);
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_competition_driver_list);
        ButterKnife.bind(this);
        // init must run before findDriver, since setMainView reads ids when the reply arrives.
        init();
        addListener();
        findDriver();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void requestDone(DataRepeater repeater) {
        // The loading view shown by findDriver is dismissed first, on success and on failure
        // alike.
        LoadingView.dismissLoading();
        if (repeater.isSucceeded()) {
            switch (repeater.getCacheKey()) {
                case "COMPETITION_FINDDRIVER"://查找车手
                    itemVos = (ArrayList<DriverListVo>) new JsonListParser<DriverListVo>().parseList(repeater.getJson(), DriverListVo.class);
                    // A null parse result leaves the list unbuilt without any message.
                    if (itemVos != null) {
                        setMainView(itemVos);
                    }
                    break;
            }
        } else {
            repeater.getStatus();
            // On failure the status code and message are shown joined by dashes.
            ToastUtils.showOnce(mContext,repeater.getStatus().getCode()+"------"+repeater.getStatus().getMessage());
        }

    }
    @Override
    public void onItemCheck(int groupPosition, int childPosition) {
        // Opens the edit screen for the tapped driver with the source tag "competition" and closes
        // this list.
        DriverVo driverVo = driverGroups.get(groupPosition).get(childPosition);
        Intent intent2 = new Intent(mContext, CompetitionDriverUpdateActivity.class);
        intent2.putExtra("DRIVER", driverVo);
        intent2.putExtra("soucre", "competition");
        startActivity(intent2);
        finish();
    }

    @Override
    public void onItemDelete(int groupPosition, int childPosition) {
        delDriver(groupPosition,childPosition);
    }

    @Override
    public void onItemSelect(int groupPosition, int childPosition, boolean isCheck) {
        // The tick is stored on the DriverVo object itself, in the isSelect flag that the submit
        // handler later reads.
        driverGroups.get(groupPosition).get(childPosition).isSelect=isCheck;
    }
}
