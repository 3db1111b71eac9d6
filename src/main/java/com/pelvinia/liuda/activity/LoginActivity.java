/*
 * Drives sign-in by phone number plus SMS code or by a social account, then chains server calls
 * until the user is loaded and the screen closes with a result. Each request is a DataRepeater
 * tagged with a cache key and handed to the one DataDispatcher, and requestDone switches on that
 * key to pick the next step. Phone and social sign-in reach PHONE_LOGIN or SSO_LOGIN, which saves
 * the session, binds a push alias and asks for USERINFO. That step saves the user, sets isSucceed
 * and asks for CONFIG, which stores the first-launch flag, notifies login observers and finishes.
 * A successful registration joins the chain at CONFIG.
 */
package com.pelvinia.liuda.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.igexin.sdk.PushManager;
import com.pelvinia.liuda.LiuDaApplication;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.datacenter.DataDispatcher;
import com.pelvinia.liuda.datacenter.DataRepeater;
import com.pelvinia.liuda.datacenter.RequestCallback;
import com.pelvinia.liuda.datacenter.storage.PreferenceStore;
import com.pelvinia.liuda.interfaces.ShareCallback;
import com.pelvinia.liuda.model.GatherDataEntity;
import com.pelvinia.liuda.model.SessionEntity;
import com.pelvinia.liuda.model.UserinfoEntity;
import com.pelvinia.liuda.model.request.PhoneLoginEntity;
import com.pelvinia.liuda.model.request.SendVerifyEntity;
import com.pelvinia.liuda.model.request.SsoLoginEntity;
import com.pelvinia.liuda.observer.LoginResultObserverManage;
import com.pelvinia.liuda.utils.AppInstallUtils;
import com.pelvinia.liuda.utils.CommonUtils;
import com.pelvinia.liuda.utils.FormValidator;
import com.pelvinia.liuda.utils.GsonUtils;
import com.pelvinia.liuda.utils.KeyboardUtils;
import com.pelvinia.liuda.utils.StringUtils2;
import com.pelvinia.liuda.utils.ToastUtils;
import com.pelvinia.liuda.utils.log.Logger2;
import com.pelvinia.liuda.utils.thirdparty.SocialLoginHelper;
import com.pelvinia.liuda.view.CustomTextView;
import com.pelvinia.liuda.view.LoadingView;
import com.pelvinia.liuda.view.timeview.WecomeDownView;

/**
 * 登录页面
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, RequestCallback, ShareCallback {

    private static final String TAG = "LoginActivity";
    /**
     * Request code for the registration screen; onActivityResult matches on it to continue to the
     * config step after a sign-up.
     */
    private static final int REGISTER = 9;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.edt_phone_num)
    EditText mEdPhoneNum;
    @BindView(R.id.edt_verification_code)
    EditText mEdVerCode;
    @BindView(R.id.tv_register)
    TextView mTvGoRegister;
    @BindView(R.id.btn_get_verification_code)
    Button mBtnGetVerCode;
    @BindView(R.id.img_weixin)
    ImageView mIvWeiXin;
    @BindView(R.id.img_weibo)
    ImageView mIvWeiBo;
    @BindView(R.id.img_qq)
    ImageView mIvQq;
    /**
     * Set once user info has been saved or registration returned OK; finish reads it to choose the
     * result code sent back to the caller.
     */
    private boolean isSucceed = false;
    /**
     * Countdown for the verification-code button, created in initData and started only after
     * SENDCODE succeeds.
     */
    private WecomeDownView downView;
    /**
     * Dispatcher for every request below; replies come back through requestDone and are told apart
     * by cache key.
     */
    private DataDispatcher dataManager;
    @BindView(R.id.tv_login)
    CustomTextView tvLogin;
    /**
     * Chosen social provider (1 WeChat, 2 Weibo, 3 QQ), set just before authorization so onSuccess
     * can pick the sync URL; stays -1 until a provider icon is tapped.
     */
    private int mLoginType = -1;
    /**
     * Read from the launching intent and passed on unchanged to the registration screen.
     */
    private boolean isJianghu;

    /**
     * 根据不同的登录类型拿到不同的url
     *
     * @return url
     */
    private String getRequestUrl(int loginType) {
        String url = "";
        // Maps mLoginType to the provider's sync endpoint; tapping the Weibo icon sets 2 and
        // selects the Weibo URL, while any value outside 1 to 3, including the initial -1, leaves
        // the empty string.
        switch (loginType) {
            case 1:
                url = "https://api.example/api/UserAction/WeChatThridLoad";
                break;
            case 2:
                url = "https://api.example/api/UserAction/WeiboThridLoad";
                break;
            case 3:
                url = "https://api.example/api/UserAction/QQThridLoad";
                break;
            default:
                break;
        }
        return url;
    }

    private void initData() {
        setDownTime();
        isJianghu = getIntent().getBooleanExtra("isJianghu", false);

        // This activity is both context and callback; every request method relies on this field,
        // so it must exist before the first request is sent.
        dataManager = new DataDispatcher(this, this);

    }

    private void requestConfigInfo() {
        // Last request in the login chain; its CONFIG reply closes the screen, so it is sent only
        // after the session and user are stored.
        DataRepeater repeater = new DataRepeater.Builder<>()
                .setUrl("https://api.example/api/Lake/FirstLake")
                .setName(TAG)
                .setCacheKey("CONFIG")
                .setRequestMethod(1)
                .setCacheEnabled(false)
                .build();
        dataManager.request(repeater);
    }

    private void requestSSOLogin(String url, SsoLoginEntity entity) {
        // The loading overlay shown here stays up across the SSO, USERINFO and CONFIG replies and
        // is closed by whichever step ends or breaks the chain.
        LoadingView.showLoading(this);
        DataRepeater repeater = new DataRepeater.Builder<>()
                .setData(entity)
                .setUrl(url)
                .setName(TAG)
                .setCacheKey("SSO_LOGIN").setRequestMethod(1)
                .setCacheEnabled(false)
                .build();
        dataManager.request(repeater);
    }

    private void requestUserinfo() {
        // Sent only after the session has been saved in the SSO_LOGIN/PHONE_LOGIN branch, since
        // this request carries no data of its own.
        DataRepeater repeater = new DataRepeater.Builder<>()
                .setUrl("https://api.example/api/PersonalSystem/GetMyPersonalFirst")
                .setName(TAG)
                .setCacheKey("USERINFO").setRequestMethod(0)
                .setCacheEnabled(false)
                .build();
        dataManager.request(repeater);
    }

    /**
     * 设置倒计时的时钟
     */
    @SuppressLint("SetTextI18n")
    private void setDownTime() {
        // 60 is the countdown length given to the view; the listener locks the button while it
        // ticks and restores it on finish.
        downView = new WecomeDownView(60);
        downView.setCountDownTimerListener(new WecomeDownView.CountDownTimerListener() {
            @Override
            public void onFinish() {
                mBtnGetVerCode.setFocusable(true);
                mBtnGetVerCode.setClickable(true);
                mBtnGetVerCode.setText("获取验证码");
                mBtnGetVerCode.setSelected(false);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Making the button non-clickable and selected during the countdown blocks repeat
                // code requests until onFinish re-enables it.
                mBtnGetVerCode.setFocusable(false);
                mBtnGetVerCode.setClickable(false);
                mBtnGetVerCode.setText("重新获取" + millisUntilFinished + "s");
                mBtnGetVerCode.setSelected(true);
            }
        });
    }

    @Override
    public void finish() {
        // Every exit, including the back icon and the CONFIG step, passes through here, so the
        // caller gets RESULT_OK only when isSucceed was set.
        if (isSucceed) {
            setResult(RESULT_OK, new Intent());
        } else {
            setResult(RESULT_CANCELED);
        }
        super.finish();
    }

    @Override
    public void onCancel() {
        // Called when the user backs out of social authorization; the loading view shown at the
        // icon tap is closed here because no login reply will follow.
        LoadingView.dismissLoading();
        ToastUtils.showOnce(this, "取消了登录");
    }

    @OnClick
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_get_verification_code:
                //发送验证码
                String phone2 = mEdPhoneNum.getText().toString();
                String errorMsg = FormValidator.getInstance().getPhoneError(phone2);
                if (!TextUtils.isEmpty(errorMsg)) {
                    ToastUtils.showOnce(this, errorMsg);
                    return;
                }
                requestVerifyCode(phone2);
                break;
            case R.id.tv_register:
                Log.e("TAG", "----" + isJianghu);
                Intent intent = new Intent(getBaseContext(), UserRegisterActivity.class);
                intent.putExtra("isJianghu", isJianghu);
                // Launched for a result so a successful sign-up can resume the login chain in
                // onActivityResult.
                startActivityForResult(intent, REGISTER);
                //注册界面
                break;
            case R.id.tv_login:
                //登录
                String phone = mEdPhoneNum.getText().toString().trim();
                String code = mEdVerCode.getText().toString().trim();
                // Checks run in order (empty phone, empty code, phone format) and the first
                // failure shows its toast and returns without sending anything.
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
                //隐藏键盘
                KeyboardUtils.hideKeyboard(mEdPhoneNum, this);
                // The PHONE_LOGIN reply continues in requestDone.
                requestPhoneLogin(new PhoneLoginEntity(phone, code));
                break;
            case R.id.img_weixin:
                //微信
                if (!AppInstallUtils.isWeixinInstalled(this)) {
                    ToastUtils.showOnce(this, "您还没有安装微信客户端");
                } else {
                    LoadingView.showLoading(this);
                    // mLoginType must be set before authorize, because onSuccess uses it to choose
                    // the sync URL.
                    mLoginType = 1;
                    SocialLoginHelper.authorize(this, 1111, this);
                }
                break;
            case R.id.img_weibo:
                //微博
                if (!AppInstallUtils.isWeiboInstalled(this)) {
                    ToastUtils.showOnce(this, "您还没有安装新浪微博客户端");
                } else {
                    LoadingView.showLoading(this);
                    mLoginType = 2;
                    SocialLoginHelper.authorize(this, 1113, this);
                }
                break;
            case R.id.img_qq:
                //qq
                if (!AppInstallUtils.isQQInstalled(this)) {
                    ToastUtils.showOnce(this, "您还没有安装QQ客户端");
                } else {
                    LoadingView.showLoading(this);
                    mLoginType = 3;
                    SocialLoginHelper.authorize(this, 1112, this);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        LiuDaApplication.getInstance().addActivity(this);
        // Binding must come before setOnClickListeners, which attaches to the bound fields, and
        // initData then creates the dispatcher every click handler needs.
        ButterKnife.bind(this);
        setOnClickListeners(this, ivBack, mBtnGetVerCode, mTvGoRegister, tvLogin, mIvWeiXin, mIvWeiBo, mIvQq);
        initData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 注册成功(已保存session和用户信息)后走与登录相同的最后一步
        if (requestCode == REGISTER && resultCode == RESULT_OK) {
            // isSucceed is set before the config request so the finish triggered by its CONFIG
            // reply reports RESULT_OK.
            isSucceed = true;
            requestConfigInfo();
        }
    }

    @Override
    public void onError(String message) {
        // Authorization failed; only the loading view and a generic toast are handled, and
        // mLoginType keeps its last value.
        LoadingView.dismissLoading();
        ToastUtils.showOnce(this, "登录异常");
    }

    @Override
    public void onSuccess(String accessToken, String uId, String nickName, String avatarUrl) {
        Logger2.logMessage("nova test " + "第三方登录>>>" + "uId:" + uId);
        /*根据类型,同步到服务器*/

        SsoLoginEntity entity = new SsoLoginEntity(uId, accessToken, nickName, avatarUrl);
        // The provider identity is wrapped in an SsoLoginEntity and posted to the URL picked by
        // the mLoginType set at the icon tap; the reply arrives as SSO_LOGIN.
        String requestUrl = getRequestUrl(mLoginType);

        Logger2.logMessage("nova test " + "第三方登录同步的url>>>" + "requestUrl" + requestUrl);
        requestSSOLogin(requestUrl, entity);

    }


    @Override
    public void requestDone(DataRepeater repeater) {
        // Responses are dispatched by cache key only when isSucceeded() is true; any other
        // response dismisses the loading view and toasts the status message instead.
        if (repeater.isSucceeded()) {
            switch (repeater.getCacheKey()) {
                case "SENDCODE":
                    ToastUtils.showOnce(this, "发送成功");
                    // Starting the countdown only after the server confirms keeps the button
                    // usable when sending fails.
                    downView.onStart();
                    break;
                case "CONFIG":
                    LoadingView.dismissLoading();
                    // If parsing yields null the first-launch flag is left untouched, but
                    // observers are still told login succeeded and the screen still closes.
                    GatherDataEntity gatherDataEntity = GsonUtils.fromJson(repeater.getJson(),
                            new TypeToken<GatherDataEntity>() {
                            }.getType());
                    //存到本地
                    if (gatherDataEntity != null) {
                        PreferenceStore.getInstance().setFirstLaunch(gatherDataEntity.isFirst());
                    }

                    LoginResultObserverManage.getInstance().loginSucceed();//登录成功的标志
                    LoadingView.dismissLoading();
                    finish();
                    break;
                case "SSO_LOGIN":
                // Both login routes return the same session shape, so they share one branch.
                case "PHONE_LOGIN":
                    SessionEntity loginEntity = GsonUtils.fromJson(repeater.getJson(),
                            new TypeToken<SessionEntity>() {
                            }.getType());
                    if (loginEntity != null) {
                        PreferenceStore.getInstance().setSession(loginEntity);
                        //绑定alias,参数是用户id
                        String alias = StringUtils2.removeSpecialChars(loginEntity.getUserid());
                        PushManager.getInstance().bindAlias(this, alias);
                        //拿到user
                        requestUserinfo();
                    } else {
                        // A null session ends the chain here with no toast, leaving the user on
                        // this screen.
                        LoadingView.dismissLoading();
                    }
                    break;
                case "USERINFO":
                    UserinfoEntity user = GsonUtils.fromJson(repeater.getJson(),
                            new TypeToken<UserinfoEntity>() {
                            }.getType());
                    if (user != null) {
                        // isSucceed is set before the config request so the later finish reports
                        // success.
                        isSucceed = true;
                        //存到本地
                        PreferenceStore.getInstance().setUserInfo(user);
                        requestConfigInfo();
                    } else {
                        LoadingView.dismissLoading();
                    }
                    break;
                default:
                    break;
            }
        } else {
            // A failure at any step, including SENDCODE, lands here; the countdown is not started
            // and the chain stops.
            LoadingView.dismissLoading();
            ToastUtils.showOnce(this, repeater.getStatus().getMessage());
        }
    }

    public void requestPhoneLogin(PhoneLoginEntity entity) {
        // The loading view shown here is closed in requestDone on failure, on a null parse, or at
        // the final CONFIG step.
        LoadingView.showLoading(this);
        DataRepeater repeater = new DataRepeater.Builder<>()
                .setData(entity)
                .setUrl("https://api.example/api/UserAction/UserLogin")
                .setName(TAG)
                .setCacheKey("PHONE_LOGIN").setRequestMethod(1)
                .setCacheEnabled(false)
                .build();
        dataManager.request(repeater);
    }

    public void requestVerifyCode(String phone) {
        // No loading view for this request; success shows a toast and starts the countdown.
        SendVerifyEntity sendVerifyEntity = new SendVerifyEntity(phone);
        DataRepeater repeater = new DataRepeater.Builder<>()
                .setData(sendVerifyEntity)
                .setUrl("https://api.example/api/UserAction/SendCode")
                .setName(TAG)
                .setCacheKey("SENDCODE").setRequestMethod(1)
                .setCacheEnabled(false)
                .build();
        dataManager.request(repeater);
    }
}
