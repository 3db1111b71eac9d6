/*
 * Loads the travel arrangement for one id and shows it as a list of days, each holding a list of
 * entries. onCreateViewExtend inflates and binds the view, then initData reads the id and sends
 * one request. requestDone parses the reply into mDayEntitys and builds the list through
 * setMainView. Tapping an entry opens it, and the remind action opens TravelRemindActivity for the
 * day.
 */
package com.pelvinia.liuda.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.tourLine.TravelRemindActivity;
import com.pelvinia.liuda.adapter.SchedulingsAdapter;
import com.pelvinia.liuda.datacenter.DataDispatcher;
import com.pelvinia.liuda.datacenter.DataRepeater;
import com.pelvinia.liuda.datacenter.RequestCallback;
import com.pelvinia.liuda.datacenter.StatusInfo;
import com.pelvinia.liuda.fragment.base.BaseExtendFragment;
import com.pelvinia.liuda.model.SchedulingDayEntity;
import com.pelvinia.liuda.model.SchedulingDotEntity;
import com.pelvinia.liuda.model.request.RequestIdParamEntity;
import com.pelvinia.liuda.utils.DisplayUtils;
import com.pelvinia.liuda.utils.GsonUtils;
import com.pelvinia.liuda.utils.IntentRouter;
import com.pelvinia.liuda.utils.ToastUtils;
import com.pelvinia.liuda.view.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 行程安排 Fragment
 */
public class SchedulingFragment extends BaseExtendFragment implements SchedulingsAdapter
    .GroupAdapterClickListener, RequestCallback {


  @BindView(R.id.schedulRcv)
  RecyclerView schedulRcv;
  /**
   * Starts empty so setMainView still works when the reply cannot be parsed; a parsed list
   * replaces it wholesale.
   */
  private List<SchedulingDayEntity> mDayEntitys = new ArrayList<>();
  private DataDispatcher dataManager;
  private String id;

  private void initData() {
    // Requires the arguments set by newInstance; without them getArguments() returns null and this
    // line throws.
    id = this.getArguments().getString("id");
    dataManager = new DataDispatcher(getActivity(), this);
    requestScheduling(id);
  }

  public static SchedulingFragment newInstance(String id) {
    SchedulingFragment fragment = new SchedulingFragment();
    Bundle bundle = new Bundle();
    bundle.putString("id", id);
    fragment.setArguments(bundle);
    return fragment;
  }

  private void requestScheduling(String id) {
    RequestIdParamEntity entity = new RequestIdParamEntity(id);
    DataRepeater repeater = new DataRepeater.Builder()
        .setData(entity)
        .setUrl("http://api.example/api/TourLine/GetTravelArrange")
        .setName(TAG)
        .setCacheKey("SCHEDULING")
        .setRequestMethod(0)
        .setCacheEnabled(false)
        .build();
    dataManager.request(repeater);
  }

  /**
   * Marks only the first day, if there is one, as visible. A new adapter is built from mDayEntitys
   * on each call, so this must run after the list has been replaced.
   */
  private void setMainView() {
    if (!mDayEntitys.isEmpty()) {
      mDayEntitys.get(0).setVisible(true);
    }
    int space = DisplayUtils.dp2px(5);
    DividerItemDecoration decoration = new DividerItemDecoration(
        space);
    schedulRcv.addItemDecoration(decoration);
    schedulRcv.setLayoutManager(new LinearLayoutManager(getActivity()));
    SchedulingsAdapter adapter = new SchedulingsAdapter(getActivity(), mDayEntitys);
    schedulRcv.setAdapter(adapter);
    adapter.setListener(this);
  }

  @Override
  public void onChildItemClickListener(int groupPosition, int childPosition) {
    // groupPosition picks the day and childPosition the entry within that day's list; (1, 2), for
    // example, opens the third entry of the second day.
    List<SchedulingDotEntity> entities = mDayEntitys.get(groupPosition).getHotelDelicacyScenicList();
    SchedulingDotEntity entity = entities.get(childPosition);
    IntentRouter.getInstance().openSchedulingDot(getActivity(), entity);
  }

  @Override
  protected void onCreateViewExtend(Bundle savedInstanceState) {
    super.onCreateViewExtend(savedInstanceState);
    View view = inflater.inflate(R.layout.fragment_scheduling, container, false);
    setContentView(view);
    // Binding comes before initData so schedulRcv is set by the time the reply reaches
    // setMainView.
    ButterKnife.bind(this, getContentView());
    initData();
  }

  @Override
  public void onItemRemindListener(int groupPosition, int childPosition) {
    // The reminder screen receives the id of the day, not of the tapped entry.
    SchedulingDayEntity entity = mDayEntitys.get(groupPosition);
    Intent intent = new Intent(getActivity(), TravelRemindActivity.class);
    intent.putExtra("id", entity.getId());
    startActivity(intent);
  }

  @Override
  public void requestDone(DataRepeater repeater) {
    if (repeater.isSucceeded()) {
      List<SchedulingDayEntity> entities = GsonUtils.fromJson(repeater.getJson(), new TypeToken<List<SchedulingDayEntity>>() {
      }.getType());
      // A null parse keeps the previous list, which is empty at first, and still builds the view.
      if (entities != null) {
        mDayEntitys = entities;
      }
      setMainView();
    } else {
      StatusInfo status = repeater.getStatus();
      // A failure only shows the server message as a toast; the list is not built.
      ToastUtils.showOnce(getActivity(), status.getMessage());
    }
  }
}
