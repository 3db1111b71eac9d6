/*
 * Shows one race driver's details and lets the user edit and save them, in one of two modes picked
 * in initData from the launch intent. With an order entity ("obj") the screen is read-only: it
 * fetches that order's driver and may show a refund row. Without one it takes a DriverVo plus a
 * "soucre" tag, loads the driver, and the right button switches to edit mode and then saves. Sex
 * and blood type arrive as EventBus events and the group arrives through the Handler from
 * MenuView. All network replies come back to requestDone, which routes them by cache key into the
 * shared form fields and state.
 */
package com.pelvinia.liuda.activity.competition;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.BaseActivity;
import com.pelvinia.liuda.activity.mine.ApplyRefundsActivity;
import com.pelvinia.liuda.activity.mine.MyDriverActivity;
import com.pelvinia.liuda.datacenter.DataDispatcher;
import com.pelvinia.liuda.datacenter.DataRepeater;
import com.pelvinia.liuda.datacenter.RequestCallback;
import com.pelvinia.liuda.datacenter.StatusInfo;
import com.pelvinia.liuda.datacenter.storage.JsonCache;
import com.pelvinia.liuda.dialog.ChooseBloodTypeDialog;
import com.pelvinia.liuda.dialog.ChooseSexDialog;
import com.pelvinia.liuda.dialog.MenuView;
import com.pelvinia.liuda.dialog.OneFillingDataDialog;
import com.pelvinia.liuda.model.ApplyRefundsEntity;
import com.pelvinia.liuda.model.BloodTypeVo;
import com.pelvinia.liuda.model.CompetitionGroupVo;
import com.pelvinia.liuda.model.CompetitionItemVo;
import com.pelvinia.liuda.model.CompetitionOrderEntity;
import com.pelvinia.liuda.model.DriverVo;
import com.pelvinia.liuda.model.SexResultVo;
import com.pelvinia.liuda.model.handler.OrderRefreshEvent;
import com.pelvinia.liuda.model.request.GetDriverByIDcardParam;
import com.pelvinia.liuda.model.request.GetDriverParam;
import com.pelvinia.liuda.model.request.SaveDriverParam;
import com.pelvinia.liuda.utils.CommonUtils;
import com.pelvinia.liuda.utils.GsonUtils;
import com.pelvinia.liuda.utils.ToastUtils;
import com.pelvinia.liuda.utils.log.Logger2;
import com.pelvinia.liuda.view.ClearEditText;
import com.pelvinia.liuda.view.LoadingView;
import com.ta.utdid2.android.utils.StringUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;

/**
 * Implements RequestCallback so every DataDispatcher created here reports to requestDone; it also
 * registers itself as the click listener for the header buttons and selector rows, so all taps go
 * through onClick.
 */
public class CompetitionDriverUpdateActivity extends BaseActivity implements RequestCallback {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rl_left)
    RelativeLayout rl_left;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.rl_right)
    RelativeLayout rl_right;
    @BindView(R.id.ll_menu_group)
    LinearLayout ll_menu_group;
    @BindView(R.id.tv_menu_group)
    TextView tv_menu_group;
    @BindView(R.id.et_name)
    ClearEditText et_name;
    @BindView(R.id.et_cardno)
    ClearEditText et_cardno;
    @BindView(R.id.et_tel)
    ClearEditText et_tel;
    @BindView(R.id.et_urgency_name)
    ClearEditText et_urgency_name;
    @BindView(R.id.et_urgency_tel)
    ClearEditText et_urgency_tel;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.tv_blood)
    TextView tv_blood;
    @BindView(R.id.et_height)
    ClearEditText et_height;
    @BindView(R.id.et_weight)
    ClearEditText et_weight;
    @BindView(R.id.et_dricer_cardno)
    ClearEditText et_dricer_cardno;
    @BindView(R.id.tv_group)
    TextView tv_group;
    @BindView(R.id.et_model)
    ClearEditText et_model;
    @BindView(R.id.et_team)
    ClearEditText et_team;
    @BindView(R.id.ll_back_money)
    LinearLayout ll_back_money;
    @BindView(R.id.ll_sex)
    LinearLayout ll_sex;
    @BindView(R.id.ll_blood)
    LinearLayout ll_blood;
    @BindView(R.id.ll_group)
    LinearLayout ll_group;
    /**
     * 1 stands for the male label and 0 for anything else; it keeps the default 1 until an event
     * or setDriver changes it.
     */
    private int sexType = 1;
    /**
     * One request object reused across saves; onClick overwrites every field it sends just before
     * each save request.
     */
    SaveDriverParam sp = new SaveDriverParam();
    //判断是否处于可编辑状态
    private boolean isEditing = false;
    MenuView mv;
    /**
     * Reloaded on each tap of the group row; the Handler indexes into whatever list was loaded
     * last.
     */
    private ArrayList<CompetitionGroupVo> groupList = new ArrayList<CompetitionGroupVo>();
    private String groupName = "";
    /**
     * Sent as sp.groupCode; set either by a menu pick or by setDriver.
     */
    private String groupCode = "";
    /**
     * Raw blood type without the display suffix; this is the value saved as sp.blood.
     */
    private String bloodtypeStr = "";
    /**
     * Launch "type" extra; in order mode, 1 or 4 shows the refund row.
     */
    int type;
    /**
     * Index into the order's drivers list, used by both the order fetch and the refund entity;
     * defaults to 0.
     */
    private int position;
    /**
     * Non-null selects the read-only order mode in initData.
     */
    private CompetitionOrderEntity mOrderEntity;
    /**
     * Its id is what gets saved; showNotice can replace it with the driver found by ID card.
     */
    private DriverVo driverVo;
    /**
     * "mine" or "competition"; it picks the save endpoint, the group source and which list screen
     * opens on exit.
     */
    private String soucre;

    //设置是否可编辑
    public void setFocusable(boolean isF) {
        // The ten text fields are switched together, and their long-click listeners are cleared on
        // both enable and disable.
        et_name.setFocusable(isF);
        et_tel.setFocusable(isF);
        et_height.setFocusable(isF);
        et_weight.setFocusable(isF);
        et_dricer_cardno.setFocusable(isF);
        et_model.setFocusable(isF);
        et_team.setFocusable(isF);
        et_urgency_name.setFocusable(isF);
        et_urgency_tel.setFocusable(isF);
        et_cardno.setFocusable(isF);
        et_name.setOnLongClickListener(null);
        et_tel.setOnLongClickListener(null);
        et_height.setOnLongClickListener(null);
        et_weight.setOnLongClickListener(null);
        et_dricer_cardno.setOnLongClickListener(null);
        et_model.setOnLongClickListener(null);
        et_team.setOnLongClickListener(null);
        et_urgency_name.setOnLongClickListener(null);
        et_urgency_tel.setOnLongClickListener(null);
        et_cardno.setOnLongClickListener(null);

        // Touch focus and the three selector rows are only turned on here; nothing turns them off
        // again, so view mode never makes the rows tappable.
        if (isF) {
            reGetFocus(et_name);
            reGetFocus(et_tel);
            reGetFocus(et_height);
            reGetFocus(et_weight);
            reGetFocus(et_dricer_cardno);
            reGetFocus(et_model);
            reGetFocus(et_team);
            reGetFocus(et_urgency_name);
            reGetFocus(et_urgency_tel);
            reGetFocus(et_cardno);

            ll_blood.setOnClickListener(this);
            ll_group.setOnClickListener(this);
            ll_sex.setOnClickListener(this);
        }
    }

    /**
     * setFocusable(false) also clears focusable-in-touch-mode on an Android View, and
     * setFocusable(true) does not restore it, so this turns it back on. Called once per field, it
     * leaves focus on the last field requested.
     */
    public void reGetFocus(EditText editText) {
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        editText.findFocus();
    }

    /**
     * Delivered while registered (onCreate to onDestroy) on the posting thread. The male label
     * maps to 1 and any other label to 0; an empty label leaves the text unchanged.
     */
    @Subscribe
    public void onSexEvent(SexResultVo vo) {
        if (!TextUtils.isEmpty(vo.sexType)) {
            tv_sex.setText(vo.sexType);
        }
        if (vo.sexType.equals("男")) {
            sexType = 1;
        } else {
            sexType = 0;
        }
    }

    /**
     * An empty type leaves the previous choice in place. Any other type is stored raw and
     * displayed with the "型" suffix, except "其他", which is shown as is; setDriver formats it the
     * same way.
     */
    @Subscribe
    public void onBloodTypeEvent(BloodTypeVo vo) {
        if (!TextUtils.isEmpty(vo.type)) {
            bloodtypeStr = vo.type;
            if ("其他".equals(vo.type)) {
                tv_blood.setText(vo.type);
            } else {
                tv_blood.setText(vo.type + "型");
            }
        }
    }

    /**
     * MenuView is given this Handler, and arg1 carries the index of the picked entry in groupList.
     * Messages with what 1 or 2 are ignored. For example, arg1 2 on a three-group list picks the
     * third group. Any exception, such as an index outside the list, is caught, and the previous
     * selection stays.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            try {
                if (msg.what != 1 && msg.what != 2) {
                    if (groupList != null && groupList.size() > 0) {
                        groupName = groupList.get(msg.arg1).name;
                        groupCode = groupList.get(msg.arg1).code;
                        tv_group.setText(groupName);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    /**
     * BaseActivity sees every click first through super.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_sex: {
                ChooseSexDialog.newInstance(CompetitionDriverUpdateActivity.this).setShowBottom(true).setOutCancel(true).show(getSupportFragmentManager());
            }
            break;
            case R.id.ll_blood: {
                ChooseBloodTypeDialog.newInstance().setOutCancel(true).setShowBottom(true).show(getSupportFragmentManager());
            }
            break;
            // Groups come from the intent's "group" extra when the source is "mine", and otherwise
            // from the cached competition JSON. A null or empty list shows no menu, so the tap
            // does nothing.
            case R.id.ll_group: {
                if (!"mine".equals(soucre)) {
                    String json = JsonCache.getInstance().getJsonEntity("LIUDA_COMPETITION").getJson();
                    CompetitionItemVo vo = GsonUtils.fromJson(json, new TypeToken<CompetitionItemVo>() {
                    }.getType());
                    groupList = vo.groups;
                } else {
                    groupList = (ArrayList<CompetitionGroupVo>) getIntent().getSerializableExtra("group");
                }
                ArrayList<String> items = new ArrayList<String>();
                if (groupList != null && groupList.size() > 0) {
                    for (int i = 0; i < groupList.size(); i++) {
                        items.add(groupList.get(i).name);
                    }
                }
                if (groupList != null && groupList.size() > 0) {
                    mv = new MenuView(this, items, handler);
                    mv.show();
                }
            }
            break;
            // Sources other than "mine" and "competition" just finish without opening a list
            // screen.
            case R.id.rl_left:
                if ("mine".equals(soucre)) {
                    openActivity(MyDriverActivity.class);
                } else if ("competition".equals(soucre)) {
                    openActivity(CompetitionDriverListActivity.class);
                }
                finish();
                break;
            case R.id.rl_right: {
                // First tap: enter edit mode. Any later tap validates and saves.
                if (!isEditing) {
                    isEditing = true;
                    setFocusable(isEditing);
                    tv_right.setText("完成");
                    tv_title.setText("编辑赛车手");
                    // Moves focus off et_cardno, the last field reGetFocus touched, onto the
                    // title.
                    tv_title.setFocusableInTouchMode(true); // 是否需要获取焦点
                    tv_title.requestFocus();
                    tv_title.findFocus();
                    // Attached only after the title has taken focus, so the card field's loss of
                    // focus just above does not start a lookup.
                    toCheckIDcard();
                } else {
                    // Validation passes before any text is read. The group name is read from the
                    // label, while the group code comes from the separate field.
                    if (checkInfo()) {
                        // Either the driver loaded at start, or the one accepted in showNotice,
                        // which then gets updated instead.
                        sp.id = driverVo.id;
                        sp.name = et_name.getText().toString().trim();
                        sp.iDcard = et_cardno.getText().toString().trim();
                        sp.phone = et_tel.getText().toString().trim();
                        sp.eContact = et_urgency_name.getText().toString().trim();
                        sp.eCall = et_urgency_tel.getText().toString().trim();
                        sp.sex = sexType;
                        sp.blood = bloodtypeStr;
                        sp.height = Integer.parseInt(et_height.getText().toString().trim());
                        sp.weight = Integer.parseInt(et_weight.getText().toString().trim());
                        sp.groupCode = groupCode;
                        sp.introduction = "";
                        sp.license = et_dricer_cardno.getText().toString().trim();
                        sp.team = et_team.getText().toString().trim();
                        sp.groupName = tv_group.getText().toString().trim();
                        sp.entryModel = et_model.getText().toString().trim();
                        // Both endpoints use the same cache key, so requestDone handles their
                        // replies alike.
                        if (!"mine".equals(soucre)) {
                            updateDriver();
                        } else {
                            addDriverByMine(sp);
                        }
                    }
                }
            }
            break;
            // Builds the refund payload from the order and from the driver at position. The row is
            // visible only in order mode with type 1 or 4 and is hidden again by
            // onOrderRefreshEvent.
            case R.id.ll_back_money:
                ApplyRefundsEntity entity = new ApplyRefundsEntity.Builder()
                        .setAmount(mOrderEntity.getDrivers().get(position).getPrice())//费用,
                        .setCover(mOrderEntity.getOrder().getImgUrl())//封面，
                        .setTitle(mOrderEntity.getOrder().getEventName())//消息标题，
                        .setLabels(new ArrayList<String>())//标签
                        .setType("比赛时间：" + mOrderEntity.getOrder().getActiveRange())//比赛时间
                        .setId(mOrderEntity.getDrivers().get(position).getlD_BI_Driver_Id())
                        .setOrderId(mOrderEntity.getOrder().getOrderId())
                        //订单ID：,
                        .setSource(3)
                        .build();
                Intent intent1 = new Intent(CompetitionDriverUpdateActivity.this, ApplyRefundsActivity.class);
                intent1.putExtra("obj", entity);
                startActivity(intent1);

                break;
            default:
                break;
        }
    }

    /**
     * The views must be bound before addListener and initData, because both use them straight
     * away.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_competition_driver_update);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        addListener();
        initData();
    }

    /**
     * Reads the launch extras and picks the mode.
     */
    private void initData() {
        mOrderEntity = (CompetitionOrderEntity) getIntent().getSerializableExtra("obj");
        type = getIntent().getIntExtra("type", 0);
        position = getIntent().getIntExtra("position", 0);
        // No order: driver mode. Without a driver or its ID card number it leaves at once; finish
        // does not return, so the title line below still runs.
        if (mOrderEntity == null) {
            driverVo = (DriverVo) getIntent().getSerializableExtra("DRIVER");
            soucre = getIntent().getStringExtra("soucre");
            if (driverVo != null && !StringUtils.isEmpty(driverVo.iDcard)) {
                getDriver();
            } else {
                if ("mine".equals(soucre)) {
                    openActivity(MyDriverActivity.class);
                } else if ("competition".equals(soucre)) {
                    openActivity(CompetitionDriverListActivity.class);
                }
                finish();
            }
            tv_title.setText("查看赛车手");
        } else {
            //根据类型修改界面显示
            rl_right.setVisibility(View.GONE);
            tv_title.setText("参赛车手信息");
            if (type == 1 || type == 4) {
                ll_back_money.setVisibility(View.VISIBLE);

            } else {
                ll_back_money.setVisibility(View.GONE);

            }
            getDriverByOrder();
        }
        // Runs in both modes with isEditing still false, so every field starts non-focusable.
        setFocusable(isEditing);
    }

    //监听获取输入身份证号码
    private void toCheckIDcard() {
        et_cardno.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    String idNo = et_cardno.getText().toString().trim();
                    if (idNo.length() == 18 || idNo.length() == 15) {
                        if (et_cardno.getText().toString().trim().length() == 15) {
                            if (et_cardno.getText().toString().trim().contains("X") || et_cardno.getText().toString().trim().contains("x")) {
                                return;
                            }
                        } else {
                            String aa = et_cardno.getText().toString().trim().substring(0, 17);
                            if (aa.contains("X")) {
                                return;
                            }
                            if (aa.contains("x")) {
                                return;
                            }
                        }
                        getDriverByIDcard(idNo);
                    } else {
                        return;
                    }
                }
                // On focus gain the clear icon is shown; on focus loss with a valid number it is
                // removed after the lookup starts.
                if (hasFocus) {
                    et_cardno.setDrawable();
                } else {
                    et_cardno.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }
            }
        });
    }

    /**
     * Only the header buttons and the refund row get listeners here; the selector rows wait until
     * editing is enabled.
     */
    private void addListener() {
        rl_left.setOnClickListener(this);
        rl_right.setOnClickListener(this);
        ll_back_money.setOnClickListener(this);
    }

    //查看赛车手
    private void getDriver() {
        //启动加载
        LoadingView.showLoading(this);
        GetDriverParam param = new GetDriverParam();
        param.DriverId = driverVo.id;
        new DataDispatcher(this, this)
                .request(new DataRepeater.Builder<>()
                        .setUrl("https://service.example/api/Event/GetDriverDetails")
                        .setName(this.TAG)
                        .setCacheKey("COMPETITION_GETDRIVERBYID")//设置缓存KEY
                        .setRequestMethod(0)
                        .setCacheEnabled(false)
                        .setData(param)
                        .build());
    }

    //修改赛车手

    private void updateDriver() {
        //启动加载
        LoadingView.showLoading(this);
        new DataDispatcher(this, this)
                .request(new DataRepeater.Builder<>()
                        .setUrl("https://service.example/api/Event/SaveDriver")
                        .setName(this.TAG)
                        .setCacheKey("COMPETITION_DRIVER_ADD")//设置缓存KEY
                        .setRequestMethod(1)
                        .setCacheEnabled(false)
                        .setData(sp)
                        .build());
    }

    //新增赛车手（通过个人中心）

    private void addDriverByMine(SaveDriverParam param) {
        //启动加载
        LoadingView.showLoading(this);
        new DataDispatcher(this, this)
                .request(new DataRepeater.Builder<>()
                        .setUrl("https://service.example/api/Event/SavePersonalDriver")
                        .setName(this.TAG)
                        .setCacheKey("COMPETITION_DRIVER_ADD")//设置缓存KEY
                        .setRequestMethod(1)
                        .setCacheEnabled(false)
                        .setData(param)
                        .setExpireTime(7200000L)
                        .build());
    }

    //查看订单人员

    private void getDriverByOrder() {
        //启动加载
        LoadingView.showLoading(this);
        GetDriverParam param = new GetDriverParam();
        param.DriverId = mOrderEntity.getDrivers().get(position).getlD_BI_Driver_Id();
        param.OrderId = mOrderEntity.getOrder().getOrderId();
        new DataDispatcher(this, this)
                .request(new DataRepeater.Builder<>()
                        .setUrl("https://service.example/api/Event/GetOrdertDriverDetails")
                        .setName(this.TAG)
                        .setCacheKey("COMPETITION_GETDRIVERBYID")//设置缓存KEY
                        .setRequestMethod(0)
                        .setCacheEnabled(false)
                        .setData(param)
                        .setExpireTime(7200000L)
                        .build());
    }

    /**
     * 查询赛车手信息,根据身份证号码
     */
    private void getDriverByIDcard(String IDcard) {
        //启动加载
        LoadingView.showLoading(this);
        GetDriverByIDcardParam param = new GetDriverByIDcardParam();
        param.IDCard = IDcard;
        new DataDispatcher(this, this)
                .request(new DataRepeater.Builder<>()
                        .setUrl("https://service.example/api/Event/GetDriverDetailsByIDCard")
                        .setName(this.TAG)
                        .setCacheKey("COMPETITION_GETDRIVERBYIDBYCARD")//设置缓存KEY
                        .setRequestMethod(0)
                        .setCacheEnabled(false)
                        .setData(param)
                        .setExpireTime(7200000L)
                        .build());
    }

    /**
     * Checks run in a fixed order, and only the first failure is shown as a single toast. The ID
     * card rules match toCheckIDcard. Name, car model, team and emergency name are capped at 50
     * characters, and both phone numbers go through CommonUtils.isPhoneNumber. Height, weight,
     * license and group are checked only for being non-empty; the group check reads the label, not
     * groupCode.
     */
    private boolean checkInfo() {
        if (TextUtils.isEmpty(et_cardno.getText().toString().trim())) {
            ToastUtils.showOnce(mContext, "身份证号码不能为空");
            return false;
        } else if (et_cardno.getText().toString().trim().length() != 18 && et_cardno.getText().toString().trim().length() != 15) {
            ToastUtils.showOnce(mContext, "身份证不符合规则");
            return false;
        } else {
            if (et_cardno.getText().toString().trim().length() == 15) {
                if (et_cardno.getText().toString().trim().contains("X") || et_cardno.getText().toString().trim().contains("x")) {
                    ToastUtils.showOnce(mContext, "身份证不符合规则");
                    return false;
                }
            } else {
                String aa = et_cardno.getText().toString().trim().substring(0, 17);
                if (aa.contains("X")) {
                    ToastUtils.showOnce(mContext, "身份证不符合规则");
                    return false;
                }
                if (aa.contains("x")) {
                    ToastUtils.showOnce(mContext, "身份证不符合规则");
                    return false;
                }
            }
        }

        if (TextUtils.isEmpty(et_name.getText().toString().trim())) {
            ToastUtils.showOnce(mContext, "姓名不能为空");
            return false;
        } else if (et_name.getText().toString().trim().length() > 50) {
            ToastUtils.showOnce(mContext, "姓名长度不能超过50位");
            return false;
        } else if (TextUtils.isEmpty(tv_sex.getText().toString().trim())) {
            ToastUtils.showOnce(mContext, "性别不能为空");
            return false;
        } else if (TextUtils.isEmpty(et_tel.getText().toString().trim())) {
            ToastUtils.showOnce(mContext, "电话不能为空");
            return false;
        } else if (!CommonUtils.isPhoneNumber(et_tel.getText().toString().trim())) {
            ToastUtils.showOnce(mContext, "参赛者电话号码格式错误");
            return false;
        } else if (TextUtils.isEmpty(tv_blood.getText().toString().trim())) {
            ToastUtils.showOnce(mContext, "血型不能为空");
            return false;
        } else if (TextUtils.isEmpty(et_height.getText().toString().trim())) {
            ToastUtils.showOnce(mContext, "身高不能为空");
            return false;
        } else if (TextUtils.isEmpty(et_weight.getText().toString().trim())) {
            ToastUtils.showOnce(mContext, "体重不能为空");
            return false;
        } else if (TextUtils.isEmpty(et_dricer_cardno.getText().toString().trim())) {
            ToastUtils.showOnce(mContext, "驾驶证号不能为空");
            return false;
        } else if (TextUtils.isEmpty(tv_group.getText().toString().trim())) {
            ToastUtils.showOnce(mContext, "组别不能为空");
            return false;
        } else if (TextUtils.isEmpty(et_model.getText().toString().trim())) {
            ToastUtils.showOnce(mContext, "参赛车型不能为空");
            return false;
        } else if (et_model.getText().toString().trim().length() > 50) {
            ToastUtils.showOnce(mContext, "参赛车型长度不能超过50位");
            return false;
        } else if (TextUtils.isEmpty(et_team.getText().toString().trim())) {
            ToastUtils.showOnce(mContext, "归属车队不能为空");
            return false;
        } else if (et_team.getText().toString().trim().length() > 50) {
            ToastUtils.showOnce(mContext, "归属车队长度不能超过50位");
            return false;
        } else if (TextUtils.isEmpty(et_urgency_name.getText().toString().trim())) {
            ToastUtils.showOnce(mContext, "紧急联系人姓名不能为空");
            return false;
        } else if (et_urgency_name.getText().toString().trim().length() > 50) {
            ToastUtils.showOnce(mContext, "紧急联系姓名长度不能超过50位");
            return false;
        } else if (TextUtils.isEmpty(et_urgency_tel.getText().toString().trim())) {
            ToastUtils.showOnce(mContext, "紧急联系人电话不能为空");
            return false;
        } else if (!CommonUtils.isPhoneNumber(et_urgency_tel.getText().toString().trim())) {
            ToastUtils.showOnce(mContext, "紧急联系人电话号码格式错误");
            return false;
        }
        return true;
    }

    /**
     * Loading is dismissed first for every reply. On success the cache key picks the handler: a
     * save shows a toast, opens the list screen for the source and finishes; a fetch fills the
     * form; an ID card lookup asks for confirmation. A reply that parses to null is ignored. On
     * failure the status message is shown.
     */
    @Override
    public void requestDone(DataRepeater repeater) {
        LoadingView.dismissLoading();
        Logger2.logMessage("alex test 111 DataRepeater>>>" + repeater.isSucceeded() + "    " + repeater.getStatus());
        if (repeater.isSucceeded()) {
            switch (repeater.getCacheKey()) {
                case "COMPETITION_DRIVER_ADD"://保存赛车手

                    LoadingView.dismissLoading();
                    ToastUtils.showOnce(this, "编辑成功");
                    if ("mine".equals(soucre)) {
                        openActivity(MyDriverActivity.class);
                    } else if ("competition".equals(soucre)) {
                        openActivity(CompetitionDriverListActivity.class);
                    }
                    finish();

                    break;
                case "COMPETITION_GETDRIVERBYID"://查看赛车手
                    LoadingView.dismissLoading();
                    //获取车手信息
                    DriverVo dvs = GsonUtils.fromJson(repeater.getJson(), new TypeToken<DriverVo>() {
                    }.getType());
                    if (dvs != null) {
                        setDriver(dvs);
                    }
                    break;
                case "COMPETITION_GETDRIVERBYIDBYCARD"://查询赛车手信息
                    LoadingView.dismissLoading();
                    //获取车手信息
                    DriverVo vs = GsonUtils.fromJson(repeater.getJson(), new TypeToken<DriverVo>() {
                    }.getType());
                    if (vs != null) {
                        showNotice(vs);
                    }
                    break;
                default:
                    break;
            }
        } else {
            Logger2.logMessage("alex test 11111111111111>>>");
            LoadingView.dismissLoading();
            StatusInfo info = repeater.getStatus();
            Logger2.logMessage("alex test 201803>>>" + info.getMessage());
            ToastUtils.showOnce(this, info.getMessage());
        }
    }

    /**
     * Fills every field from the driver. sex 0 gives the female label and sexType 0; any other
     * value, for example 2, gives the male label and sexType 1. The group code is kept for saving,
     * and the group name only goes to the label. The cursor is placed at the end of the name.
     */
    public void setDriver(final DriverVo dvs) {
        et_name.setText(dvs.name);
        et_cardno.setText(dvs.iDcard);
        et_tel.setText(dvs.phone);
        et_urgency_name.setText(dvs.eContact);
        et_urgency_tel.setText(dvs.eCall);
        if (dvs.sex == 0) {
            tv_sex.setText("女");
        } else {
            tv_sex.setText("男");
        }
        sexType = dvs.sex == 0 ? 0 : 1;//保存时沿用显示的性别

        bloodtypeStr = dvs.blood;
        if ("其他".equals(bloodtypeStr)) {
            tv_blood.setText(bloodtypeStr);
        } else {
            tv_blood.setText(bloodtypeStr + "型");
        }
        et_height.setText(String.valueOf(dvs.height));
        et_weight.setText(String.valueOf(dvs.weight));
        groupCode = dvs.groupCode;
        tv_group.setText(dvs.groupName);
        et_team.setText(dvs.team);
        et_model.setText(dvs.entryModel);
        et_dricer_cardno.setText(dvs.license);
        et_name.setSelection(et_name.getText().toString().length());//将光标移至文字末尾
    }

    /**
     * 显示是否查看已有的赛车手信息代话框
     */
    public void showNotice(final DriverVo dvs) {
        OneFillingDataDialog.newInstance(CompetitionDriverUpdateActivity.this, "您已添加过该车手信息，是否继续").setOnOkKeyClick(new OneFillingDataDialog.OnOkKeyClick() {
            @Override
            public void okClick() {
                driverVo = dvs;
                setDriver(dvs);
            }

            @Override
            public void onCancel() {

            }
        }).setOutCancel(false).show(getSupportFragmentManager());
    }

    /**
     * Pairs with the registration in onCreate, so no events reach this activity after it is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it changes a view; the sex and blood subscribers use the
     * default mode and run on whichever thread posts. Any OrderRefreshEvent hides the refund row.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onOrderRefreshEvent(OrderRefreshEvent event) {
        ll_back_money.setVisibility(View.GONE);
    }
}
