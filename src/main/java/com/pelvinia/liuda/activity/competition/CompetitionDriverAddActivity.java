/*
 * Collects a driver's registration details, validates them and saves them through one of two save
 * requests chosen by the "soucre" extra. When the ID card field loses focus holding a well-formed
 * number, the activity looks that driver up. If the lookup finds one, a prompt asks whether to
 * reuse the stored record, and accepting fills the form and keeps the record's id for the save.
 * Sex and blood type arrive as EventBus events, and the group choice comes back through the
 * Handler passed to MenuView. Every network reply returns to requestDone, which branches on the
 * request's cache key, and a successful save opens the matching list screen and finishes.
 */
package com.pelvinia.liuda.activity.competition;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.BaseActivity;
import com.pelvinia.liuda.activity.mine.MyDriverActivity;
import com.pelvinia.liuda.datacenter.DataDispatcher;
import com.pelvinia.liuda.datacenter.DataRepeater;
import com.pelvinia.liuda.datacenter.RequestCallback;
import com.pelvinia.liuda.datacenter.storage.JsonCache;
import com.pelvinia.liuda.dialog.ChooseBloodTypeDialog;
import com.pelvinia.liuda.dialog.ChooseSexDialog;
import com.pelvinia.liuda.dialog.MenuView;
import com.pelvinia.liuda.dialog.OneFillingDataDialog;
import com.pelvinia.liuda.model.BloodTypeVo;
import com.pelvinia.liuda.model.CompetitionGroupVo;
import com.pelvinia.liuda.model.CompetitionItemVo;
import com.pelvinia.liuda.model.DriverVo;
import com.pelvinia.liuda.model.SexResultVo;
import com.pelvinia.liuda.model.request.GetDriverByIDcardParam;
import com.pelvinia.liuda.model.request.SaveDriverParam;
import com.pelvinia.liuda.utils.CommonUtils;
import com.pelvinia.liuda.utils.GsonUtils;
import com.pelvinia.liuda.utils.ToastUtils;
import com.pelvinia.liuda.view.ClearEditText;
import com.pelvinia.liuda.view.LoadingView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;

/**
 * Acts as its own click listener and as the RequestCallback for all three requests it sends.
 */
public class CompetitionDriverAddActivity extends BaseActivity implements RequestCallback {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.et_cardno)
    ClearEditText et_cardno;
    @BindView(R.id.et_name)
    ClearEditText et_name;
    @BindView(R.id.ll_sex)
    LinearLayout ll_sex;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.et_tel)
    ClearEditText et_tel;
    @BindView(R.id.ll_blood)
    LinearLayout ll_blood;
    @BindView(R.id.tv_blood)
    TextView tv_blood;
    @BindView(R.id.et_height)
    ClearEditText et_height;
    @BindView(R.id.et_weight)
    ClearEditText et_weight;
    @BindView(R.id.et_dricer_cardno)
    ClearEditText et_dricer_cardno;
    @BindView(R.id.ll_group)
    LinearLayout ll_group;
    @BindView(R.id.tv_group)
    TextView tv_group;
    @BindView(R.id.et_model)
    ClearEditText et_model;
    @BindView(R.id.et_team)
    ClearEditText et_team;
    @BindView(R.id.et_urgency_name)
    ClearEditText et_urgency_name;
    @BindView(R.id.et_urgency_tel)
    ClearEditText et_urgency_tel;
    @BindView(R.id.ll_menu_group)
    LinearLayout ll_menu_group;
    @BindView(R.id.tv_menu_group)
    TextView tv_menu_group;
    MenuView mv;
    /**
     * Taken from the Intent extra "soucre". The value "mine" selects the personal save request,
     * the group list from the Intent and MyDriverActivity as the screen to go back to. Any other
     * value, including null, selects the competition path.
     */
    private String soucre;

    /**
     * Set to 1 when the chosen sex label is "男" and 0 otherwise, then sent as sp.sex. checkInfo
     * requires the sex label to be filled, and both places that fill it also set this value.
     */
    private int sexType = 1;
    /**
     * One request object is reused for every save, and onClick overwrites its fields before each
     * send.
     */
    SaveDriverParam sp = new SaveDriverParam();
    CompetitionGroupVo competitionGroupVo = null;
    /**
     * Holds the groups offered in the menu. It is reloaded on each tap of the group row, and the
     * Handler indexes into it with the chosen menu position.
     */
    private ArrayList<CompetitionGroupVo> competitionGroups = new ArrayList();

    private String groupName = "";
    /**
     * Holds the code of the selected group, set from the menu or from a looked-up driver. The
     * group name that gets sent is read from tv_group instead.
     */
    private String groupCode = "";
    /**
     * Holds the bare blood type without the display suffix, as sent in sp.blood.
     */
    private String bloodtypeStr = "";
    /**
     * Holds the driver returned by the ID card lookup. It is stored as soon as the reuse prompt
     * appears, whether or not the user accepts.
     */
    private DriverVo dv;
    /**
     * Holds the ID card of that looked-up driver. A save reuses dv.id only while the ID card field
     * still holds this value.
     */
    private String cardNo = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_competition_driver_add);
        ButterKnife.bind(this);
        // Registering here lets sex and blood type events reach the @Subscribe methods while the
        // screen is alive; onDestroy unregisters.
        EventBus.getDefault().register(this);
        initData();
        addListener();
    }

    private void initData() {
        soucre = getIntent().getStringExtra("soucre");
    }

    private void addListener() {
        iv_back.setOnClickListener(this);
        tv_right.setOnClickListener(this);
        ll_blood.setOnClickListener(this);
        ll_group.setOnClickListener(this);
        ll_sex.setOnClickListener(this);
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
        // Losing focus with a 15- or 18-character number starts the driver lookup, and any other
        // length never does. A 15-character number is skipped if it contains X or x anywhere. An
        // 18-character number is skipped only if X or x appears in its first 17 characters, so a
        // final X passes. For example, an 18-character number ending in X is looked up, but one
        // with X at the sixth position is not.
        et_cardno.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    String IDcard = et_cardno.getText().toString().trim();
                    if (IDcard.length() == 18 || IDcard.length() == 15) {
                        if (et_cardno.getText().toString().trim().length() == 15) {
                            if (et_cardno.getText().toString().trim().contains("X") || et_cardno.getText().toString().trim().contains("x")) {
                                return;
                            }
                        } else {
                            String idstr = et_cardno.getText().toString().trim().substring(0, 17);
                            if (idstr.contains("X") || idstr.contains("x")) {
                                return;
                            }
                        }
                        getDriverByIDcard(IDcard);
                    }
                }
                // Shows the clear icon while the field has focus and removes it when focus leaves.
                if (hasFocus) {
                    et_cardno.setDrawable();
                } else {
                    et_cardno.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                // Opens the list screen that matches the entry route instead of only closing this
                // one.
                if ("mine".equals(soucre)) {
                    openActivity(MyDriverActivity.class);
                } else {
                    openActivity(CompetitionDriverListActivity.class);
                }
                finish();
                break;
            case R.id.ll_sex:
                ChooseSexDialog.newInstance(this)
                        .setShowBottom(true)//底部显示
                        .setOutCancel(true)//点击外部取消
                        .show(getSupportFragmentManager());
                break;
            case R.id.ll_blood:
                ChooseBloodTypeDialog.newInstance()
                        .setOutCancel(true)
                        .setShowBottom(true)
                        .show(getSupportFragmentManager());
                break;
            case R.id.tv_right:
                if (checkInfo()) {
                    // sp.id carries the looked-up driver's id only when a lookup happened and the
                    // ID card field still equals that driver's number. Otherwise the id is blank,
                    // for example after the user edits the number following the lookup.
                    if (dv == null) {
                        sp.id = "";
                    } else if (et_cardno.getText().toString().trim().equals(cardNo)) {
                        sp.id = dv.id;
                    } else {
                        sp.id = "";
                    }
                    sp.name = et_name.getText().toString().trim();
                    sp.iDcard = et_cardno.getText().toString().trim();
                    sp.phone = et_tel.getText().toString().trim();
                    sp.eContact = et_urgency_name.getText().toString().trim();
                    sp.eCall = et_urgency_tel.getText().toString().trim();
                    sp.sex = sexType;
                    sp.blood = bloodtypeStr;
                    // checkInfo has already required height and weight to be non-empty, and here
                    // they are read as decimal integers, so "175" becomes 175.
                    sp.height = Integer.parseInt(et_height.getText().toString().trim());
                    sp.weight = Integer.parseInt(et_weight.getText().toString().trim());
                    sp.introduction = "";
                    sp.license = et_dricer_cardno.getText().toString().trim();
                    sp.groupCode = groupCode;
                    sp.team = et_team.getText().toString().trim();
                    // The group name sent is whatever tv_group shows, while groupCode comes from
                    // the last menu choice or lookup.
                    sp.groupName = tv_group.getText().toString().trim();
                    sp.entryModel = et_model.getText().toString().trim();
                    if (!"mine".equals(soucre)) {
                        addDriver(sp);
                    } else {
                        addDriverByMine(sp);
                    }
                }
                break;
            case R.id.ll_group:
                //取得参赛组别：赛事来源从缓存的赛事信息读取，我的来源从 Intent 读取
                if (!"mine".equals(soucre)) {
                    CompetitionItemVo competitionItemVo = GsonUtils.fromJson(
                            JsonCache.getInstance().getJsonEntity("LIUDA_COMPETITION").getJson()
                            , new TypeToken<CompetitionItemVo>() {
                            }.getType());
                    competitionGroups = competitionItemVo.groups;
                } else {
                    competitionGroups = (ArrayList) getIntent().getSerializableExtra("group");
                }
                // The menu labels are the group names in list order, so the position reported back
                // equals the index into competitionGroups.
                ArrayList<String> strs = new ArrayList<>();
                if (competitionGroups != null && competitionGroups.size() > 0) {
                    for (int i = 0; i < competitionGroups.size(); i++) {
                        strs.add(competitionGroups.get(i).name);
                    }
                }
                // With a null or empty group list no menu opens, and the tap does nothing.
                if (competitionGroups != null && competitionGroups.size() > 0) {
                    mv = new MenuView(this, strs, handler);
                    mv.show();
                }
                break;
        }
    }

    /**
     * Checks the fields in form order and stops at the first failure, showing a single toast and
     * returning false. It returns true only when every check passes. The ID card rule matches the
     * focus listener: length 15 with no X or x, or length 18 with X or x allowed only in the last
     * place. Name, model, team and emergency name are capped at 50 characters after trimming, and
     * both phone numbers must pass CommonUtils.isPhoneNumber.
     */
    private boolean checkInfo() {
        if (TextUtils.isEmpty(et_cardno.getText().toString().trim())) {
            ToastUtils.showOnce(mContext, "身份证号码不能为空");
            return false;
        } else {
            if (et_cardno.getText().toString().trim().length() == 18 || et_cardno.getText().toString().trim().length() == 15) {
                if (et_cardno.getText().toString().trim().length() == 15) {
                    if (et_cardno.getText().toString().trim().contains("X")) {
                        ToastUtils.showOnce(mContext, "身份证不符合规则");
                        return false;
                    } else if (et_cardno.getText().toString().trim().contains("x")) {
                        ToastUtils.showOnce(mContext, "身份证不符合规则");
                        return false;
                    }
                } else {
                    String idstr = et_cardno.getText().toString().trim().substring(0, 17);
                    if (idstr.contains("X")) {
                        ToastUtils.showOnce(mContext, "身份证不符合规则");
                        return false;
                    } else if (idstr.contains("x")) {
                        ToastUtils.showOnce(mContext, "身份证不符合规则");
                        return false;
                    }
                }
            } else {
                ToastUtils.showOnce(mContext, "身份证不符合规则");
                return false;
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
            } else {
                return true;
            }
        }
    }

    /**
     * Passed to MenuView. Messages with what equal to 1 or 2 are ignored, and any other message
     * treats arg1 as the index of the chosen group, storing that group's name and code. For
     * example, arg1 = 2 selects competitionGroups.get(2). Any exception, such as an index out of
     * range, is caught and printed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                if (msg.what == 1) {

                } else if (msg.what == 2) {

                } else {
                    if (competitionGroups != null && competitionGroups.size() > 0) {
                        groupName = competitionGroups.get(msg.arg1).name;
                        groupCode = competitionGroups.get(msg.arg1).code;
                        tv_group.setText(groupName);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Subscribe
    public void onSexEvent(SexResultVo sexResultVo) {
        if (!TextUtils.isEmpty(sexResultVo.sexType)) {
            tv_sex.setText(sexResultVo.sexType);
        }
        if (sexResultVo.sexType.equals("男")) {
            sexType = 1;
        } else {
            sexType = 0;
        }
    }

    @Subscribe
    public void onBloodTypeEvent(BloodTypeVo blood) {
        if (!TextUtils.isEmpty(blood.type)) {
            bloodtypeStr = blood.type;
            if ("其他".equals(blood.type)) {
                tv_blood.setText(blood.type);
            } else {
                tv_blood.setText(blood.type + "型");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 添加赛手
     */
    private void addDriver(SaveDriverParam param) {
        // Starts the competition save, whose reply reaches requestDone under the cache key
        // COMPETITION_DRIVER_ADD. Caching is off, and the expire time is 1000*60*60*2 = 7,200,000
        // ms, which is two hours.
        LoadingView.showLoading(this);
        DataDispatcher dispatcher = new DataDispatcher(this, this);
        DataRepeater repeater = new DataRepeater
                .Builder()
                .setUrl("https://app.example/api/Event/SaveDriver")
                .setName(TAG)
                .setCacheKey("COMPETITION_DRIVER_ADD")
                .setRequestMethod(1)
                .setCacheEnabled(false)
                .setData(param)
                .setExpireTime(1000 * 60 * 60 * 2)
                .build();
        dispatcher.request(repeater);
    }

    /**
     * 添加车手（我的）
     */
    private void addDriverByMine(SaveDriverParam param) {
        // Works like addDriver but targets the personal save endpoint. It shares the same cache
        // key, so requestDone handles both replies in one branch.
        LoadingView.showLoading(this);
        DataDispatcher dispatcher = new DataDispatcher(this, this);
        DataRepeater repeater = new DataRepeater
                .Builder()
                .setUrl("https://app.example/api/Event/SavePersonalDriver")
                .setName(TAG)
                .setCacheKey("COMPETITION_DRIVER_ADD")
                .setRequestMethod(1)
                .setCacheEnabled(false)
                .setData(param)
                .setExpireTime(1000 * 60 * 60 * 2)
                .build();
        dispatcher.request(repeater);
    }

    /**
     * 根据身份证查询赛手信息
     */
    private void getDriverByIDcard(String IDcard) {
        // Sends the ID card as IDCard with request method 0, where the saves use 1. The reply
        // arrives under COMPETITION_GETDRIVERBYIDBYCARD.
        LoadingView.showLoading(this);
        GetDriverByIDcardParam param = new GetDriverByIDcardParam();
        param.IDCard = IDcard;
        DataDispatcher dispatcher = new DataDispatcher(this, this);
        DataRepeater repeater = new DataRepeater
                .Builder()
                .setUrl("https://app.example/api/Event/GetDriverDetailsByIDCard")
                .setName(TAG)
                .setCacheKey("COMPETITION_GETDRIVERBYIDBYCARD")
                .setRequestMethod(0)
                .setCacheEnabled(false)
                .setData(param)
                .setExpireTime(1000 * 60 * 60 * 2)
                .build();
        dispatcher.request(repeater);
    }

    @Override
    public void requestDone(DataRepeater dataRepeater) {
        // Hides the loading view first for every reply, whether it succeeded or failed.
        LoadingView.dismissLoading();

        if (dataRepeater.isSucceeded()) {
            switch (dataRepeater.getCacheKey()) {
                case "COMPETITION_DRIVER_ADD":
                    LoadingView.dismissLoading();
                    ToastUtils.showOnce(this, "添加成功");
                    if ("mine".equals(soucre)) {
                        openActivity(MyDriverActivity.class);
                    } else {
                        openActivity(CompetitionDriverListActivity.class);
                    }
                    finish();
                    break;
                case "COMPETITION_GETDRIVERBYIDBYCARD":
                    LoadingView.dismissLoading();
                    // This local dv shadows the field, which only showNotice sets. A null parse
                    // result leaves cardNo and the form unchanged.
                    DriverVo dv = GsonUtils.fromJson(dataRepeater.getJson(), new TypeToken<DriverVo>() {
                    }.getType());
                    if (dv != null) {
                        cardNo = dv.iDcard;
                        showNotice(dv);
                    }
                    break;
            }
        } else {
            LoadingView.dismissLoading();
            // On failure, shows the request's status message and leaves the form as it is.
            ToastUtils.showOnce(this, dataRepeater.getStatus().getMessage());
        }
    }

    /**
     * Copies the stored record into every form field. Sex 0 maps to "女" and any other value to
     * "男", with sexType set to match.
     */
    public void setDriver(DriverVo dv) {
        et_name.setText(dv.name);
        et_cardno.setText(dv.iDcard);
        et_tel.setText(dv.phone);
        et_urgency_name.setText(dv.eContact);
        et_urgency_tel.setText(dv.eCall);
        if (dv.sex == 0) {
            tv_sex.setText("女");
        } else {
            tv_sex.setText("男");
        }
        sexType = dv.sex == 0 ? 0 : 1;//保存时沿用显示的性别
        bloodtypeStr = dv.blood;
        // Formats the blood type the same way onBloodTypeEvent does, while keeping the bare value
        // for saving.
        if ("其他".equals(bloodtypeStr)) {
            tv_blood.setText(bloodtypeStr);
        } else {
            tv_blood.setText(bloodtypeStr + "型");
        }
        // Height and weight become decimal text here, which onClick parses back into integers on
        // save.
        et_height.setText(String.valueOf(dv.height));
        et_weight.setText(String.valueOf(dv.weight));
        // Both the group code and the group label come from the record, so a save made without
        // opening the menu resends the stored group.
        groupCode = dv.groupCode;
        tv_group.setText(dv.groupName);
        et_team.setText(dv.team);
        et_model.setText(dv.entryModel);
        et_dricer_cardno.setText(dv.license);
        // Moves the cursor to the end of the filled-in name.
        et_name.setSelection(et_name.getText().toString().length());
    }

    public void showNotice(DriverVo dvs) {
        // Stores the record before asking, so a later save with the same ID card reuses its id
        // even if the user declines. Pressing OK fills the form through setDriver, and cancelling
        // changes nothing.
        dv = dvs;
        OneFillingDataDialog.newInstance(CompetitionDriverAddActivity.this, "您已添加过该车手信息，是否继续")
                .setOnOkKeyClick(new OneFillingDataDialog.OnOkKeyClick() {
                    @Override
                    public void okClick() {
                        setDriver(dvs);
                    }

                    @Override
                    public void onCancel() {

                    }
                })
                .setOutCancel(false)
                .show(getSupportFragmentManager());
    }
}
