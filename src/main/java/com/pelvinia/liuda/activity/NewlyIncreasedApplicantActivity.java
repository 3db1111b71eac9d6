/*
 * Shows a form for one applicant (a traveller) that can add a new record, show an existing one, or
 * switch from showing to editing, and saves it to the server. The Intent's "flag" extra picks the
 * mode: 1 opens the form editable, while 0 loads the record by id and keeps the fields locked
 * until the title-right button sets flag to 1. All server replies reach one callback and are
 * routed by cache key: one fills the form, one offers a prefill after an ID-number lookup, and one
 * ends the save. Sex and blood choices come back from dialogs as EventBus events. These set both
 * the shown text and the values sent on save, so the bus is registered in onCreate and released in
 * onDestroy.
 */
package com.pelvinia.liuda.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.AppFlags;
import com.pelvinia.liuda.activity.mine.ApplyRefundsActivity;
import com.pelvinia.liuda.datacenter.DataRepeater;
import com.pelvinia.liuda.datacenter.DataDispatcher;
import com.pelvinia.liuda.datacenter.RequestCallback;
import com.pelvinia.liuda.dialog.ChooseBloodTypeDialog;
import com.pelvinia.liuda.dialog.ChooseSexDialog;
import com.pelvinia.liuda.dialog.OneFillingDataDialog;
import com.pelvinia.liuda.model.ApplyMemberVo;
import com.pelvinia.liuda.model.ApplyRefundsEntity;
import com.pelvinia.liuda.model.BloodTypeVo;
import com.pelvinia.liuda.model.HeroClubOrderEntity;
import com.pelvinia.liuda.model.HeroClubOrderTravelEntity;
import com.pelvinia.liuda.model.ResultVo;
import com.pelvinia.liuda.model.SexResultVo;
import com.pelvinia.liuda.model.handler.OrderRefreshEvent;
import com.pelvinia.liuda.model.request.ApplyAddRequestParam;
import com.pelvinia.liuda.model.request.ApplySetInfoParam;
import com.pelvinia.liuda.model.request.ExploreFillingDataParam;
import com.pelvinia.liuda.utils.CommonUtils;
import com.pelvinia.liuda.utils.ToastUtils;
import com.pelvinia.liuda.view.ClearEditText;
import com.pelvinia.liuda.view.LoadingView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;

public class NewlyIncreasedApplicantActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.edt_id_num)
    ClearEditText edtIdNum;
    @BindView(R.id.edt_nick_name)
    EditText edtNickName;
    @BindView(R.id.edt_applicant_name)
    EditText edtApplicantName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.iv_explore_edit_sex_right)
    ImageView iv_explore_edit_sex_right;
    @BindView(R.id.edt_applicant_phone_num)
    EditText edtApplicantPhoneNum;
    @BindView(R.id.tv_blood)
    TextView tvBlood;
    @BindView(R.id.iv_explore_edit_blood_right)
    ImageView iv_explore_edit_blood_right;
    @BindView(R.id.edt_height)
    EditText edtHeight;
    @BindView(R.id.edt_weigh)
    EditText edtWeigh;
    @BindView(R.id.edt_urgency_name)
    EditText edtUrgencyName;
    @BindView(R.id.edt_urgency_num)
    EditText edtUrgencyNum;
    @BindView(R.id.edt_recommend_num)
    EditText edtRecommendNum;
    @BindView(R.id.edt_personal_describe)
    EditText edtPersonalDescribe;
    @BindView(R.id.ll_sex)
    LinearLayout llSex;
    @BindView(R.id.ll_blood)
    LinearLayout llBlood;
    @BindView(R.id.tv_hero_edit_info_bottom)
    TextView tv_hero_edit_info_bottom;
    @BindView(R.id.ll_special_to_drive_license)
    LinearLayout llDrive;
    @BindView(R.id.ll_major)
    LinearLayout llMajor;
    @BindView(R.id.ll_recommend)
    LinearLayout llRecommend;
    @BindView(R.id.ll_describe)
    LinearLayout llDescribe;
    @BindView(R.id.btn_apply_out)
    TextView btn_apply_out;

    /**
     * Holds the ButterKnife binding made in onCreate; onDestroy releases it.
     */
    Unbinder bind;
    //1 新增/编辑，0 查看
    int flag;
    //身份证号码
    String idCard;
    //旅客id
    String id;

    /**
     * Parsed from the "data" extra only when source is "SOURCELISTORDER", and null otherwise.
     * getApplicantInfoById and init read it only behind that source check, and the refund click
     * reads it directly.
     */
    private HeroClubOrderEntity entity;
    /**
     * Launch-origin extra read in view mode. "SOURCELISTORDER" switches the detail endpoint, adds
     * OrderId to the query and hides the editing controls. Any other non-empty value still hides
     * them in init.
     */
    private String source;
    private String data;
    /**
     * Index into entity's travel list that picks the traveller shown; it defaults to 0 when the
     * extra is missing.
     */
    private int pos;

    /**
     * One listener serves every request in this activity, and only the cache key set on each
     * request builder tells the replies apart. A new request therefore needs its own key and a
     * matching case here.
     */
    private RequestCallback responseListener = new RequestCallback() {
        @Override
        public void requestDone(DataRepeater repeater) {
            Log.e(TAG, "------------" + repeater.getCacheKey());
            switch (repeater.getCacheKey()) {
                case "SetUserInfo":
                    if (repeater.getStatus().getCode() == 1) {
                        Log.e(TAG, repeater.getJson());
                        // Gson returns null for an empty reply body, and that null is what leads
                        // to the "no such person" toast below.
                        ApplyMemberVo vo = new Gson().fromJson(repeater.getJson(), ApplyMemberVo.class);
                        if (vo == null) {
                            ToastUtils.showOnce(NewlyIncreasedApplicantActivity.this, "没有这个人的信息");
                            break;
                        }
                        setInfo(vo);
                        break;
                    }
                    // Failure path. It reads getStatus().getMessage(), so a failed repeater is
                    // expected to carry an error.
                    Log.e(TAG, repeater.getStatus().getMessage());
                    ToastUtils.showOnce(NewlyIncreasedApplicantActivity.this, "出现了一个错误");
                    break;
                case "AddUser":
                    if (repeater.getStatus().getCode() == 1) {
                        // The loading view was shown by addApplicant before the request, so both
                        // the success and failure branches must dismiss it.
                        LoadingView.dismissLoading();
                        // flag is 1 both for a new applicant and after the view-to-edit switch, so
                        // saves started from the title button take this first message.
                        if (flag == 1) {
                            ToastUtils.showOnce(mContext, "添加成功");
                        } else {
                            ToastUtils.showOnce(mContext, "更新成功");
                        }
                        finish();
                        break;
                    }
                    LoadingView.dismissLoading();
                    ToastUtils.showOnce(mContext, repeater.getStatus().getMessage());
                    break;
                case "HERO_FILLING_DATA":
                    // A failed or empty lookup is ignored without a toast, so the user simply
                    // keeps typing.
                    if (repeater.getStatus().getCode() == 1 && repeater.getJson() != null) {
                        ApplyMemberVo vo = new Gson().fromJson(repeater.getJson(), ApplyMemberVo.class);
                        if (vo != null) {
                            filling(vo);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /*询问是否用查到的资料填充*/
    private void filling(ApplyMemberVo applyMemberVo1) {
        // The record is stored before the dialog opens. okClick reads it back from the field, and
        // addApplicant later uses its id, so saving after a prefill updates that record; cancel
        // drops it.
        this.applyMemberVo1 = applyMemberVo1;
        // The dialog offers only confirm or cancel. Confirm fills the form from the stored record;
        // cancel forgets it and puts the focus back in the ID field so the number can be
        // corrected.
        OneFillingDataDialog.newInstance(this, null).setOnOkKeyClick(new OneFillingDataDialog.OnOkKeyClick() {
            @Override
            public void okClick() {
                setInfo(NewlyIncreasedApplicantActivity.this.applyMemberVo1);
            }

            @Override
            public void onCancel() {
                // Clearing the record here keeps addApplicant from saving over a record the user
                // declined.
                NewlyIncreasedApplicantActivity.this.applyMemberVo1 = null;
                edtIdNum.requestFocus();
                edtIdNum.setFocusableInTouchMode(true);
                edtIdNum.setFocusable(true);
            }
        }).setOutCancel(false).show(getSupportFragmentManager());
    }

    /*按身份证号查询已有资料*/
    private void fillingData() {
        // Sends the ID field's current text as the lookup key. Caching is off, so each qualifying
        // focus loss sends a new request.
        ExploreFillingDataParam param = new ExploreFillingDataParam();
        param.setIDcard(edtIdNum.getText().toString());
        new DataDispatcher(this, responseListener)
                .request(new DataRepeater.Builder<>().setUrl("https://api.example/api/Hero/GetTraveDetailForIDcard").setName(TAG)
                .setCacheKey("HERO_FILLING_DATA").setData(param).setRequestMethod(0).setCacheEnabled(false).setExpireTime(7200000L).build());
    }

    /*保存报名人*/
    public void addApplicant() {
        // Shown before the request is built; only the "AddUser" reply dismisses it.
        LoadingView.showLoading(this);
        ApplyAddRequestParam param = new ApplyAddRequestParam();
        Log.e("Id", "------------" + id);
        // The id from the Intent is set first and a confirmed prefill overrides it. For example,
        // editing id "7" after accepting a prefill whose id is "9" saves to "9".
        if (id != null) {
            param.setId(id);
        }
        if (applyMemberVo1 != null) {
            param.setId(applyMemberVo1.getId());
        }
        param.setName(edtApplicantName.getText().toString());
        param.setiDcard(edtIdNum.getText().toString());
        param.setPhone(edtApplicantPhoneNum.getText().toString());
        param.seteContact(edtUrgencyName.getText().toString());
        param.seteCall(edtUrgencyNum.getText().toString());
        // String concatenation turns the code kept in sexType ("1" or "0", or the server value
        // from setInfo) into the request field.
        param.setSex("" + sexType);
        // The raw blood type is sent, without the display suffix that onBloodTypeEvent and setInfo
        // add to the label.
        param.setBlood(bloodtypeStr);
        param.setHeight(edtHeight.getText().toString());
        param.setWeight(edtWeigh.getText().toString());
        param.setNickname(edtNickName.getText().toString());
        new DataDispatcher(this, responseListener)
                .request(new DataRepeater.Builder<>().setUrl("https://api.example/api/Hero/SaveHeroUser").setName(TAG).setCacheKey("AddUser").setRequestMethod(1)
                .setData(param).setCacheEnabled(false).setExpireTime(7200000L).build());
    }

    /*获取报名人详细信息*/
    public void getApplicantInfoById() {
        // The query string is built by hand and passed as the request data. For example, id "42"
        // with order "A1" gives "?TravelId=42&OrderId=A1", and outside order mode it gives
        // "?TravelId=42".
        ApplySetInfoParam param = new ApplySetInfoParam();
        param.setIDcard(idCard);
        StringBuilder builder = new StringBuilder("?");
        if (source != null && source.equals("SOURCELISTORDER")) {
            param.setTravelId(id);
            builder.append("TravelId=" + id);
            // entity is non-null here because onCreate parses it whenever source is
            // "SOURCELISTORDER".
            builder.append("&OrderId=" + entity.getOrder().getOrderId());
        } else {
            builder.append("TravelId=" + id);
        }
        // The same source test picks between the order-traveller detail endpoint and the plain
        // traveller detail endpoint.
        String url = source != null && source.equals("SOURCELISTORDER")
                ? "https://api.example/api/Hero/GetOrderTravelDetail"
                : "https://api.example/api/Hero/GetTravelDetail";
        new DataDispatcher(this, responseListener)
                .request(new DataRepeater.Builder<>().setUrl(url).setName(TAG).setCacheKey("SetUserInfo").setRequestMethod(0).setData(builder).setCacheEnabled(false)
                .setExpireTime(7200000L).build());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // The chosen value comes back later as a SexResultVo event handled by onSexEvent, not
            // as a return value.
            case R.id.ll_sex://选择性别
                ChooseSexDialog newInstance = ChooseSexDialog.newInstance(this);
                newInstance.setShowBottom(true)
                        .setOutCancel(false)
                        .show(getSupportFragmentManager());
                break;
            // The result arrives as a BloodTypeVo event handled by onBloodTypeEvent.
            case R.id.ll_blood://血型选择
                ChooseBloodTypeDialog
                        .newInstance()
                        .setOutCancel(false)
                        .setShowBottom(true)
                        .show(getSupportFragmentManager());
                break;
            // In edit mode, the form is validated and then saved. In view mode, the fields are
            // unlocked, the sex and blood rows are re-enabled and flag is set to 1, so the next
            // tap on the same button saves.
            case R.id.tv_title_right: //完成
                if (flag == 1) {
                    if (checkInfo()) {
                        addApplicant();
                    }
                } else if (flag == 0) {
                    setFocusable(true);
                    setTitle("编辑报名人", "", "完成", R.drawable.icon_back, 0);
                    llSex.setOnClickListener(this);
                    llBlood.setOnClickListener(this);
                    flag = 1;
                }
                break;
            // Builds the refund request from the traveller at pos and its order and passes it as
            // the "obj" extra. It reads entity, which is set only in the order-source mode.
            case R.id.btn_apply_out://申请退款
                {
                    HeroClubOrderTravelEntity travel = entity.getTravels().get(pos);
                    ApplyRefundsEntity mApplyRefundsEntity = new ApplyRefundsEntity.Builder()
                            .setAmount(travel.getPrice())//价格
                            .setCover(entity.getOrder().getImgUrl())//封面
                            .setTitle(entity.getOrder().getHeroName())//标题
                            .setLabels(new ArrayList<>())//标签
                            .setType(entity.getOrder().getTypeName())//类型
                            .setId(travel.getId())//旅行id
                            .setOrderId(entity.getOrder().getOrderId())//订单编号
                            .setSource(2)//订单来源
                            .build();
                    Log.e("TAG", "");
                    Intent intent = new Intent(this, ApplyRefundsActivity.class);
                    intent.putExtra("obj", mApplyRefundsEntity);
                    startActivity(intent);
                }
                break;
        }
    }

    /*是否可编辑*/
    public void setFocusable(boolean b) {
        // Android's setFocusable(false) also clears focus in touch mode, and setFocusable(true)
        // does not restore it. That is why unlocking calls reGetFocus on each field as well.
        edtIdNum.setFocusable(b);
        edtApplicantName.setFocusable(b);
        edtApplicantPhoneNum.setFocusable(b);
        edtUrgencyNum.setFocusable(b);
        edtUrgencyName.setFocusable(b);
        edtHeight.setFocusable(b);
        edtNickName.setFocusable(b);
        edtWeigh.setFocusable(b);
        if (b) {
            reGetFocus(edtApplicantName);
            reGetFocus(edtApplicantPhoneNum);
            reGetFocus(edtUrgencyNum);
            reGetFocus(edtHeight);
            reGetFocus(edtNickName);
            reGetFocus(edtWeigh);
            reGetFocus(edtUrgencyName);
            reGetFocus(edtIdNum);
        }
    }

    /*重置得到焦点*/
    public void reGetFocus(EditText editText) {
        editText.setFocusableInTouchMode(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.commen_applicant_info);
        bind = ButterKnife.bind(this);
        // Registered before any dialog can post, so sex and blood results are not lost.
        EventBus.getDefault().register(this);
        // A missing extra gives 0, so the form defaults to view mode.
        flag = getIntent().getIntExtra("flag", 0);
        if (flag == 1) {
            setTitle("新增报名人", "", "完成", R.drawable.icon_back, 0);
            llSex.setOnClickListener(this);
            llBlood.setOnClickListener(this);
        } else if (flag == 0) {
            source = getIntent().getStringExtra("source");
            // Sex and blood rows are made unclickable while viewing; the edit switch in onClick
            // re-attaches the listener.
            llSex.setOnClickListener(null);
            llBlood.setOnClickListener(null);
            id = getIntent().getStringExtra("id");
            setTitle("报名人信息", "", "编辑", R.drawable.icon_back, 0);
            if (source != null && source.equals("SOURCELISTORDER")) {
                data = getIntent().getStringExtra("data");
                entity = new Gson().fromJson(data, HeroClubOrderEntity.class);
                // Order travellers get no edit button, so this record stays read-only.
                tv_right.setVisibility(View.GONE);
                pos = getIntent().getIntExtra("pos", 0);
                // The traveller id at pos replaces the "id" extra, so the detail request targets
                // the traveller taken from the order.
                id = entity.getTravels().get(pos).getId();
                if (!TextUtils.isEmpty(id)) {
                    getApplicantInfoById();
                }
            } else {
                //获取身份证号码 查询详细
                idCard = getIntent().getStringExtra("iDcard");
                // Without an id nothing is loaded, and the form stays empty in view mode.
                if (!TextUtils.isEmpty(id)) {
                    getApplicantInfoById();
                }
                source = getIntent().getStringExtra("source");
                tv_hero_edit_info_bottom.setVisibility(View.GONE);
            }

        }
        // Runs in every mode after the fields are bound and source, entity and pos are set.
        init();
    }

    public void init() {
        if (source != null && !"".equals(source)) {
            // In order mode the refund button stays visible only when the traveller's status is 1
            // or 4; a status of 2, for example, hides it.
            if (source.equals("SOURCELISTORDER") && entity.getTravels().get(pos).getStatus() != 1 && entity.getTravels().get(pos).getStatus() != 4) {
                btn_apply_out.setVisibility(View.GONE);
            } else if (source.equals("SOURCELISTORDER")) {
                btn_apply_out.setVisibility(View.VISIBLE);
            }
            // Any non-empty source hides the edit button and the arrow icons, making the form
            // view-only.
            tv_right.setVisibility(View.GONE);
            iv_explore_edit_blood_right.setVisibility(View.GONE);
            iv_explore_edit_sex_right.setVisibility(View.GONE);
        }
        AppFlags.isActive=false;
        // These four optional rows are bound but always hidden on this screen, and checkInfo never
        // checks them.
        llRecommend.setVisibility(View.GONE);
        llDescribe.setVisibility(View.GONE);
        llDrive.setVisibility(View.GONE);
        llMajor.setVisibility(View.GONE);
        //身份证输入框失去焦点时查询资料
        edtIdNum.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // A lookup runs only when focus leaves the ID field and the text is exactly 15 or
                // 18 characters long. For example, 17 characters sends nothing. The full format
                // check is left to checkInfo on save.
                if (!hasFocus) {
                    Log.e(TAG, "=======身份证编辑框焦点离开");
                    if (edtIdNum.getText().toString().length() == 15 || edtIdNum.getText().toString().length() == 18) {
                        Log.e(TAG, "-----------" + flag);
                        fillingData();
                    }
                }
                // The clear icon is shown only while the field has focus and is removed when focus
                // leaves.
                if (hasFocus) {
                    edtIdNum.setDrawable();
                } else {
                    edtIdNum.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }
            }
        });
        setOnClickListeners(this, tv_right, btn_apply_out);
    }


    @Subscribe
    public void onMessageEvent(ResultVo event) {
        if (event.code.equals("YES")) {
            if (searchApplicant == null) {
                ToastUtils.showOnce(this, "没有这个人的信息");
            } else {
                setInfo(searchApplicant);
            }
        }
    }

    @Subscribe
    public void onSexEvent(SexResultVo event) {
        if (!TextUtils.isEmpty(event.sexType)) {
            tvSex.setText(event.sexType);
        }
        if (event.sexType.equals("男")) {
            sexType = "1";
        } else {
            sexType = "0";
        }
    }

    /**
     * Sex code sent by addApplicant; it is set by onSexEvent or setInfo.
     */
    private String sexType;

    /**
     * Starts empty and holds the blood type without its display suffix.
     */
    private String bloodtypeStr = "";

    @Subscribe
    public void onBloodTypeEvent(BloodTypeVo event) {
        if (!TextUtils.isEmpty(event.type)) {
            bloodtypeStr = event.type;
            if ("其他".equals(event.type)) {
                tvBlood.setText(event.type);
            } else {
                tvBlood.setText(event.type + "型");
            }

        }

    }

    /**
     * 身份证的报名人详细信息
     */
    ApplyMemberVo searchApplicant;
    /**
     * Record offered by the ID lookup; it is kept while the prefill dialog is open and after
     * confirmation.
     */
    private ApplyMemberVo applyMemberVo1;

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onOrderRefreshEvent(OrderRefreshEvent event) {
        btn_apply_out.setVisibility(View.GONE);
    }

    /**
     * Checks run in a fixed order, and the first failing rule shows its own toast and returns
     * false. The name and the emergency contact name are limited to 50 characters, and sex and
     * blood are checked through their displayed text.
     */
    public boolean checkInfo() {
        if (TextUtils.isEmpty(edtIdNum.getText().toString())) {
            ToastUtils.showOnce(mContext, "身份证号码不能为空");
            return false;
        } else if (!CommonUtils.isIdCardNumber(edtIdNum.getText().toString())) {
            ToastUtils.showOnce(mContext, "身份证格式不正确");
            return false;
        } else if (TextUtils.isEmpty(edtApplicantName.getText().toString())) {
            ToastUtils.showOnce(mContext, "姓名不能为空");
            return false;
        } else if (edtApplicantName.getText().toString().length() > 50) {
            ToastUtils.showOnce(mContext, "姓名长度不能为超过50位");
            return false;
        } else if (TextUtils.isEmpty(tvSex.getText().toString())) {
            ToastUtils.showOnce(mContext, "性别不能为空");
            return false;
        } else if (TextUtils.isEmpty(edtApplicantPhoneNum.getText().toString())) {
            ToastUtils.showOnce(mContext, "电话不能为空");
            return false;
        } else if (TextUtils.isEmpty(tvBlood.getText().toString())) {
            ToastUtils.showOnce(mContext, "血型不能为空");
            return false;
        } else if (TextUtils.isEmpty(edtHeight.getText().toString())) {
            ToastUtils.showOnce(mContext, "身高不能为空");
            return false;
        } else if (TextUtils.isEmpty(edtWeigh.getText().toString())) {
            ToastUtils.showOnce(mContext, "体重不能为空");
            return false;
        } else if (TextUtils.isEmpty(edtUrgencyName.getText().toString())) {
            ToastUtils.showOnce(mContext, "紧急联系人姓名不能为空");
            return false;
        } else if (edtUrgencyName.getText().toString().length() > 50) {
            ToastUtils.showOnce(mContext, "紧急联系姓名长度不能为超过50位");
            return false;
        } else if (TextUtils.isEmpty(edtUrgencyNum.getText().toString())) {
            ToastUtils.showOnce(mContext, "紧急联系人电话不能为空");
            return false;
        } else if (TextUtils.isEmpty(edtNickName.getText().toString())) {
            ToastUtils.showOnce(mContext, "昵称不能为空");
            return false;
        }
        return true;
    }


    @Override
    protected void onStart() {
        super.onStart();
        if (flag == 0) {
            setFocusable(false);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering here pairs with the registration in onCreate, so no event reaches a
        // destroyed activity.
        super.onDestroy();
        bind.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 身份证获取详情数据
     * @param searchApplicant1 对象
     */
    public void setInfo(ApplyMemberVo searchApplicant1) {
        setTextViewText(edtIdNum, searchApplicant1.iDcard);
        setTextViewText(edtApplicantName, searchApplicant1.name);
        setTextViewText(edtApplicantPhoneNum, searchApplicant1.phone);
        setTextViewText(edtUrgencyName, searchApplicant1.eContact);
        setTextViewText(edtUrgencyNum, searchApplicant1.eCall);
        setTextViewText(edtNickName, searchApplicant1.nickname);
        if (searchApplicant1.getSex() != null) {
            if (searchApplicant1.getSex().equals("1")) {
                setTextViewText(tvSex, "男");
            } else {
                setTextViewText(tvSex, "女");
            }
        } else {
            setTextViewText(tvSex, "");
        }
        if (searchApplicant1.getBlood() != null) {
            if (searchApplicant1.getBlood().equals("其他")) {
                setTextViewText(tvBlood, searchApplicant1.getBlood());
            } else {
                setTextViewText(tvBlood, searchApplicant1.getBlood() + "型");
            }
        } else {
            setTextViewText(tvBlood, "");
        }
        setTextViewText(edtHeight, searchApplicant1.height);
        String weight = "";
        if (searchApplicant1.weight != null) {
            // Weight is cut at the first dot, so "65.5" is shown as "65", and a null weight gives
            // an empty field.
            if (searchApplicant1.weight.contains(".")) {
                weight =searchApplicant1.getWeight().substring(0, searchApplicant1.getWeight().indexOf('.'));
            } else {
                weight = searchApplicant1.weight;
            }

        } else {
            weight = "";
        }
        setTextViewText(edtWeigh, weight);
        setTextViewText(edtNickName, searchApplicant1.nickname);
        bloodtypeStr = searchApplicant1.getBlood();
        sexType = searchApplicant1.getSex();
    }
}
