/*
 * Shows one applicant's form for an explore activity, either travel (type "1") or research (type
 * "2"). It opens in add mode (flag 1) or in view mode (flag 0), and a tap on the title's right
 * button turns view mode into edit mode. onCreate reads the intent and, in view mode, fetches the
 * saved record through getApplicantInfoById; init then arranges the rows and listeners for the
 * type and source. Leaving the ID number field with a value of 15 or 18 characters calls
 * fillingData, whose result is offered in a dialog and copied into the form by setInfo. Sex and
 * blood type come back from their picker dialogs as EventBus events into sexType and bloodtypeStr.
 * A valid form is saved by addApplicant, and all three requests report to the shared
 * responseListener.
 */
package com.pelvinia.liuda.activity.explore;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.pelvinia.liuda.AppFlags;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.BaseActivity;
import com.pelvinia.liuda.activity.mine.ApplyRefundsActivity;
import com.pelvinia.liuda.datacenter.DataDispatcher;
import com.pelvinia.liuda.datacenter.DataRepeater;
import com.pelvinia.liuda.datacenter.RequestCallback;
import com.pelvinia.liuda.dialog.ChooseBloodTypeDialog;
import com.pelvinia.liuda.dialog.ChooseSexDialog;
import com.pelvinia.liuda.dialog.OneFillingDataDialog;
import com.pelvinia.liuda.model.ApplyMemberOk;
import com.pelvinia.liuda.model.ApplyRefundsEntity;
import com.pelvinia.liuda.model.BloodTypeVo;
import com.pelvinia.liuda.model.DiscoverDetailVo;
import com.pelvinia.liuda.model.ExploreMemberInfo;
import com.pelvinia.liuda.model.HeroClubOrderEntity;
import com.pelvinia.liuda.model.HeroClubOrderTravelEntity;
import com.pelvinia.liuda.model.ResultVo;
import com.pelvinia.liuda.model.SexResultVo;
import com.pelvinia.liuda.model.handler.OrderRefreshEvent;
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

/**
 * Members not declared here, such as TAG, mContext, tv_right, setTitle, setTextViewText and
 * setOnClickListeners, are inherited. Taps on views registered with this activity arrive in
 * onClick.
 */
public class ExploreMemberEditActivity extends BaseActivity {
    /**
     * Launch mode from the "flag" extra, default 0: 1 opens an empty add form and 0 a locked view.
     * It is not changed after onCreate, so the save callback and onStart still see the launch mode
     * after the edit tap.
     */
    int flag;
    /**
     * Starts as "" so add mode skips every source check in init. View mode replaces it with the
     * "source" extra, which may be null. "SOURCELISTORDER" makes onCreate read an order from the
     * "data" JSON, and "SOURCELIST" makes the refund path read the "details" JSON.
     */
    private String source = "";
    Unbinder unbinder;
    ExploreMemberInfo searchApplicant;
    /**
     * Record id, taken from the "id" extra or from the order's traveler at pos. It is sent as
     * TravelId when loading and as the record id when saving.
     */
    String id;

    @BindView(R.id.edt_major)
    EditText edt_major;
    @BindView(R.id.edt_applicant_name)
    EditText edt_applicant_name;
    @BindView(R.id.edt_applicant_phone_num)
    EditText edt_applicant_phone_num;
    @BindView(R.id.edt_height)
    EditText edt_height;
    @BindView(R.id.edt_weigh)
    EditText edt_weigh;
    @BindView(R.id.edt_personal_speciality)
    EditText edt_personal_speciality;
    @BindView(R.id.edt_company)
    EditText edt_company;
    @BindView(R.id.edt_email)
    EditText edt_email;
    @BindView(R.id.edt_drive_licence)
    EditText edt_drive_licence;
    @BindView(R.id.edt_urgency_name)
    EditText edt_urgency_name;
    @BindView(R.id.edt_recommend_num)
    EditText edt_recommend_num;
    @BindView(R.id.edt_personal_describe)
    EditText edt_personal_describe;
    @BindView(R.id.tv_blood)
    TextView tv_blood;
    @BindView(R.id.iv_explore_edit_sex_right)
    ImageView iv_explore_edit_sex_right;
    @BindView(R.id.iv_explore_edit_blood_right)
    ImageView iv_explore_edit_blood_right;

    @BindView(R.id.edt_id_num)
    ClearEditText edt_id_num;
    @BindView(R.id.tv_sex)
    TextView tv_sex;

    @BindView(R.id.btn_apply_out)
    TextView btn_apply_out;

    @BindView(R.id.ll_sex)
    LinearLayout ll_sex;
    @BindView(R.id.ll_blood)
    LinearLayout ll_blood;

    @BindView(R.id.ll_exam_major)
    LinearLayout ll_exam_major;
    @BindView(R.id.ll_exam_company)
    LinearLayout ll_exam_company;

    @BindView(R.id.ll_travel_Specialty)
    LinearLayout ll_travel_Specialty;
    @BindView(R.id.ll_travel_drive)
    LinearLayout ll_travel_drive;
    @BindView(R.id.ll_travel_describe)
    LinearLayout ll_travel_describe;

    @BindView(R.id.edt_urgency_num)
    EditText edt_urgency_num;//紧急联系人电话
    @BindView(R.id.tv_edit_info_bottom)
    TextView tv_edit_info_bottom;
    /**
     * Stays 0 until a sex is loaded or picked, so it always holds either the default or the last
     * value set.
     */
    private int sexType;//0是女 1是男
    private String orderId;
    private String data;
    private HeroClubOrderEntity entity;
    /**
     * Record returned by the ID number lookup; while set, its id replaces the intent id on save.
     */
    private ExploreMemberInfo exploreMemberInfo1;
    /**
     * True only until the description watcher's first afterTextChanged call, which is exempt from
     * the 200-character limit.
     */
    private boolean isFirst = true;

    /**
     * Index into entity.getTravels(), read from the "pos" extra with default 0; only the order
     * source sets it.
     */
    private int pos;
    private String idCard;
    private String type;  //1 travel  2reserch

    private String detailsvo;//探险详情
    /**
     * Starts equal to flag. The first edit tap in view mode sets it to 1, after which the title's
     * right button validates and saves instead of unlocking the form.
     */
    private int flagadd;
    /**
     * Handles all three request kinds by cache key. In this class, isSucceeded() being true is
     * treated as the success path, and false is treated as failure, shown through
     * getStatus().getMessage().
     */
    private RequestCallback responseListener = new RequestCallback() {
        @Override
        public void requestDone(DataRepeater repeater) {
            Log.e(TAG,"------------"+repeater.getCacheKey());
            switch (repeater.getCacheKey()) {
                case "ExpSetUserInfo":
                    if (repeater.isSucceeded()) {
                        Log.e(TAG, repeater.getJson());
                        // The whole response body is parsed as one member; a null parse result
                        // shows a not-found toast instead of filling the form.
                        ExploreMemberInfo exploreMemberInfo = new Gson().fromJson(repeater.getJson(), ExploreMemberInfo.class);
                        if (exploreMemberInfo != null) {
                            setInfo(exploreMemberInfo);
                        } else {
                            ToastUtils.showOnce(ExploreMemberEditActivity.this, "没有这个人的信息");
                        }
                    } else {
                        // A failed detail load is only logged, so the form stays empty or as it
                        // was.
                        Log.e(TAG, repeater.getStatus().getMessage());
                    }
                    break;
                // The loading overlay shown by addApplicant is dismissed on both outcomes. The
                // toast follows flag, not flagadd, so an edit started from view mode reports an
                // update; only success closes the screen.
                case "ExpAddUser":
                    if (repeater.isSucceeded()) {
                        LoadingView.dismissLoading();
                        if (flag==1){
                            ToastUtils.showOnce(mContext, "添加成功");
                        }else {
                            ToastUtils.showOnce(mContext, "更新成功");
                        }
                        finish();
                    } else {
                        LoadingView.dismissLoading();

                        ToastUtils.showOnce(mContext, repeater.getStatus().getMessage());
                    }
                    break;
                case "EXPLORE_FILLING_DATA":
                    // A failed lookup or a null body is ignored without a message, so an ID number
                    // with no record just leaves the form as typed.
                    if (repeater.isSucceeded() && repeater.getJson() != null) {
                        ExploreMemberInfo exploreMemberInfo = new Gson().fromJson(repeater.getJson(), ExploreMemberInfo.class);
                        if (exploreMemberInfo != null)
                            filling(exploreMemberInfo);
                    }
                    break;
            }
        }
    };

    /**
     * Stores the looked-up record so that a later save in addApplicant() reuses its id.
     * setOutCancel(false) keeps the dialog from closing on an outside tap, so the user has to
     * choose explicitly. Cancelling drops the record and hands focus back to the ID number field.
     */
    private void filling(ExploreMemberInfo exploreMemberInfo1) {
        this.exploreMemberInfo1 = exploreMemberInfo1;
        OneFillingDataDialog.newInstance(this, null).setOnOkKeyClick(new OneFillingDataDialog.OnOkKeyClick() {
            @Override
            public void okClick() {

                // Fills the form from the stored field rather than the method parameter; onCancel
                // clears that field.
                setInfo(ExploreMemberEditActivity.this.exploreMemberInfo1);

            }

            @Override
            public void onCancel() {
                // With the record dropped, a later save falls back to the id from the intent, or
                // none in add mode.
                ExploreMemberEditActivity.this.exploreMemberInfo1 = null;
                edt_id_num.requestFocus();
                edt_id_num.setFocusableInTouchMode(true);
                edt_id_num.setFocusable(true);
            }
        }).setOutCancel(false).show(getSupportFragmentManager());
    }

    /**
     * Looks up an existing record by the ID number currently in edt_id_num. A type other than "1"
     * or "2" only logs and sends nothing. The answer arrives in responseListener under
     * EXPLORE_FILLING_DATA, which passes it to filling().
     */
    private void fillingData() {
        String url;
        if (type.equals("1")) {
            url = "https://api.travel.example/api/Explore/GetUserTravelexpedForIDcard";
        } else if (type.equals("2")) {
            url = "https://api.travel.example/api/Explore/GetUserResearchForIDcard";
        } else {
            Log.e(TAG, "Type参数传递不正确");
            return;
        }
        ExploreFillingDataParam exploreFillingDataParam = new ExploreFillingDataParam();
        exploreFillingDataParam.setIDcard(edt_id_num.getText().toString());
        // Caching is off here. The expire time evaluates to 7,200,000 and is passed the same way
        // by each request in this class.
        DataRepeater requestCallback = new DataRepeater.Builder<>()
                .setUrl(url)
                .setName(TAG)
                .setCacheKey("EXPLORE_FILLING_DATA")
                .setData(exploreFillingDataParam)
                .setRequestMethod(0)
                .setCacheEnabled(false)
                .setExpireTime(3600 * 1000 * 2)
                .build();
        new DataDispatcher(this, responseListener).request(requestCallback);
    }

    private String bloodtypeStr = "";

    /**
     * 通过Id获取探险申请人信息
     */
    private void getApplicantInfoById() {
        ApplySetInfoParam evtListParam = new ApplySetInfoParam();
        evtListParam.setIDcard(idCard);
        // entity exists only for the order source; otherwise the order id is left empty.
        evtListParam.setOrderId(entity != null ? entity.getOrder().getOrderId() : "");
        if (source!=null){
            if (source.equals("SOURCELISTORDER")) {
                evtListParam.setTravelId(id);
            }
        }

        DataDispatcher dataDispatcher = new DataDispatcher(this, responseListener);
        DataRepeater.Builder dataBuilder = new DataRepeater.Builder<>();
        // The query string is assembled by hand and passed as the request data. Example: id "42"
        // on an order with id "A7" gives "?TravelId=42&OrderId=A7". A null or other source gives
        // "?TravelId=42".
        StringBuilder params = new StringBuilder("?");
        String url = "";
        // Type "1" picks the travel endpoints and every other type the research ones. The order
        // endpoints read entity, which onCreate sets only for SOURCELISTORDER.
        if (type.equals("1")) {
            if (source!=null){

                if (source.equals("SOURCELISTORDER")) {
                    //此处代表从订单故访问到此页面
                    url = "https://api.travel.example/api/Explore/GetOrderUserTravelexpedDetail";
                    params.append("TravelId=" + id);
                    params.append("&OrderId=" + entity.getOrder().getOrderId());
                } else {
                    params.append("TravelId=" + id);
                    url = "https://api.travel.example/api/Explore/GetUserTravelexpedDetail";
                }

            }else {
                params.append("TravelId=" + id);
                url = "https://api.travel.example/api/Explore/GetUserTravelexpedDetail";
            }

        } else {
            if (source!=null){


            if (source.equals("SOURCELISTORDER")) {
                //此处代表从订单故访问到此页面
                url = "https://api.travel.example/api/Explore/GetOrderUserResearchDetail";
                params.append("TravelId=" + id);
                params.append("&OrderId=" + entity.getOrder().getOrderId());
            } else {
                params.append("TravelId=" + id);
                url = "https://api.travel.example/api/Explore/GetUserResearchDetail";
            }
            }else {
                params.append("TravelId=" + id);
                url = "https://api.travel.example/api/Explore/GetUserResearchDetail";
            }
        }
        DataRepeater requestCallback = dataBuilder.setUrl(url)
                .setName(TAG)
                .setCacheKey("ExpSetUserInfo")
                .setRequestMethod(0)
                .setData(params)
                .setCacheEnabled(false)
                .setExpireTime(3600 * 1000 * 2)
                .build();
        dataDispatcher.request(requestCallback);
    }

    /**
     * Must run after onCreate has settled type, source, entity and pos, since it reads all four.
     * It sets the rows for the type, decides whether the refund or withdraw button shows, and
     * attaches the text, click and focus listeners.
     */
    private void init() {
        // Reset here and again in onStop; this class writes only false to the flag.
        AppFlags.needFinishAddMemberPage = false;


        // Type "1" shows the specialty, licence and description rows and labels the button as a
        // refund request. Any other type shows the major and company rows and labels it as leaving
        // the registration.
        if (type.equals("1")) {

            btn_apply_out.setText("申请退款");
            Log.e(TAG, "-现在是" + type);
            ll_exam_major.setVisibility(View.GONE);
            ll_exam_company.setVisibility(View.GONE);
            ll_travel_Specialty.setVisibility(View.VISIBLE);
            ll_travel_drive.setVisibility(View.VISIBLE);
            ll_travel_describe.setVisibility(View.VISIBLE);
        } else {
            btn_apply_out.setText("退出报名");
            Log.e(TAG, "-现在是" + type);
            ll_exam_major.setVisibility(View.VISIBLE);
            ll_exam_company.setVisibility(View.VISIBLE);
            ll_travel_Specialty.setVisibility(View.GONE);
            ll_travel_drive.setVisibility(View.GONE);
            ll_travel_describe.setVisibility(View.GONE);
        }

        // Runs only for a non-empty source, which only view mode can set.
        if (source !=null&&!"".equals(source)){

            int status = getIntent().getIntExtra("status", 0);
            // The button stays visible only for status 1, 4 or 8. From an order the status is the
            // traveler's at pos; from a list it is the "status" extra, whose default 0 hides the
            // button when absent. Any other source leaves the visibility as laid out.
            if (source.equals("SOURCELISTORDER") &&
                    entity.getTravels().get(pos).getStatus() != 1 &&
                    entity.getTravels().get(pos).getStatus() != 4 &&
                    entity.getTravels().get(pos).getStatus() != 8) {
                btn_apply_out.setVisibility(View.GONE);
            } else if (source.equals("SOURCELIST") &&
                    status != 1 &&
                    status != 4 &&
                    status != 8) {
                btn_apply_out.setVisibility(View.GONE);
            }else if (source.equals("SOURCELIST")||source.equals("SOURCELISTORDER")) {

                btn_apply_out.setVisibility(View.VISIBLE);
            }

            // Any non-empty source also hides tv_right and the arrows beside the sex and blood
            // rows.
            tv_right.setVisibility(View.GONE);
            iv_explore_edit_blood_right.setVisibility(View.GONE);
            iv_explore_edit_sex_right.setVisibility(View.GONE);
            /**
             * 设置所有的右侧图标为隐藏。
             */
        }
        edt_personal_describe.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.e(TAG, "onTextChanged: " + s.length());
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e(TAG, "onTextChanged: " + s.length());
            }

            @Override
            public void afterTextChanged(Editable editable) {
                Log.e(TAG, "onTextChanged: " + editable.length());
                // Example: with 201 characters and the cursor at the end, selectionStart is 201,
                // so the character at index 200 is removed. Editing the Editable here calls
                // afterTextChanged again, so a paste that overshoots is cut one character per call
                // until 200 remain.
                if (editable.length() > 200 && !isFirst) {
                    //文本长度超出限制
                    ToastUtils.showOnce(ExploreMemberEditActivity.this, "最多输入200字");

                    int editEnd = edt_personal_describe.getSelectionStart();
                    editable.delete(editEnd - 1, editEnd);
                }
                isFirst = false;

            }


        });
        final char[] digits = {'1', '2', '3'};
        edt_id_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // Taps on tv_right and btn_apply_out reach onClick. The sex and blood rows get their
        // listeners in onCreate or on the edit tap instead.
        setOnClickListeners(this, tv_right, btn_apply_out);


        edt_id_num.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // When focus leaves, a length of 15 or 18 is the only test before the lookup. The
                // full format check happens later in checkInfo.
                if (!b) {
                    Log.e(TAG, "=======身份证编辑框焦点离开");
                    if (edt_id_num.getText().toString().length() == 15 || edt_id_num.getText().toString().length() == 18) {
                        //说明是正确的身份证号码
                        Log.e(TAG, "-----------" + flag);
                        fillingData();
                    }
                }
                // The focused field shows the drawable that setDrawable supplies; all compound
                // drawables are removed when focus leaves.
                if (b) {
                    edt_id_num.setDrawable();
                } else {
                    edt_id_num.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

                }
            }
        });


    }

    /**
     * Copies a record into every field and label. tv_sex and tv_blood get display forms, while
     * sexType and bloodtypeStr keep the raw values for a later save.
     */
    private void setInfo(ExploreMemberInfo exploreMemberInfo) {
        Log.e(TAG, "--" + exploreMemberInfo + "--");

        setTextViewText(edt_id_num, exploreMemberInfo.getiDcard());
        setTextViewText(edt_applicant_name, exploreMemberInfo.getName());
        setTextViewText(edt_major, exploreMemberInfo.getSpecialty());
        setTextViewText(edt_applicant_phone_num, exploreMemberInfo.getPhone());
        setTextViewText(edt_height, exploreMemberInfo.getHeight());
        // Weight is cut at its first dot: "65.5" shows as "65", "70" stays "70", and null shows as
        // "".
        String weight = exploreMemberInfo.getWeight() != null ? exploreMemberInfo.getWeight().contains(".") ? exploreMemberInfo.getWeight().substring(0, exploreMemberInfo.getWeight().indexOf('.')) : exploreMemberInfo.getWeight() : "";
        setTextViewText(edt_weigh, weight);
        setTextViewText(edt_personal_speciality, exploreMemberInfo.getExpertise());
        setTextViewText(edt_company, exploreMemberInfo.getUnit());
        setTextViewText(edt_email, exploreMemberInfo.getMail());
        setTextViewText(edt_drive_licence, exploreMemberInfo.getLicense());
        setTextViewText(edt_urgency_name, exploreMemberInfo.geteContact());
        setTextViewText(edt_urgency_num, exploreMemberInfo.geteCall());
        setTextViewText(edt_recommend_num, exploreMemberInfo.getReferees());
        setTextViewText(edt_personal_describe, exploreMemberInfo.getDesc());


        // Sex "1" shows 男; any other non-null value shows 女.
        if (exploreMemberInfo.getSex() != null) {

            if (exploreMemberInfo.getSex().equals("1")) {
                //男

                setTextViewText(tv_sex, "男");
            } else {
                setTextViewText(tv_sex, "女");
            }
        } else {

            setTextViewText(tv_sex, "");

        }


        if (exploreMemberInfo.getBlood() != null) {

            // Blood "A" shows as "A型", while "其他" is shown unchanged.
            setTextViewText(tv_blood, exploreMemberInfo.getBlood().equals("其他") ? exploreMemberInfo.getBlood() : (exploreMemberInfo.getBlood() + "型"));

        } else {
            setTextViewText(tv_blood, "");

        }

        bloodtypeStr = exploreMemberInfo.getBlood();
        // A null sex leaves sexType at its previous value.
        if (exploreMemberInfo.getSex() != null) {
            sexType = Integer.parseInt(exploreMemberInfo.getSex());
        }

    }

    /**
     * Builds a new record from the current form and posts it to the travel save endpoint for type
     * "1", otherwise to the research one. onClick calls checkInfo first. The loading overlay shown
     * here is dismissed in the ExpAddUser branch of responseListener.
     */
    public void addApplicant() {
        LoadingView.showLoading(this);
        ExploreMemberInfo exploreMemberInfo = new ExploreMemberInfo();
        Log.e("Id", "------------" + id);
        if (id != null) {
            exploreMemberInfo.setId(id);
        }

        // A record taken from the ID lookup overrides the intent id, so the save carries that
        // record's id.
        if (exploreMemberInfo1 != null) {
            exploreMemberInfo.setId(exploreMemberInfo1.getId());
        }
        exploreMemberInfo.setPhone(edt_applicant_phone_num.getText().toString());
        exploreMemberInfo.setName(edt_applicant_name.getText().toString());
        exploreMemberInfo.setiDcard(edt_id_num.getText().toString());
        exploreMemberInfo.seteContact(edt_urgency_name.getText().toString());
        exploreMemberInfo.seteCall(edt_urgency_num.getText().toString());
        // sexType goes as "0" or "1". bloodtypeStr goes raw, without the 型 suffix that tv_blood
        // shows.
        exploreMemberInfo.setSex(sexType + "");
        exploreMemberInfo.setBlood(bloodtypeStr);

        exploreMemberInfo.setExpertise(edt_personal_speciality.getText().toString());
        exploreMemberInfo.setHeight(edt_height.getText().toString());
        // Height and weight are sent exactly as typed.
        exploreMemberInfo.setWeight(edt_weigh.getText().toString());
        exploreMemberInfo.setUnit(edt_company.getText().toString());
        exploreMemberInfo.setReferees(edt_recommend_num.getText().toString());
        exploreMemberInfo.setSpecialty(edt_major.getText().toString());
        exploreMemberInfo.setMail(edt_email.getText().toString());
        exploreMemberInfo.setDesc(edt_personal_describe.getText().toString());
        exploreMemberInfo.setLicense(edt_drive_licence.getText().toString());
        Log.e(TAG, "编辑保存" + exploreMemberInfo);
        DataRepeater requestCallback = new DataRepeater.Builder<>()
                .setUrl(type.equals("1") ? "https://api.travel.example/api/Explore/SaveUserTravelexped" : "https://api.travel.example/api/Explore/SaveUserResearch")
                .setName(TAG)
                .setCacheKey("ExpAddUser")
                .setRequestMethod(1)
                .setData(exploreMemberInfo)
                .setCacheEnabled(false)
                .setExpireTime(3600 * 1000 * 2)
                .build();
        DataDispatcher dataDispatcher = new DataDispatcher(this, responseListener);
        dataDispatcher.request(requestCallback);


    }

    /**
     * Checks the fields in a fixed order, toasts only the first failure and returns false. It
     * returns true only when every check for the type passes. Lengths are compared as text: height
     * "999" passes and "1000" fails as over the limit.
     */
    public boolean checkInfo() {

        boolean isTrue = false;
        if ("".equals(edt_id_num.getText().toString())) {
            ToastUtils.showOnce(mContext, "身份证号码不能为空");
        } else if (!CommonUtils.isIdCardNumber(edt_id_num.getText().toString())) {
            ToastUtils.showOnce(mContext, "身份证格式不正确");
        } else if (TextUtils.isEmpty(edt_applicant_name.getText().toString())) {
            ToastUtils.showOnce(mContext, "姓名不能为空");
        } else if (edt_applicant_name.getText().toString().length() > 50) {
            ToastUtils.showOnce(mContext, "姓名长度不能超过50位");
        } else if (TextUtils.isEmpty(tv_sex.getText().toString())) {
            ToastUtils.showOnce(mContext, "性别不能为空");
        } else if (TextUtils.isEmpty(edt_applicant_phone_num.getText().toString())) {
            ToastUtils.showOnce(mContext, "电话不能为空");
        } else {
            // Research (type "2") also needs major and company, and these are checked before blood
            // type.
            if (type.equals("2")) {
                if (edt_major.getText().toString().equals("")) {
                    ToastUtils.showOnce(mContext, "专业不能为空");
                    return isTrue;
                }

                if (edt_company.getText().toString().equals("")) {
                    ToastUtils.showOnce(mContext, "单位名称不能为空");
                    return isTrue;
                }

            }

            // Checks shared by both types: blood label, height and weight of 1 to 3 characters,
            // emergency name up to 20, and emergency phone up to 11 characters.
            if (TextUtils.isEmpty(tv_blood.getText().toString())) {
                ToastUtils.showOnce(mContext, "血型不能为空");
            } else if (TextUtils.isEmpty(edt_height.getText().toString())) {
                ToastUtils.showOnce(mContext, "身高不能为空");
            } else if (edt_height.getText().toString().length() > 3) {
                ToastUtils.showOnce(mContext, "身高超出限制");
            } else if (TextUtils.isEmpty(edt_weigh.getText().toString())) {
                ToastUtils.showOnce(mContext, "体重不能为空");
            } else if (edt_weigh.getText().toString().length() > 3) {
                ToastUtils.showOnce(mContext, "体重超出限制");
            } else if (TextUtils.isEmpty(edt_urgency_name.getText().toString())) {
                ToastUtils.showOnce(mContext, "紧急联系人姓名不能为空");
            } else if (edt_urgency_name.getText().toString().length() > 20) {
                ToastUtils.showOnce(mContext, "紧急联系姓名长度不能超过20位");
            } else if (TextUtils.isEmpty(edt_urgency_num.getText().toString())) {
                ToastUtils.showOnce(mContext, "紧急联系人电话不能为空");
            } else if (edt_urgency_num.getText().toString().length() > 11) {
                ToastUtils.showOnce(mContext, "电话号码超出限制");
            } else {
                // Travel also needs licence, specialty, email, description and referee. Any other
                // type needs email and referee.
                if (type.equals("1")) {
                    if (TextUtils.isEmpty(edt_drive_licence.getText().toString())) {
                        ToastUtils.showOnce(mContext, "驾驶证不能为空");
                    } else if (TextUtils.isEmpty(edt_personal_speciality.getText().toString())) {
                        ToastUtils.showOnce(mContext, "特长不能为空");
                    } else if (TextUtils.isEmpty(edt_email.getText().toString())) {
                        ToastUtils.showOnce(mContext, "邮箱不能为空");
                    } else if (type.equals("1")) {
                        if (TextUtils.isEmpty(edt_personal_describe.getText().toString())) {
                            ToastUtils.showOnce(mContext, "描述不能为空");
                        } else if (TextUtils.isEmpty(edt_recommend_num.getText().toString())) {
                            ToastUtils.showOnce(mContext, "推荐人姓名不能为空");
                        } else
                            isTrue = true;
                    } else if (TextUtils.isEmpty(edt_recommend_num.getText().toString())) {
                        ToastUtils.showOnce(mContext, "推荐人姓名不能为空");
                    } else
                        isTrue = true;

                }else {
                    if (TextUtils.isEmpty(edt_email.getText().toString())) {
                        ToastUtils.showOnce(mContext, "邮箱不能为空");
                    } else if (type.equals("1")) {
                        if (TextUtils.isEmpty(edt_personal_describe.getText().toString())) {
                            ToastUtils.showOnce(mContext, "描述不能为空");
                        } else if (TextUtils.isEmpty(edt_recommend_num.getText().toString())) {
                            ToastUtils.showOnce(mContext, "推荐人姓名不能为空");
                        } else
                            isTrue = true;
                    } else if (TextUtils.isEmpty(edt_recommend_num.getText().toString())) {
                        ToastUtils.showOnce(mContext, "推荐人姓名不能为空");
                    } else
                        isTrue = true;
                }

            }
        }
        return isTrue;

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


    }

    /**
     * super.onClick runs first. The switch then handles the sex and blood rows, the refund or
     * withdraw button, and the title's right button.
     */
    @Override
    public void onClick(View v) {


        super.onClick(v);
        //点击操作

        switch (v.getId()) {
            // The picked sex and blood type return through onSexEvent and onBloodTypeEvent, not
            // here.
            case R.id.ll_sex:
                ChooseSexDialog chooseSexDialog = ChooseSexDialog.newInstance(this);
                chooseSexDialog
                        .setShowBottom(true)
                        .setOutCancel(true).show(getSupportFragmentManager());
                break;

            case R.id.ll_blood:
                ChooseBloodTypeDialog.newInstance().setOutCancel(true)
                        .setShowBottom(true)
                        .show(getSupportFragmentManager());

                break;
            case R.id.btn_apply_out:
                // From a list, the refund data comes from the "details" JSON. The amount is 0.0
                // and isExam is true, together with the intent's id and orderId.
                if ("SOURCELIST".equals(source)) {
                    DiscoverDetailVo detailVo = new Gson().fromJson(detailsvo, DiscoverDetailVo.class);
                    ApplyRefundsEntity refundsEntity = new ApplyRefundsEntity.Builder()
                            .setAmount(Double.parseDouble("0.0"))
                            .setCover(detailVo.getFirstPhoto())
                            .setTitle(detailVo.getTitle())
                            .setLabels(new ArrayList<>())
                            .setType("类型：" + detailVo.getActiveType())
                            .setId(id)
                            .setIsExam(true)
                            .setOrderId(orderId)
                            .setSource(4)
                            .build();
                    Intent intent = new Intent(this, ApplyRefundsActivity.class);
                    intent.putExtra("obj", refundsEntity);
                    startActivity(intent);
                } else if ("SOURCELISTORDER".equals(source)) {

                    // From an order, the traveler at pos supplies the price and the id. isExam is
                    // true only when the order's active type is 科考.
                    HeroClubOrderTravelEntity orderTravelEntity = entity.getTravels().get(pos);

                    ApplyRefundsEntity refundsEntity = new ApplyRefundsEntity.Builder()
                            .setAmount(orderTravelEntity.getPrice())
                            .setCover(entity.getOrder().getFirstPhoto())
                            .setTitle(entity.getOrder().getTitle())
                            .setLabels(new ArrayList<>())
                            .setType("类型：" + entity.getOrder().getActiveType())
                            .setIsExam(entity.getOrder().getActiveType().equals("科考") ? true :
                                    false)
                            .setId(entity.getTravels().get(pos).getId())
                            .setOrderId(entity.getOrder().getOrderId())
                            .setSource(4)
                            .build();
                    Intent intent = new Intent(this, ApplyRefundsActivity.class);
                    intent.putExtra("obj", refundsEntity);
                    startActivity(intent);

                }


                break;

            // Two-step flow: in view mode the first tap unlocks the form and sets flagadd. A tap
            // with flagadd at 1, as in add mode, validates and then saves.
            case R.id.tv_title_right:

                if (flagadd==1){

               if (checkInfo()) {
                   addApplicant();//前提是判断之后才可以点击添加
               }
                }else if (flag == 0) {
                    setFocusable(true);
                    ll_sex.setOnClickListener(this);
                    ll_blood.setOnClickListener(this);

                    // ApplyMemberOk goes to other EventBus subscribers; this class has no handler
                    // for it.
                    EventBus.getDefault().post(new ApplyMemberOk());
                    setTitle("编辑报名人", "", "完成", R.drawable.icon_back, 0);
                    flagadd=1;

                }
                break;
        }
    }

    /**
     * The layout must be set before ButterKnife binds the views. type, source, entity and pos must
     * be settled before init reads them. A flag other than 0 or 1 takes neither branch, so the sex
     * and blood rows get no listeners.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_explore_member_edit);
        Log.e(TAG, "" + getIntent().getStringExtra("type"));
        flag = getIntent().getIntExtra("flag", 0);
        flagadd=flag;
        type = getIntent().getStringExtra("type");
        Log.e(TAG, "-现在是" + type);
        unbinder = ButterKnife.bind(this);
        // Receives the picker and refresh events; the registration is undone in onDestroy.
        EventBus.getDefault().register(this);

        // In view mode (flag 0), source stays null when the "source" extra is absent. init(),
        // getApplicantInfoById() and the btn_apply_out branch in onClick all allow for null.
        if (flag == 1) {

            setTitle("新增报名人", "", "完成", R.drawable.icon_back, 0);
            ll_sex.setOnClickListener(this);
            ll_blood.setOnClickListener(this);
        } else if (flag == 0) {
            source = getIntent().getStringExtra("source");
            ll_sex.setOnClickListener(null);
            ll_blood.setOnClickListener(null);
            tv_edit_info_bottom.setVisibility(View.GONE);
            setTitle("报名人信息", "", "编辑", R.drawable.icon_back, 0);
            // An order source parses the "data" JSON into entity, and the id comes from the
            // traveler at pos.
            if (source !=null&&source.equals("SOURCELISTORDER")) {
                //此处代表从订单故访问到此页面
                data = getIntent().getStringExtra("data");
                entity = new Gson().fromJson(data, HeroClubOrderEntity.class);

                tv_right.setVisibility(View.GONE);
                pos = getIntent().getIntExtra("pos", 0);
                id = entity.getTravels().get(pos).getId();
                // The order's active type overrides the "type" extra: 远征 maps to "1" and anything
                // else to "2".
                if (entity.getOrder().getActiveType().equals("远征")) {
                    type="1";
                }else {
                    type="2";
                }
                // Details are fetched only when an id is present; without one the form stays
                // empty.
                if (!TextUtils.isEmpty(id)) {
                    getApplicantInfoById();
                }

            } else {
                // Other sources take orderId, id, the ID number and the details JSON straight from
                // the extras; the details JSON is used later by the refund path.
                orderId = getIntent().getStringExtra("orderId");
                id = getIntent().getStringExtra("id");
                idCard = getIntent().getStringExtra("iDcard");
                if (!TextUtils.isEmpty(id)) {
                    getApplicantInfoById();
                }

                detailsvo = getIntent().getStringExtra("details");
            }
        }
        // Research forms hide the bottom text in any mode; view mode already hid it above.
        if (type.equals("2")) {
            tv_edit_info_bottom.setVisibility(View.GONE);
        }
        init();
    }

    /**
     * Releases the ButterKnife bindings and the EventBus registration made in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);


    }

    /**
     * Fills the form from searchApplicant when the event equals "YES" and a record is held.
     */
    @Subscribe
    public void onMessageEvent(ResultVo messageEvent) {


        if (messageEvent.equals("YES")) {
            if (searchApplicant != null) {
                if (searchApplicant == null) {
                    ToastUtils.showOnce(this, "没有这个人的信息");
                } else {
                    setInfo(searchApplicant);
                }
            }
        }
    }

    /**
     * The picker reports a label. Only 男 sets sexType to 1; any other value sets 0, including an
     * empty one that leaves the label unchanged.
     */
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

    /**
     * Delivered on the main thread because it changes a view. It hides the refund or withdraw
     * button.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onOrderRefreshEvent(OrderRefreshEvent orderRefreshEvent) {
        btn_apply_out.setVisibility(View.GONE);
    }

    /**
     * An empty pick is ignored. Otherwise the raw type is kept for saving, and the label gets the
     * 型 suffix unless the type is 其他.
     */
    @Subscribe
    public void onBloodTypeEvent(BloodTypeVo bloodTypeVo) {
        if (!TextUtils.isEmpty(bloodTypeVo.type)) {
            bloodtypeStr = bloodTypeVo.type;
            if ("其他".equals(bloodTypeVo.type)) {
                tv_blood.setText(bloodTypeVo.type);
            } else {
                tv_blood.setText(bloodTypeVo.type + "型");
            }


        }
    }


    /**
     * Checks flag, the launch mode, so each start of a screen opened in view mode locks the
     * fields, even after the edit tap set flagadd.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (flag == 0) {
            setFocusable(false);
        }
    }

    @Override
    protected void onStop() {
        Log.e(TAG, "走了OnStop方法");
        // Same reset as at the start of init.
        AppFlags.needFinishAddMemberPage = false;
        Log.e(TAG, "--NEED_FINISH_ADD_MEMBER_PAPE--" + AppFlags.needFinishAddMemberPage);
        super.onStop();
    }

    /**
     * Turning touch-mode focusability on also makes the view focusable, so this undoes the lock
     * that setFocusable applies.
     */
    public void reGetFocus(EditText editText) {
        editText.setFocusableInTouchMode(true);

    }

    /**
     * Each text field takes the given focusability and always loses touch-mode focusability first.
     * Only when enabling does reGetFocus restore it, so tapping a field starts typing only in edit
     * mode.
     */
    public void setFocusable(boolean focusable) {
        edt_id_num.setFocusable(focusable);
        edt_id_num.setFocusableInTouchMode(false);

        edt_applicant_name.setFocusable(focusable);
        edt_applicant_name.setFocusableInTouchMode(false);

        edt_major.setFocusable(focusable);
        edt_major.setFocusableInTouchMode(false);

        edt_applicant_phone_num.setFocusable(focusable);
        edt_applicant_phone_num.setFocusableInTouchMode(false);

        edt_height.setFocusable(focusable);
        edt_height.setFocusableInTouchMode(false);

        edt_weigh.setFocusable(focusable);
        edt_weigh.setFocusableInTouchMode(false);

        edt_personal_speciality.setFocusable(focusable);
        edt_personal_speciality.setFocusableInTouchMode(false);

        edt_company.setFocusable(focusable);
        edt_company.setFocusableInTouchMode(false);

        edt_email.setFocusable(focusable);
        edt_email.setFocusableInTouchMode(false);

        edt_drive_licence.setFocusable(focusable);
        edt_drive_licence.setFocusableInTouchMode(false);
        edt_urgency_num.setFocusable(focusable);
        edt_urgency_num.setFocusableInTouchMode(false);
        edt_urgency_name.setFocusable(focusable);
        edt_urgency_name.setFocusableInTouchMode(false);
        edt_recommend_num.setFocusable(focusable);
        edt_recommend_num.setFocusableInTouchMode(false);
        edt_personal_describe.setFocusable(focusable);
        edt_personal_describe.setFocusableInTouchMode(false);
        if (focusable) {
            reGetFocus(edt_id_num);
            reGetFocus(edt_applicant_name);
            reGetFocus(edt_major);
            reGetFocus(edt_applicant_phone_num);
            reGetFocus(edt_height);
            reGetFocus(edt_weigh);
            reGetFocus(edt_personal_speciality);
            reGetFocus(edt_company);
            reGetFocus(edt_email);
            reGetFocus(edt_drive_licence);
            reGetFocus(edt_urgency_num);
            reGetFocus(edt_urgency_name);
            reGetFocus(edt_recommend_num);
            reGetFocus(edt_personal_describe);

        }

        // Focus is moved onto the sex row, away from the text fields. If the ID field held focus,
        // its focus-loss listener runs now.
        ll_sex.setFocusable(true);
        ll_sex.setFocusableInTouchMode(true);
        ll_sex.requestFocus();



    }
}
