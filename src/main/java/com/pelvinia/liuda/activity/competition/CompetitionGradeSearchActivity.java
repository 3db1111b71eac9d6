/*
 * Searches one competition's results by a typed keyword and shows them in one of two lists.
 * onCreate binds the views, reads the event, group, search type and filter values from the intent,
 * then wires the listeners. Pressing send or Enter with non-empty text stores the trimmed text in
 * key and calls toSearch. toSearch sends either a grade request or a people-group request, based
 * on btn_num. requestDone tells the two replies apart by cache key and shows either the matching
 * list or an empty page.
 */
package com.pelvinia.liuda.activity.competition;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.BaseActivity;
import com.pelvinia.liuda.adapter.DriverGradeAdapter;
import com.pelvinia.liuda.adapter.DriverGradePeopleAdapter;
import com.pelvinia.liuda.datacenter.DataDispatcher;
import com.pelvinia.liuda.datacenter.DataRepeater;
import com.pelvinia.liuda.datacenter.RequestCallback;
import com.pelvinia.liuda.datacenter.RequestManager;
import com.pelvinia.liuda.model.DriverGradeVo;
import com.pelvinia.liuda.model.DriverGroupVo;
import com.pelvinia.liuda.model.request.DriveEventGroupParam;
import com.pelvinia.liuda.model.request.DriveEventSorceParam;
import com.pelvinia.liuda.utils.JsonListParser;
import com.pelvinia.liuda.utils.KeyboardUtils;
import com.pelvinia.liuda.utils.ToastUtils;
import com.pelvinia.liuda.view.LoadingView;
import com.pelvinia.liuda.view.SearchEditText;
import com.pelvinia.liuda.view.typeview.ProgressLayout;

import java.util.ArrayList;

/**
 * 赛事车手搜索
 */
public class CompetitionGradeSearchActivity extends BaseActivity implements View.OnClickListener, TextView.OnEditorActionListener, RequestCallback {
  @BindView(R.id.progressLayout)
  ProgressLayout progressLayout;
  @BindView(R.id.tv_cancel)
  TextView tv_cancel;//取消
  @BindView(R.id.edt_search)
  SearchEditText edt_search;
  @BindView(R.id.recycler_grade)
  RecyclerView recycler_grade;
  @BindView(R.id.recycler_group)
  RecyclerView recycler_group;
  /**
   * Page size and page number sent with each grade request. pageIndex stays 1 in this class, so
   * findGrade shows the loading dialog on every search.
   */
  private int pageCount = 50;
  private int pageIndex = 1;
  private String eventId = "";
  private String groupCode = "";
  /**
   * Both defaults are replaced in initData by intent extras. Each is parsed with Integer.parseInt
   * only when its own request is built.
   */
  private String raceType="1";//赛事类型-赛事成绩才需要
  private String peopleGroup="1";//人群分组-人群分组才需要
  /**
   * Chooses the request in toSearch: 1, 2, 3 and 6 fetch grades, 4 and 5 fetch people groups.
   */
  private int btn_num=1;//搜索类型
  //适配器
  private DriverGradeAdapter adapter_grade;
  private DriverGradePeopleAdapter adapter_group_people;
  private DataDispatcher dataManager;
  /**
   * Set to the trimmed search text just before toSearch. Both request params send it unchanged.
   */
  private String key = "";//查询条件

  //赛事成绩单
  private ArrayList<DriverGradeVo> lst_grade = new ArrayList<>();
  private ArrayList<DriverGroupVo> lst_group_people = new ArrayList<>();
  /**
   * Registers the cancel click and an inline editor listener on the search box. The activity's own
   * onEditorAction is not the one attached here.
   */
  private void addListener() {
    tv_cancel.setOnClickListener(this);
    edt_search.setFocusableInTouchMode(true);
    edt_search.requestFocus();
    //搜索
    edt_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean flag = false;
        // Enter sends both a down and an up event. Only ACTION_UP searches, so one press triggers
        // one request; the keyboard's send action arrives without a key event.
        if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
          switch (event == null ? KeyEvent.ACTION_UP : event.getAction()) {
            case KeyEvent.ACTION_UP:
              // Blank input shows a toast and returns false, so the key event is left unhandled
              // and no request is sent.
              if (isEmpty(edt_search.getText().toString().trim())) {
                ToastUtils.showOnce(CompetitionGradeSearchActivity.this, "搜索条件不能为空");
                return flag;
              } else {
                KeyboardUtils.hideKeyboard(edt_search, CompetitionGradeSearchActivity.this);
                // The text is trimmed again and stored in key, because toSearch and both find
                // methods read the field rather than taking an argument.
                key = edt_search.getText().toString().trim();
                toSearch();
              }
              break;
            default:
              break;
          }
          // Reached for both the down and the up event of a matching key, so the whole Enter press
          // is consumed. Only the up event searches.
          flag = true;
        }
        return flag;
      }
    });
  }
  private void initData() {
    eventId = getIntent().getStringExtra("eventId");
    groupCode = getIntent().getStringExtra("groupCode");
    // The extra must be a decimal string. Integer.parseInt throws NumberFormatException otherwise,
    // including when the extra is absent and getStringExtra returns null.
    btn_num = Integer.parseInt(getIntent().getStringExtra("btnnum"));
    raceType = getIntent().getStringExtra("raceType");
    peopleGroup=getIntent().getStringExtra("peopleGroup");
    //赛事成绩单
    LinearLayoutManager manager = new LinearLayoutManager(this);
    manager.setOrientation(LinearLayoutManager.VERTICAL);
    recycler_grade.setLayoutManager(manager);
    // Both recyclers get their own vertical manager and adapter up front. showGradeUI and
    // showGroupUI then only toggle visibility and push new data.
    adapter_grade = new DriverGradeAdapter(this, lst_grade);
    recycler_grade.setAdapter(adapter_grade);

    //人群分组
    LinearLayoutManager manager1 = new LinearLayoutManager(this);
    manager1.setOrientation(LinearLayoutManager.VERTICAL);
    recycler_group.setLayoutManager(manager1);
    adapter_group_people = new DriverGradePeopleAdapter(this, lst_group_people);
    recycler_group.setAdapter(adapter_group_people);

    edt_search.setFocusableInTouchMode(true);
    edt_search.requestFocus();
  }
  /**
   * 获取赛事成绩单
   */
  public void findGrade() {
    // The dialog is dismissed in requestDone, whatever the outcome.
    if (pageIndex == 1) LoadingView.showLoading(this);
    DriveEventSorceParam param = new DriveEventSorceParam();
    param.count = pageCount;
    param.pindex = pageIndex;
    param.key=key;
    // raceType must parse as an int here. The same string is parsed again in requestDone and
    // passed to the grade adapter.
    param.raceType=Integer.parseInt(raceType);
    param.eventId=eventId;
    param.groupCode=groupCode;
    // A new dispatcher per request, with this activity as callback, so the reply lands in
    // requestDone.
    dataManager=new DataDispatcher(this,this);
    // The cache key must match the case label in requestDone, or the reply is ignored. The name
    // TAG is what finish passes to RequestManager.cancel.
    DataRepeater dataRepeater = new DataRepeater.Builder<>().setUrl("http://api.example/api/Event/GetDriveEventSorce").setName(TAG).setCacheKey("COMPETITION_FINDGRADE").setRequestMethod(1).setData(param).setCacheEnabled(false).setExpireTime(7200000L).build();
    dataManager.request(dataRepeater);
  }
  /**
   * 获取赛事人群分组
   */
  public void findGroup() {
    LoadingView.showLoading(this);
    DriveEventGroupParam param = new DriveEventGroupParam();
    param.key=key;
    param.peopleGroup=Integer.parseInt(peopleGroup);
    param.eventId=eventId;
    param.groupCode=groupCode;
    dataManager=new DataDispatcher(this,this);
    // Uses the COMPETITION_FINDGROUP key, which routes the reply to the people-group branch of
    // requestDone.
    DataRepeater dataRepeater = new DataRepeater.Builder<>().setUrl("http://api.example/api/Event/GetEventPeopleGroup").setName(TAG).setCacheKey("COMPETITION_FINDGROUP").setRequestMethod(1).setData(param).setCacheEnabled(false).setExpireTime(7200000L).build();
    dataManager.request(dataRepeater);
  }
  @Override
  public void finish() {
    // 取消请求
    RequestManager.getInstance().cancel(TAG);
    KeyboardUtils.hideKeyboard(edt_search, this);
    super.finish();
  }
  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.tv_cancel:
        finish();
        break;
      case R.id.edt_search:
        edt_search.setCursorVisible(true);
        KeyboardUtils.showKeyboard(edt_search, this);
        break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_competition_search_grade);
    // Binding must come before initData and addListener, since both read the bound view fields.
    ButterKnife.bind(this);
    initData();
    addListener();
  }
  @Override
  public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    // Returns true only for send or Enter with non-empty text. Unlike the inline listener, it
    // neither stores key nor searches.
    boolean flag = false;
    if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
      if (isEmpty(edt_search.getText().toString().trim())) {
        ToastUtils.showOnce(this, "搜索条件不能为空");
      } else {
        flag = true;
      }
    }
    return flag;
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Shows the keyboard on every resume, so returning to the screen reopens input on the search
    // box.
    KeyboardUtils.showKeyboard(edt_search, this);
  }

  @Override
  public void requestDone(DataRepeater repeater) {
    LoadingView.dismissLoading();
    // The content view is restored before the branch, so a previous empty page is cleared.
    // showEmpty then overrides it when a reply has no rows.
    progressLayout.showContent();
    // isSucceeded is treated as success. On the other branch nothing is shown to the user.
    if(repeater.isSucceeded()) {
      edt_search.clearFocus();
      KeyboardUtils.hideKeyboard(edt_search,this);
      // Routes by the cache key given when the request was built. A key matching neither case is
      // dropped.
      switch (repeater.getCacheKey()) {

        //赛事成绩单
        case "COMPETITION_FINDGRADE":
          // A null or zero-size parse result shows the empty page. Otherwise rows are shown with
          // raceType parsed to an int, for example "2" becomes 2.
          ArrayList<DriverGradeVo> lst_grade1 = (ArrayList<DriverGradeVo>) new JsonListParser<DriverGradeVo>().parseList(repeater.getJson(), DriverGradeVo.class);
          if (null != lst_grade1 && lst_grade1.size() > 0) {
            showGradeUI(lst_grade1, Integer.parseInt(raceType));
          }else{
            showEmpty();
          }
          break;
        //人群分组
        case "COMPETITION_FINDGROUP":
          ArrayList<DriverGroupVo> lst_group1 = (ArrayList<DriverGroupVo>) new JsonListParser<DriverGroupVo>().parseList(repeater.getJson(), DriverGroupVo.class);
          if (null != lst_group1 && lst_group1.size() > 0) {
            showGroupUI(lst_group1);
          }else{
            showEmpty();
          }
          break;
      }
    }else {
      //错误
      repeater.getStatus();
    }
  }
  /**
   * 显示空界面
   */
  public void showEmpty(){
    // Fills the progress layout with the no-data image and message. The recyclers keep their
    // current visibility.
    Drawable drawable_nofind = getResources().getDrawable(R.drawable.expression_no_data);
    progressLayout.showEmpty(drawable_nofind, "没有找到您想要的信息", "");
  }
  /**
   * 显示赛事成绩单界面
   */
  public void showGradeUI(ArrayList<DriverGradeVo> listResult, int type) {
    // The two recyclers are kept exclusive: showing grades hides the group list, and showGroupUI
    // does the reverse.
    recycler_group.setVisibility(View.GONE);
    recycler_grade.setVisibility(View.VISIBLE);
    adapter_grade.updateData(listResult,type);
  }
  /**
   * 显示人群分组界面
   * @param listResult
   */
  public void showGroupUI(ArrayList<DriverGroupVo> listResult) {
    recycler_group.setVisibility(View.VISIBLE);
    recycler_grade.setVisibility(View.GONE);
    adapter_group_people.updateData(listResult);
  }
  /**
   * Any btn_num outside 1 to 6 matches no case, so no request is sent and no loading dialog
   * appears.
   */
  public void toSearch() {
    switch (btn_num) {
      case 1:
        findGrade();
        break;
      case 2:
        findGrade();
      break;
      case 3:
        findGrade();
        break;
      case 4:
        findGroup();
        break;
      case 5:
        findGroup();
        break;
      case 6:
        findGrade();
        break;

    }
  }
}
