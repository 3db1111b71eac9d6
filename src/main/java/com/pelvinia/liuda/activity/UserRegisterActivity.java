/*
 * Registration page that signs a user in with a phone number and SMS code. One DataDispatcher
 * sends three requests, and requestDone tells their answers apart by cache key. SENDCODE starts
 * the resend countdown. REGISTER saves the session, binds the push alias and then asks for
 * USERINFO. USERINFO saves the profile and finishes with RESULT_OK. The loading overlay opened for
 * REGISTER stays up across the chained USERINFO request and closes at the end of the chain or on
 * any failure.
 */
package com.pelvinia.liuda.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.igexin.sdk.PushManager;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.datacenter.DataDispatcher;
import com.pelvinia.liuda.datacenter.DataRepeater;
import com.pelvinia.liuda.datacenter.RequestCallback;
import com.pelvinia.liuda.datacenter.storage.PreferenceStore;
import com.pelvinia.liuda.model.SessionEntity;
import com.pelvinia.liuda.model.UserinfoEntity;
import com.pelvinia.liuda.model.request.PhoneLoginEntity;
import com.pelvinia.liuda.model.request.SendVerifyEntity;
import com.pelvinia.liuda.utils.CommonUtils;
import com.pelvinia.liuda.utils.FormValidator;
import com.pelvinia.liuda.utils.GsonUtils;
import com.pelvinia.liuda.utils.KeyboardUtils;
import com.pelvinia.liuda.utils.StringUtils2;
import com.pelvinia.liuda.utils.ToastUtils;
import com.pelvinia.liuda.utils.WebNavigator;
import com.pelvinia.liuda.view.CustomTextView;
import com.pelvinia.liuda.view.LoadingView;
import com.pelvinia.liuda.view.timeview.WecomeDownView;

/**
 * 注册页面：手机号 + 验证码，注册成功后以 RESULT_OK 返回登录页
 */
public class UserRegisterActivity extends BaseActivity implements RequestCallback {

    @BindView(R.id.tv_register)
    CustomTextView tvRegister;
    @BindView(R.id.edt_phone_num)
    EditText mEdPhoneNum;
    @BindView(R.id.edt_verification_code)
    EditText mEdVerCode;
    @BindView(R.id.btn_get_verification_code)
    Button mBtnGetVerCode;
    @BindView(R.id.tv_service)
    TextView mTvReadService;

    /**
     * Counts down after a code is sent; while it ticks, the get-code button is locked.
     */
    private WecomeDownView downView;
    /**
     * Shared by all three requests, so all their answers arrive in requestDone.
     */
    private DataDispatcher dataManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_user_register);
        setTitle("注册", "", "", R.drawable.icon_back, 0);
        // Binding has to come before setOnClickListeners, because the @BindView fields are null
        // until then.
        ButterKnife.bind(this);
        setOnClickListeners(this, tvRegister, mBtnGetVerCode, mTvReadService);
        setDownTime();
        dataManager = new DataDispatcher(this, this);
    }

    /**
     * 设置倒计时的时钟
     */
    private void setDownTime() {
        // The listener is attached here, but counting starts only from downView.onStart after a
        // successful SENDCODE answer.
        downView = new WecomeDownView(60);
        downView.setCountDownTimerListener(new WecomeDownView.CountDownTimerListener() {
            @Override
            public void onFinish() {
                // Restores the button so a new code can be requested.
                mBtnGetVerCode.setFocusable(true);
                mBtnGetVerCode.setClickable(true);
                mBtnGetVerCode.setText("获取验证码");
                mBtnGetVerCode.setSelected(false);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Disabling focus and clicks on every tick stops the user from sending another
                // code during the countdown.
                mBtnGetVerCode.setFocusable(false);
                mBtnGetVerCode.setClickable(false);
                mBtnGetVerCode.setText("重新获取" + millisUntilFinished + "s");
                mBtnGetVerCode.setSelected(true);
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_get_verification_code:
                //发送验证码
                String phone2 = mEdPhoneNum.getText().toString();
                // A non-empty message means the number failed validation; here the raw, untrimmed
                // text is both checked and sent.
                String errorMsg = FormValidator.getInstance().getPhoneError(phone2);
                if (!TextUtils.isEmpty(errorMsg)) {
                    ToastUtils.showOnce(this, errorMsg);
                    return;
                }
                requestVerifyCode(phone2);
                break;
            case R.id.tv_service:
                WebNavigator.openWebPage(this, "蹓跶蹓跶服务条款协议", "http://app-server.example/DocService/Agreement");
                break;
            case R.id.tv_register:
                //注册
                String phone = mEdPhoneNum.getText().toString().trim();
                // Both fields are trimmed and must be non-empty before the format check, so each
                // problem gets its own toast.
                String code = mEdVerCode.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showOnce(this, "电话号码不能为空");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showOnce(this, "验证码不能为空");
                    return;
                }
                if (!CommonUtils.isPhoneNumber(phone)) {
                    ToastUtils.showOnce(mContext, "电话号码格式错误");
                    return;
                }
                // The keyboard is hidden before the loading overlay appears.
                KeyboardUtils.hideKeyboard(mEdPhoneNum, this);
                requestRegister(new PhoneLoginEntity(phone, code));
                break;
        }
    }

    private void requestVerifyCode(String phone) {
        DataRepeater repeater = new DataRepeater.Builder<>()
                .setData(new SendVerifyEntity(phone))
                .setUrl("https://api.example/api/UserAction/SendCode")
                .setName(TAG)
                .setCacheKey("SENDCODE").setRequestMethod(1)
                .setCacheEnabled(false)
                .build();
        dataManager.request(repeater);
    }

    /**
     * 手机号 + 验证码登录，新手机号由服务端建号
     */
    private void requestRegister(PhoneLoginEntity entity) {
        // Only this request shows the overlay; requestVerifyCode sends without one.
        LoadingView.showLoading(this);
        DataRepeater repeater = new DataRepeater.Builder<>()
                .setData(entity)
                .setUrl("https://api.example/api/UserAction/UserLogin")
                .setName(TAG)
                .setCacheKey("REGISTER").setRequestMethod(1)
                .setCacheEnabled(false)
                .build();
        dataManager.request(repeater);
    }

    private void requestUserinfo() {
        DataRepeater repeater = new DataRepeater.Builder<>()
                .setUrl("https://api.example/api/PersonalSystem/GetMyPersonalFirst")
                .setName(TAG)
                .setCacheKey("USERINFO").setRequestMethod(0)
                .setCacheEnabled(false)
                .build();
        dataManager.request(repeater);
    }

    @Override
    public void requestDone(DataRepeater repeater) {
        if (repeater.isSucceeded()) {
            // The cache keys set in the builders above are the only way to tell which request
            // answered, so a new request needs a matching key and a case here.
            switch (repeater.getCacheKey()) {
                case "SENDCODE":
                    ToastUtils.showOnce(this, "发送成功");
                    downView.onStart();
                    break;
                case "REGISTER":
                    SessionEntity session = GsonUtils.fromJson(repeater.getJson(),
                            new TypeToken<SessionEntity>() {
                            }.getType());
                    if (session != null) {
                        // The session is stored before the user info request is sent. The user id
                        // passes through StringUtils2.removeSpecialChars before it is bound as the
                        // push alias.
                        PreferenceStore.getInstance().setSession(session);
                        //绑定alias,参数是用户id
                        PushManager.getInstance().bindAlias(this, StringUtils2.removeSpecialChars(session.getUserid()));
                        requestUserinfo();
                    } else {
                        // A body that parses to null ends the chain with the overlay closed and no
                        // message.
                        LoadingView.dismissLoading();
                    }
                    break;
                case "USERINFO":
                    // Closed before parsing, so a null profile still leaves the page usable; in
                    // that case the page stays open with no result set.
                    LoadingView.dismissLoading();
                    UserinfoEntity user = GsonUtils.fromJson(repeater.getJson(),
                            new TypeToken<UserinfoEntity>() {
                            }.getType());
                    if (user != null) {
                        PreferenceStore.getInstance().setUserInfo(user);
                        ToastUtils.showOnce(this, "注册成功");
                        // RESULT_OK tells the caller that the session and the profile are both
                        // stored.
                        setResult(RESULT_OK);
                        finish();
                    }
                    break;
                default:
                    break;
            }
        } else {
            // Any failed request, the code request included, closes the overlay and shows the
            // server message.
            LoadingView.dismissLoading();
            ToastUtils.showOnce(this, repeater.getStatus().getMessage());
        }
    }
}
