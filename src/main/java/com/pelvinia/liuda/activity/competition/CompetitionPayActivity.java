/*
 * Order form for entering drivers in one competition. The competition header comes from a
 * serialized CompetitionItemVo in the intent. The chosen drivers arrive as a DriversPayVo over
 * EventBus and are drawn grouped in an expandable list. The total is the whole-number fee times
 * the number of selected ids. Paying needs at least one driver and the agreement box ticked, then
 * posts the order. A successful reply opens PayActivity with a PayPageParam built from the reply,
 * the competition and the current driver lists.
 */
package com.pelvinia.liuda.activity.competition;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.BaseActivity;
import com.pelvinia.liuda.activity.PayActivity;
import com.pelvinia.liuda.adapter.MyExpandableAdapters;
import com.pelvinia.liuda.datacenter.DataDispatcher;
import com.pelvinia.liuda.datacenter.DataRepeater;
import com.pelvinia.liuda.datacenter.RequestCallback;
import com.pelvinia.liuda.model.CompetitionItemVo;
import com.pelvinia.liuda.model.CompetitionOrderPayVo;
import com.pelvinia.liuda.model.DriverListVo;
import com.pelvinia.liuda.model.DriverVo;
import com.pelvinia.liuda.model.DriversPayVo;
import com.pelvinia.liuda.model.PayDetailVo;
import com.pelvinia.liuda.model.handler.OrderRefreshEvent;
import com.pelvinia.liuda.model.request.DriverPayParam;
import com.pelvinia.liuda.model.request.PayPageParam;
import com.pelvinia.liuda.utils.GsonUtils;
import com.pelvinia.liuda.utils.ImageLoader2;
import com.pelvinia.liuda.utils.ToastUtils;
import com.pelvinia.liuda.utils.WebNavigator;
import com.pelvinia.liuda.utils.log.Logger2;
import com.pelvinia.liuda.view.CustomExpandableListView;
import com.pelvinia.liuda.view.LoadingView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 赛事下单界面
 */

public class CompetitionPayActivity extends BaseActivity implements View.OnClickListener, MyExpandableAdapters.AdapterClickListener, RequestCallback {
  @BindView(R.id.rl_left)
  RelativeLayout rl_left;
  @BindView(R.id.iv_competition_logo)
  ImageView iv_competition_logo;//比赛logo
  @BindView(R.id.tv_competition_title)
  TextView tv_competition_title;//比赛名称
  @BindView(R.id.tv_competition_date)
  TextView tv_competition_date;//比赛时间
  @BindView(R.id.ll_add_driver)
  LinearLayout ll_add_driver;//添加参赛选手
  @BindView(R.id.elv)
  CustomExpandableListView elv;
  @BindView(R.id.tv_agreement)
  TextView tv_agreement;//比赛协议
  @BindView(R.id.cb_recommend)
  CheckBox cb_recommend;//协议复选框
  @BindView(R.id.tv_total_money)
  TextView tv_total_money;//钱数
  @BindView(R.id.tv_pay)
  TextView tv_pay;//去支付
  /**
   * One driver list per group, kept in the same order as groups. The adapter and the
   * payment detail rows read it.
   */
  private ArrayList<ArrayList<DriverVo>> driversByGroup = new ArrayList<>();
  /**
   * Set in showResult to the very list dpv.itemVos, so removals made on dpv in onItemDelete show
   * up here too.
   */
  private ArrayList<DriverListVo> groups = new ArrayList<>();
  private MyExpandableAdapters adapter;
  /**
   * Static, so the value written in initData is shared by every instance of this class.
   */
  public static String competitionId;
  /**
   * Latest selection from EventBus: ids holds the selected driver ids and itemVos the grouped
   * drivers. It stays null until the first event arrives.
   */
  private DriversPayVo dpv;
  private CompetitionItemVo mCompetitionItemVo;

  private void addListener() {
    rl_left.setOnClickListener(this);
    ll_add_driver.setOnClickListener(this);
    tv_agreement.setOnClickListener(this);
    tv_pay.setOnClickListener(this);
    tv_total_money.setOnClickListener(this);
  }

  public void initData() {
    // The COMPETITION_DETAIL extra must be present, since its fields are read straight away.
    mCompetitionItemVo = (CompetitionItemVo) getIntent().getSerializableExtra("COMPETITION_DETAIL");
    //比赛LOGO
    ImageLoader2.loadImage(mContext, TextUtils.isEmpty(mCompetitionItemVo.firstPhoto)?"":mCompetitionItemVo.firstPhoto, iv_competition_logo);
    //		比赛标题
    tv_competition_title.setText(mCompetitionItemVo.title);
    //		比赛时间
    tv_competition_date.setText("比赛时间:"+mCompetitionItemVo.rangeTime);
    // Copies the competition id into the static field, for anything that reads it after this
    // screen has opened.
    competitionId=mCompetitionItemVo.id;
  }

  @Override
  public void onClick(View v) {
    super.onClick(v);
    switch (v.getId()) {
      //赛事协议
      case R.id.tv_agreement:
        WebNavigator.openWebPage(this, "赛事协议", "http://api.example/Details/HeroDetail/HeroProtocol");
        break;
//		去支付
      case R.id.tv_pay:
        // Drivers are checked before the agreement, so an empty selection shows the add-driver
        // toast even when the box is ticked.
        if(dpv!=null&&dpv.ids!=null&&dpv.ids.size()!=0){
          if (cb_recommend.isChecked()) {
            toPay();
          } else {
            ToastUtils.showOnce(this, getString(R.string.place_agree_protocol));
          }
        }else{
          ToastUtils.showOnce(this, getString(R.string.toast_add_driver));
          break;
        }

        break;
      case R.id.ll_add_driver:
        Intent intent=new Intent(this,CompetitionDriverListActivity.class);
        // The current ids go to the driver list only when a selection with ids exists. Otherwise
        // the intent carries no extra.
        if(dpv!=null&&dpv.ids!=null){
          intent.putExtra("ids",dpv.ids);
        }
        startActivity(intent);
        break;
      case R.id.rl_left:
        finish();
        break;
      //费用明细：每位车手一行报名费
      case R.id.tv_total_money:
        // One detail row per driver across all groups, each with the raw costs value. For example,
        // groups with 2 and 1 drivers give 3 rows.
        ArrayList<PayDetailVo> details = new ArrayList<>();
        for (int i = 0; i < driversByGroup.size(); i++) {
          for (int j = 0; j < driversByGroup.get(i).size(); j++) {
            details.add(new PayDetailVo(driversByGroup.get(i).get(j).name, mCompetitionItemVo.costs));
          }
        }
        Intent detail = new Intent(this, CompetitionPayDetailActivity.class);
        detail.putExtra("COMPETITION_PAYDETAIL", details);
        // The total is forwarded as the text on screen, not recomputed.
        detail.putExtra("COMPETITION_PAYDMONEY", tv_total_money.getText().toString());
        startActivity(detail);
        break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_competition_pay);
    ButterKnife.bind(this);
    // Registered here and unregistered in onDestroy, so onResultEvent receives DriversPayVo posts
    // only while the activity exists.
    EventBus.getDefault().register(this);
    addListener();
    initData();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @Override
  public void onItemDelete(int groupPosition, int childPosition) {
    // The id is read before the driver is removed from its group, because the removal would shift
    // the position.
    String id=dpv.itemVos.get(groupPosition).driver.get(childPosition).id;
    //判断选中选手数量
    for(int i=0;i<dpv.ids.size();i++){
      if(id.equals(dpv.ids.get(i))){
        dpv.ids.remove(i);
      }
    }
    // A group left with no drivers is removed from itemVos, so the list shows no empty headers.
    // Since groups is the same list, the adapter indexes stay aligned.
    dpv.itemVos.get(groupPosition).driver.remove(childPosition);
    if(dpv.itemVos.get(groupPosition).driver==null||dpv.itemVos.get(groupPosition).driver.size()==0){
      dpv.itemVos.remove(groupPosition);
    }
    showResult(dpv);

  }
  @Subscribe
  public void onResultEvent(DriversPayVo dp) {
   // Replaces the whole selection with the posted object and redraws.
   dpv=dp;
    showResult(dpv);
  }

  /**
   * 下单结果
   *
   * @param repeater
   */
  @Override
  public void requestDone(DataRepeater repeater) {
    LoadingView.dismissLoading();
    // Only the order reply is handled, and any other cache key is ignored.
    switch (repeater.getCacheKey()) {
      case "COMPETITION_TOPAY":
        if (repeater.isSucceeded()) {
          Logger2.logMessage("赛事下单结果-----" + repeater.getJson());
          CompetitionOrderPayVo cpv = GsonUtils.fromJson(repeater.getJson(), new TypeToken<CompetitionOrderPayVo>() {
          }.getType());
          // Posted on every successful reply, before the parsed body is checked for null.
          EventBus.getDefault().post(new OrderRefreshEvent(3));
          if (cpv != null) {
            Intent intent = new Intent(this, PayActivity.class);
            PayPageParam ppp = new PayPageParam();
            ppp.setOrderId(cpv.orderId);
            ppp.setTitle(mCompetitionItemVo.title);
            ppp.setImg(mCompetitionItemVo.getFirstPhoto());
            // Quantity is the number of selected ids and price is the unit fee, matching how
            // showResult computes the total.
            ppp.setNumber(dpv.ids.size());
            ppp.setPrice(mCompetitionItemVo.costs);
            ppp.setDetailsTips("报名费");
            ppp.setUrl("http://api.example/api/Event/RestartOrderApply");
            ppp.setType("3");
            ppp.setCompetitionItemVo(mCompetitionItemVo);
            ppp.setDrivers(cpv.drivers);

            List<PayDetailVo> lstpdv = new ArrayList<>();
            // One detail row per driver in driversByGroup, each showing the unit price.
            for (int i = 0; i < driversByGroup.size(); i++) {
              for (int j = 0; j < driversByGroup.get(i).size(); j++) {
                // Each row prefixes the unit price with a yuan sign. For example, a price of 100
                // gives "¥100".
                PayDetailVo pdv = new PayDetailVo(driversByGroup.get(i).get(j).name, "¥" + ppp.getPrice());
                lstpdv.add(pdv);
              }
            }
            ppp.setList(lstpdv);
            Log.e(TAG, "支付传递的参数" + ppp);
            intent.putExtra("payParam", ppp);
            startActivity(intent);
          }
        } else {
          // On failure the status message from the reply is shown as a toast.
          ToastUtils.showOnce(this, repeater.getStatus().getMessage());
        }
        break;
    }
  }

  public void showResult(DriversPayVo dpv) {
    if (dpv != null) {
      if (dpv.itemVos != null) {
        groups = dpv.itemVos;
        // Cleared and refilled from groups in the same order, so child lists line up with group
        // positions.
        if (driversByGroup != null && driversByGroup.size() > 0)
          driversByGroup.clear();
        // The fee is converted with Double.valueOf and truncated to an int before multiplying. For
        // example, a fee of 99.9 with 3 ids shows 297.
        int i = Double.valueOf(mCompetitionItemVo.costs).intValue();
        tv_total_money.setText(String.valueOf(i * dpv.ids.size()));

        for (int j = 0; j < groups.size(); j++) {
          driversByGroup.add(groups.get(j).driver);
        }
        // A new adapter is built on every refresh, with this activity as its delete listener.
        adapter = new MyExpandableAdapters(this, groups, driversByGroup);
        adapter.setListener(this);
        elv.setAdapter(adapter);
        elv.setGroupIndicator(null);
        // Every group is expanded, and the group click handler below returns true so that no group
        // can be collapsed.
        for (int i1 = 0; i1 < dpv.itemVos.size(); i1++) {
          elv.expandGroup(i1);
        }
        //不需要折叠
        elv.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
          @Override
          public boolean onGroupClick(ExpandableListView expandableListView, android.view.View view, int i, long l) {
            return true;
          }
        });
      } else {
        // Without itemVos, the adapter created by an earlier call is cleared.
        adapter.setData(null, null);
      }

    } else {
      if (driversByGroup != null && driversByGroup.size() > 0)
        driversByGroup.clear();
      adapter.setData(null, null);
    }
  }

  /**
   * 赛事下单
   */

  public void toPay() {
    // The dialog is dismissed in requestDone. The reply is matched there by the COMPETITION_TOPAY
    // cache key.
    LoadingView.showLoading(this);
    DriverPayParam dpp = new DriverPayParam();
    dpp.eventId = mCompetitionItemVo.id;
    // Sends the same id list that onItemDelete edits, so deletions made before paying are
    // included.
    dpp.driverId = dpv.ids;
    DataDispatcher dataDispatcher = new DataDispatcher(this, this);
    DataRepeater dataRepeater = new DataRepeater.Builder<>().setUrl("http://api.example/api/Event/OrderApply").setName(TAG).setCacheKey("COMPETITION_TOPAY").setData(dpp).setRequestMethod(1).setCacheEnabled(false).setExpireTime(7200000L).build();
    dataDispatcher.request(dataRepeater);
  }

}
