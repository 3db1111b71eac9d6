/*
 * Binds a phone number to the user passed in the "USER" extra. A phone that passes validation
 * first gets a verification code. The phone and code are then sent together with the user's other
 * profile fields to modify the account. Both requests use the one DataDispatcher made in init and
 * return to requestDone, which tells them apart by cache key. After a successful modify, it stores
 * the updated entity in PreferenceStore, returns the phone to the caller in the "url" result extra
 * and closes.
 */
package com.pelvinia.liuda.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.BaseActivity;
import com.pelvinia.liuda.datacenter.DataDispatcher;
import com.pelvinia.liuda.datacenter.DataRepeater;
import com.pelvinia.liuda.datacenter.RequestCallback;
import com.pelvinia.liuda.datacenter.storage.PreferenceStore;
import com.pelvinia.liuda.model.UserinfoEntity;
import com.pelvinia.liuda.model.mine.ModifyUserParam;
import com.pelvinia.liuda.utils.FormValidator;
import com.pelvinia.liuda.utils.ToastUtils;
import com.pelvinia.liuda.utils.WebNavigator;
import com.pelvinia.liuda.view.timeview.WecomeDownView;

/**
 * 绑定手机号
 */

public class BindPhoneActivity extends BaseActivity implements RequestCallback {
    @BindView(R.id.tv_plan)
    TextView tv_plan;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.btn_code)
    Button btn_code;
    @BindView(R.id.btn_bind)
    Button btn_bind;
    /**
     * Countdown for the code button, built with 60 in setDownTime, where only its listener is set.
     */
    private WecomeDownView downView;
    /**
     * User being edited. updateUserInfo writes the new phone into it, and this same object is what
     * gets stored after success.
     */
    private UserinfoEntity userinfoEntity;
    /**
     * Dispatcher shared by both requests, created in init with this activity as callback. The
     * button handlers use it, so they rely on onCreate having run.
     */
    private DataDispatcher dataManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_phone_bind);
        ButterKnife.bind(this);
        init();
        addListener();
    }

    private void init(){
        userinfoEntity = (UserinfoEntity) getIntent().getSerializableExtra("USER");
        if(userinfoEntity == null){
            finish();
        }
        setDownTime();
        dataManager = new DataDispatcher(BindPhoneActivity.this, this);
    }

    private void addListener(){
        iv_back.setOnClickListener(this);
        btn_code.setOnClickListener(this);
        tv_plan.setOnClickListener(this);
        btn_bind.setOnClickListener(this);
    }
    @Override
    public void requestDone(DataRepeater repeater) {
        // Success is routed by the cache key given when the request was built: "SENDCODE" from
        // sendCode, "PERSONAL_USER_MODIFY" from updateUserInfo.
        if (repeater.isSucceeded()) {
            switch (repeater.getCacheKey()) {
                case "SENDCODE":
                    ToastUtils.showOnce(BindPhoneActivity.this,"发送成功");
                    break;
                case "PERSONAL_USER_MODIFY":
                    PreferenceStore.getInstance().setUserInfo(userinfoEntity);

                    ToastUtils.showOnce(BindPhoneActivity.this,"绑定成功");

                    // The caller reads the bound phone from the RESULT_OK intent under "url".
                    Intent intent = new Intent();
                    intent.putExtra("url", et_phone.getText().toString().trim());
                    setResult(RESULT_OK, intent);
                    finish();
                    break;
            }
        } else {
            // A failure of either request shows the server's status message, and the screen stays
            // open.
            ToastUtils.showOnce(BindPhoneActivity.this,repeater.getStatus().getMessage());
        }

    }

    @Override
    public void onClick(View v) {
        // super.onClick runs first, so the base class sees every click before the switch below.
        super.onClick(v);
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_code:
                //发送验证码
                String vphone = et_phone.getText().toString().trim();
                // A non-empty message from FormValidator means the phone is rejected. The message
                // is shown and no code is requested.
                String phoneError = FormValidator.getInstance().getPhoneError(vphone);
                if (!TextUtils.isEmpty(phoneError)) {
                    ToastUtils.showOnce(this, phoneError);
                    return;
                }
                sendCode(vphone);
                break;
            case R.id.tv_plan:
                WebNavigator.openWebPage(this,"蹓跶蹓跶服务条款协议", "http://app-server.example/DocService/Agreement");
                break;
            case R.id.btn_bind:
                // Binding checks only that the phone and code are non-empty. The phone's format is
                // checked only on the code button.
                if(TextUtils.isEmpty(et_phone.getText().toString().trim())){
                    ToastUtils.showOnce(this, "手机号码不能为空");
                    return;
                }
                if(TextUtils.isEmpty(et_code.getText().toString().trim())){
                    ToastUtils.showOnce(this, "验证码不能为空");
                    return;
                }
                updateUserInfo();
                break;
        }
    }


    /**
     *发送验证码
     */
    private void sendCode(String phone) {
        // Only the phone is filled in the parameter object for a code request.
        ModifyUserParam modifyUserParam = new ModifyUserParam();
        modifyUserParam.phone = phone;
        DataRepeater dataRepeater = new DataRepeater
                .Builder<>()
                .setUrl("http://app-server.example/api/UserAction/SendValidCode").setName(TAG)
                .setCacheKey("SENDCODE").setRequestMethod(1)
                .setData(modifyUserParam).setCacheEnabled(false)
                .setExpireTime(7200000L).build();
        dataManager.request(dataRepeater);
    }

    private void setDownTime() {
        downView = new WecomeDownView(60);
        // onTick shows the remaining count and marks the button selected and unfocusable. onFinish
        // restores the label and both states.
        downView.setCountDownTimerListener(new WecomeDownView.CountDownTimerListener() {
            @Override
            public void onTick(long count) {
                btn_code.setFocusable(false);
                btn_code.setText("重新获取"+count+"s");
                btn_code.setSelected(true);
            }

            @Override
            public void onFinish() {
                btn_code.setFocusable(true);
                btn_code.setText("获取验证码");
                btn_code.setSelected(false);
            }
        });
    }

    /**
     * 更改个人信息
     */
    private void updateUserInfo() {
        // The new phone is set on userinfoEntity before the request is sent. The body then copies
        // cover, head, nickname and gender unchanged from that same object, alongside the new
        // phone and the typed code.
        userinfoEntity.setPhone(et_phone.getText().toString().trim());
        ModifyUserParam modifyUserParam = new ModifyUserParam();
        modifyUserParam.coverMapUrl = userinfoEntity.getCoverMapUrl();
        modifyUserParam.headUrl = userinfoEntity.getHeadUrl();
        modifyUserParam.nickName = userinfoEntity.getNickName();
        modifyUserParam.phone = userinfoEntity.getPhone();
        modifyUserParam.gender = userinfoEntity.getGender();
        modifyUserParam.vCode = et_code.getText().toString().trim();
        DataRepeater dataRepeater = new DataRepeater
                .Builder<>()
                .setUrl("http://app-server.example/api/UserAction/ModifyAppUser").setName(TAG)
                .setCacheKey("PERSONAL_USER_MODIFY").setRequestMethod(1)
                .setData(modifyUserParam).setCacheEnabled(false)
                .setExpireTime(7200000L).build();
        dataManager.request(dataRepeater);
    }


}
