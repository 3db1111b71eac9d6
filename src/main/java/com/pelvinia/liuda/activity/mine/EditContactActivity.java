/*
 * Drives a screen that shows, creates or edits one person record (ID card number, name, sex,
 * phone). When an "id" extra is present, it loads the record from a detail endpoint picked by the
 * "index" extra and starts read-only; without one, it starts editable. The right title button
 * switches between read-only and editable; from editable, it validates the form and posts a save
 * to the index-picked save endpoint. When the card field loses focus with text in it, a lookup by
 * card number runs, and a match opens a dialog that can load that record. All requests go through
 * one DataDispatcher, and requestDone routes each reply by its cache key; the sex choice arrives
 * through EventBus.
 */
package com.pelvinia.liuda.activity.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.BaseActivity;
import com.pelvinia.liuda.datacenter.DataDispatcher;
import com.pelvinia.liuda.datacenter.DataRepeater;
import com.pelvinia.liuda.datacenter.RequestCallback;
import com.pelvinia.liuda.datacenter.RequestManager;
import com.pelvinia.liuda.datacenter.StatusInfo;
import com.pelvinia.liuda.dialog.ChooseBaseDialog;
import com.pelvinia.liuda.dialog.ChooseSexDialog;
import com.pelvinia.liuda.model.ExploreMemberInfo;
import com.pelvinia.liuda.model.SexResultVo;
import com.pelvinia.liuda.model.request.IdCardRquestEntity;
import com.pelvinia.liuda.model.request.RequesTravelIdEntity;
import com.pelvinia.liuda.model.request.RequestIdParamEntity;
import com.pelvinia.liuda.utils.FormValidator;
import com.pelvinia.liuda.utils.GsonUtils;
import com.pelvinia.liuda.utils.KeyboardUtils;
import com.pelvinia.liuda.utils.StringUtils2;
import com.pelvinia.liuda.utils.ToastUtils;
import com.pelvinia.liuda.utils.ViewUtils;
import com.pelvinia.liuda.view.ClearEditText;
import com.pelvinia.liuda.view.LoadingView;
import com.pelvinia.liuda.view.typeview.ProgressLayout;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

/**
 * function:编辑联系人
 */


public class EditContactActivity extends BaseActivity implements View.OnClickListener, RequestCallback {


    /**
     * These view fields are filled by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.iv_goback)
    ImageView ivGoback;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ed_cardNo)
    ClearEditText edCardNo;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ed_name)
    ClearEditText edName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.ed_phone)
    ClearEditText edPhone;
    @BindView(R.id.progressLayout)
    ProgressLayout progressLayout;

    //用户ID
    private String contactId;

    //编辑状态....
    private boolean isEdit;
    // 请求类型
    private int index;


    /**
     * Created in addListener and shared by the detail, lookup and save requests, which requestDone
     * tells apart only by cache key.
     */
    private DataDispatcher dataManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_contact);
        ButterKnife.bind(this);
        // addListener must run before initView, because initView can call requestContactInfo,
        // which needs dataManager to be built already.
        addListener();
        initView();


    }


    private void addListener() {
        // Needed so onSexEvent receives the choice from ChooseSexDialog; onDestroy undoes it.
        EventBus.getDefault().register(this);
        ivGoback.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        tvSex.setOnClickListener(this);
        dataManager = new DataDispatcher(this, this);
        edCardNo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus shows the clear icon and losing focus hides it; only losing focus
                // with non-empty text starts the card lookup.
                if (hasFocus) {
                    edCardNo.setDrawable();
                } else {
                    edCardNo.setNoDelete();
                }
                if (!hasFocus) {
                    String idCard = edCardNo.getText().toString();
                    if (StringUtils2.isNotEmpty(idCard)) {
                        requestCardIdIsExits(idCard);
                    }
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests registered under TAG, the name every DataRepeater in this screen is
        // built with, then stops EventBus delivery.
        RequestManager.getInstance().cancel(TAG);
        EventBus.getDefault().unregister(this);
    }

    /**
     * 初始化配置
     */

    private void initView() {
        // An index of 0 (the default) selects the contact endpoints and 1 to 3 select the others;
        // any other value leaves the URLs empty and the detail params null.
        contactId = getIntent().getStringExtra("id");
        index = getIntent().getIntExtra("index", 0);
        if (StringUtils2.isNotEmpty(contactId)) {
            tvTitle.setText("查看基本信息");
            tvRight.setText("编辑");
            // isEdit keeps its default false here, so the first tap on the right button unlocks
            // the fields.
            refreshEditTypeView(false);
            progressLayout.showLoading();
            requestContactInfo();
        } else {
            tvTitle.setText("新增基础信息");
            tvRight.setText("保存");
            isEdit = true;
            KeyboardUtils.showKeyboard(edCardNo, this);
            refreshEditTypeView(true);
        }

    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_goback:
                KeyboardUtils.hideKeyboard(edCardNo, this);
                finish();
                break;
            case R.id.tv_right:
                // In editable mode the form is validated first; an empty error string means valid,
                // and anything else is shown as a toast while the fields stay editable.
                if (isEdit) {
                    String name = edName.getText().toString();
                    String cardNo = edCardNo.getText().toString();
                    String phone = edPhone.getText().toString();
                    String sex = tvSex.getText().toString();
                    String errorMsg = FormValidator.getInstance().getPassengerError(name, cardNo, sex, phone);
                    if (StringUtils2.isEmpty(errorMsg)) {
                        // With isEdit true this locks the fields before the save request returns;
                        // the screen closes only when the save reply succeeds.
                        refreshEditTypeView(!isEdit);
                        isEdit = !isEdit;
                        requestModifyInfo(getRequestSaveParam(name, cardNo, phone, sex, contactId));
                    } else {
                        ToastUtils.showOnce(this, errorMsg);
                    }
                    KeyboardUtils.hideKeyboard(edCardNo, this);
                } else {
                    // Read-only to editable sends no request; it only unlocks the fields and
                    // relabels the button.
                    refreshEditTypeView(!isEdit);
                    isEdit = !isEdit;
                }
                break;
            case R.id.tv_sex:
                changeSexDialog();

                break;
        }

    }

    private void changeSexDialog() {
        ChooseSexDialog.newInstance(this)
                .setShowBottom(true)
                .setOutCancel(true)
                .show(getSupportFragmentManager());
    }

    /**
     * 保存联系人信息
     */
    private void requestModifyInfo(ExploreMemberInfo entity) {
        LoadingView.showLoading(this);
        // The same index that chose the detail endpoint chooses the save endpoint, so a record is
        // saved back to the kind it came from.
        String requestSaveUrl = getRquestSaveUrl(index);
        DataRepeater apiarmyRepeater = new DataRepeater.Builder<>()
                .setData(entity)
                .setUrl(requestSaveUrl)
                .setCacheKey("MODIFY")
                .setName(TAG)
                .setRequestMethod(1)
                .build();
        dataManager.request(apiarmyRepeater);
    }

    /**
     * 设置请求Params参数
     */
    private Object getRequestDetailsParam(int index) {
        // Index 0 sends a RequestIdParamEntity, while 1 to 3 share RequesTravelIdEntity; both wrap
        // contactId.
        Object entity = null;
        switch (index) {
            case 0:
                entity = new RequestIdParamEntity(contactId);
                break;
            case 1:
            case 2:
            case 3:
                entity = new RequesTravelIdEntity(contactId);
                break;
        }
        return entity;
    }

    /**
     * 按请求类型获取详情地址
     */
    private String getRequestDetailsUrl(int index) {
        String url = "";
        switch (index) {
            case 0:
                url = "http://server.example/api/PersonalSystem/GetContractDetail";
                break;
            case 1:
                url = "http://server.example/api/Hero/GetTravelDetail";
                break;
            case 2:
                url = "http://server.example/api/Explore/GetUserResearchDetail";
                break;
            case 3:
                url = "http://server.example/api/Explore/GetUserTravelexpedDetail";
                break;
        }
        return url;
    }


    /**
     * 获取联系人详情
     */
    private void requestContactInfo() {
        Object paramEntity = getRequestDetailsParam(index);
        String url = getRequestDetailsUrl(index);
        DataRepeater apiarmyRepeater = new DataRepeater.Builder<>()
                .setData(paramEntity)
                .setUrl(url)
                .setCacheKey("DETAILS")
                .setName(TAG)
                .setRequestMethod(0)
                .build();
        dataManager.request(apiarmyRepeater);
    }


    /**
     * 封装Request Save Params  参数
     */
    private ExploreMemberInfo getRequestSaveParam(String name, String cardId, String phone, String sex, String currentId) {
        // Only the exact text "男" maps to 1; any other text, such as "女", maps to 0. showMainView
        // applies the reverse mapping.
        int sexType = sex.equals("男") ? 1 : 0;
        ExploreMemberInfo param = new ExploreMemberInfo.Builder()
                .setiDcard(cardId)
                .setName(name)
                .setPhone(phone)
                .setSex(String.valueOf(sexType))
                .build();
        // A new record is sent without an id; after a lookup match is confirmed, contactId holds
        // that record's id, so the save carries it.
        if (StringUtils2.isNotEmpty(currentId)) {
            param.setId(currentId);
        }
        return param;
    }

    /**
     * 按请求类型获取保存地址
     */
    private String getRquestSaveUrl(int index) {
        String url = "";
        switch (index) {
            case 0:
                url = "http://server.example/api/PersonalSystem/SaveContract";
                break;
            case 1:
                url = "http://server.example/api/Hero/SaveHeroUser";
                break;
            case 2:
                url = "http://server.example/api/Explore/SaveUserResearch";
                break;
            case 3:
                url = "http://server.example/api/Explore/SaveUserTravelexped";
                break;
        }
        return url;
    }

    /**
     * 初始化展示个人信息
     */
    private void showMainView(ExploreMemberInfo queryEntity) {
        // A null parse leaves progressLayout in its loading state, because showContent is only
        // reached with data.
        if (queryEntity != null) {
            progressLayout.showContent();
            tvRight.setVisibility(View.VISIBLE);
            edCardNo.setText(queryEntity.getiDcard());
            edName.setText(queryEntity.getName());
            edPhone.setText(queryEntity.getPhone());
            tvName.setText(queryEntity.getName());
            String sexType = queryEntity.getSex().equals("1") ? "男" : "女";
            tvSex.setText(sexType);
        }
    }


    /**
     * 刷新View视图模式
     */
    private void refreshEditTypeView(boolean isEdit) {
        // The parameter hides the field of the same name and only sets the views; callers flip the
        // isEdit field themselves.
        ViewUtils.getInstance().setEditable(edCardNo, isEdit);
        ViewUtils.getInstance().setEditable(edPhone, isEdit);
        ViewUtils.getInstance().setEditable(edName, isEdit);

        tvSex.setFocusable(isEdit);
        tvSex.setClickable(isEdit);

        // In read-only mode the name is shown in a plain TextView and its edit field is hidden;
        // editable mode swaps the two.
        tvName.setVisibility(isEdit ? View.GONE : View.VISIBLE);
        edName.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        if (isEdit) {
            tvRight.setText("保存");
        } else {
            tvRight.setText("编辑");
        }
    }


    /**
     * 按身份证号查询出行人是否已存在
     */
    public void requestCardIdIsExits(String key) {
        IdCardRquestEntity param = new IdCardRquestEntity(key);
        DataRepeater apiarmyRepeater = new DataRepeater.Builder<>()
                .setData(param)
                .setUrl("http://server.example/api/PersonalSystem/GetContractDetailByIDcard")
                .setCacheKey("IDCARD_EXITS")
                .setName(TAG)
                .setRequestMethod(0)
                .build();
        dataManager.request(apiarmyRepeater);

    }

    @Override
    public void requestDone(DataRepeater repeater) {
        if (repeater.isSucceeded()) {
            // The keys match the setCacheKey values used by requestContactInfo,
            // requestCardIdIsExits and requestModifyInfo.
            switch (repeater.getCacheKey()) {
                case "DETAILS":
                    ExploreMemberInfo queryEntity = GsonUtils.fromJson(repeater.getJson(), new
                            TypeToken<ExploreMemberInfo>() {
                            }.getType());
                    showMainView(queryEntity);
                    break;
                case "IDCARD_EXITS":
                    ExploreMemberInfo queryEntityInfo = GsonUtils.fromJson(repeater
                            .getJson(), new TypeToken<ExploreMemberInfo>() {
                    }.getType());
                    // A non-null parsed record is taken to mean the card number is already on
                    // file.
                    if (queryEntityInfo != null) {
                        showQueryResultDialog(queryEntityInfo);
                    }
                    break;
                case "MODIFY":
                    // Only the save path shows LoadingView, so only its success case needs to
                    // dismiss it; the failure branch dismisses it for every key.
                    LoadingView.dismissLoading();
                    ToastUtils.showOnce(this, "保存成功");
                    finish();
                    break;
            }
        } else {
            LoadingView.dismissLoading();
            StatusInfo status0 = repeater.getStatus();
            // On failure the status message is shown and the screen stays open, whatever the key.
            ToastUtils.showOnce(getBaseContext(), status0.getMessage());
        }
    }


    /**
     * 显示弹窗提示
     */
    private void showQueryResultDialog(ExploreMemberInfo queryEntityInfo) {
        ChooseBaseDialog chooseBaseDialog = new ChooseBaseDialog(this);
        chooseBaseDialog.initData("该出行人已存在", "", "取消", "确定");
        chooseBaseDialog.show();
        chooseBaseDialog.setOnItemClickListener(new ChooseBaseDialog.DialogClickListener() {
            @Override
            public void onCancel() {
                // Cancel clears the card number, so the next loss of focus with empty text sends
                // no lookup.
                edCardNo.setText("");
            }

            @Override
            public void onConfirm() {
                // Confirm adopts the found record's id and fills the form with it; isEdit is
                // unchanged, so the fields stay editable and the next save targets that record.
                contactId = queryEntityInfo.getId();
                showMainView(queryEntityInfo);
            }
        });

    }


    /**
     * 性别选择结果
     */
    @Subscribe
    public void onSexEvent(SexResultVo event) {
        // An empty sexType is ignored, which keeps the previous label.
        if (!TextUtils.isEmpty(event.sexType)) {
            tvSex.setText(event.sexType);
        }

    }
}
