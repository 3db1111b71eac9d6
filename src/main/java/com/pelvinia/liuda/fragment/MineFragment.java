/*
 * Shows the user's profile page: cover, avatar, nickname, level, coin count, four counters and a
 * grid of shortcuts. Each tap opens a screen, or shows a login prompt when isNeedLogin() is true.
 * onCreateViewExtend inflates and binds the layout and wires the views. onResumeExtend either
 * paints logged-out defaults or enables pull-down and requests fresh user info. The user-info and
 * sign-in requests both report to requestDone, keyed by cache key "USERINFO" or "SIGN", which
 * saves results to PreferenceStore and repaints from it; cacheEntity holds the last stored user
 * info shared by the click handlers and the sign-in result.
 */
package com.pelvinia.liuda.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.LoginActivity;
import com.pelvinia.liuda.activity.mine.ContactPersonActivity;
import com.pelvinia.liuda.activity.mine.ContactServiceActivity;
import com.pelvinia.liuda.activity.mine.HomePageActivity;
import com.pelvinia.liuda.activity.mine.LevelActivity;
import com.pelvinia.liuda.activity.mine.MallActivity;
import com.pelvinia.liuda.activity.mine.MyCollectionActivity;
import com.pelvinia.liuda.activity.mine.MyCurrencyActivity;
import com.pelvinia.liuda.activity.mine.MyDriverActivity;
import com.pelvinia.liuda.activity.mine.MyMicroMarketActivity;
import com.pelvinia.liuda.activity.mine.MyMissionActivity;
import com.pelvinia.liuda.activity.mine.MyOrderActivity;
import com.pelvinia.liuda.activity.mine.MyRedPacketActivity;
import com.pelvinia.liuda.activity.mine.MyTopicActivity;
import com.pelvinia.liuda.activity.mine.MyTravelActivity;
import com.pelvinia.liuda.activity.mine.NewsActivity;
import com.pelvinia.liuda.activity.mine.SettingActivity;
import com.pelvinia.liuda.adapter.MineHomeGvAdapter;
import com.pelvinia.liuda.datacenter.DataDispatcher;
import com.pelvinia.liuda.datacenter.DataRepeater;
import com.pelvinia.liuda.datacenter.RequestCallback;
import com.pelvinia.liuda.datacenter.StatusInfo;
import com.pelvinia.liuda.datacenter.storage.PreferenceStore;
import com.pelvinia.liuda.dialog.LoginDialog;
import com.pelvinia.liuda.dialog.SignSucceedDialog;
import com.pelvinia.liuda.fragment.base.BaseExtendFragment;
import com.pelvinia.liuda.model.SessionEntity;
import com.pelvinia.liuda.model.SignResultEntity;
import com.pelvinia.liuda.model.UserinfoEntity;
import com.pelvinia.liuda.utils.GsonUtils;
import com.pelvinia.liuda.utils.ImageLoader2;
import com.pelvinia.liuda.utils.ToastUtils;
import com.pelvinia.liuda.view.CustomGridView;
import com.pelvinia.liuda.view.LevelTagView;
import com.pelvinia.liuda.view.LoadingView;

/**
 * 我的
 */

public class MineFragment extends BaseExtendFragment
        implements View.OnClickListener, PullToRefreshLayout.OnPullListener, RequestCallback {

    /**
     * A pull-down on this layout calls onRefresh, which starts a user-info request; pull-down is
     * only switched on by onResumeExtend for a logged-in user.
     */
    @BindView(R.id.mRefreshLayout)
    PullToRefreshLayout mRefreshLayout;
    @BindView(R.id.iv_msg)
    ImageView ivMsg;
    @BindView(R.id.iv_remind)
    ImageView ivRemind;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.iv_portrait)
    ImageView ivPortrait;
    @BindView(R.id.tv_nickName)
    TextView tvNickName;
    @BindView(R.id.tv_signin)
    TextView tvSignin;
    @BindView(R.id.tv_coinCount)
    TextView tvCoinCount;
    @BindView(R.id.ll_travel)
    LinearLayout llTravel;
    @BindView(R.id.ll_topic)
    LinearLayout llTopic;
    @BindView(R.id.ll_market)
    LinearLayout llMarket;
    @BindView(R.id.ll_collect)
    LinearLayout llCollect;
    @BindView(R.id.tv_travel)
    TextView tvTravel;
    @BindView(R.id.tv_topic)
    TextView tvTopic;
    @BindView(R.id.tv_market)
    TextView tvMarket;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.mineGv)
    CustomGridView mineGv;
    @BindView(R.id.tv_service)
    TextView tvService;
    @BindView(R.id.tv_setting)
    TextView tvSetting;
    @BindView(R.id.levelView)
    LevelTagView levelView;
    /**
     * Reassigned from PreferenceStore by refreshUserView and refreshSignBtn; after a rewarded
     * sign-in it is changed in place and written back to the store.
     */
    private UserinfoEntity cacheEntity;
    /**
     * Replaced by a new dialog on every showLoginDialog call.
     */
    private LoginDialog loginDialog;

    /**
     * Uses the ButterKnife-bound fields, so it must run after bind in onCreateViewExtend.
     */
    private void addListener() {
        // Both pull directions start off; onResumeExtend enables pull-down when logged in and
        // refreshUserView's default branch disables it again.
        mRefreshLayout.setPullUpEnable(false);
        mRefreshLayout.setPullDownEnable(false);
        mRefreshLayout.setOnPullListener(this);

        ivPortrait.setOnClickListener(this);
        ivMsg.setOnClickListener(this);
        levelView.setOnClickListener(this);
        tvNickName.setOnClickListener(this);
        tvSignin.setOnClickListener(this);
        tvCoinCount.setOnClickListener(this);
        llTravel.setOnClickListener(this);
        llTopic.setOnClickListener(this);
        llMarket.setOnClickListener(this);
        llCollect.setOnClickListener(this);

        tvService.setOnClickListener(this);
        tvSetting.setOnClickListener(this);

        // The grid position is passed unchanged, so the case numbers in onClickShunt depend on the
        // item order of MineHomeGvAdapter.
        mineGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onClickShunt(position);
            }
        });
    }

    private void initView() {
        tvSignin.setClickable(false);
        MineHomeGvAdapter adapter = new MineHomeGvAdapter(getActivity());
        mineGv.setAdapter(adapter);
    }

    /**
     * Positions 0 to 5 each open one screen when no login is needed and show the login dialog
     * otherwise; any other position does nothing.
     */
    private void onClickShunt(int position) {
        switch (position) {
            case 0://商城
                if (!isNeedLogin()) {
                    openActivity(MallActivity.class);
                } else {
                    showLoginDialog();
                }
                break;
            case 1://我的订单
                if (!isNeedLogin()) {
                    openActivity(MyOrderActivity.class);
                } else {
                    showLoginDialog();
                }
                break;
            case 2://我的红包
                if (!isNeedLogin()) {
                    openActivity(MyRedPacketActivity.class);
                } else {
                    showLoginDialog();
                }
                break;
            case 3://我的任务
                if (!isNeedLogin()) {
                    openActivity(MyMissionActivity.class);
                } else {
                    showLoginDialog();
                }
                break;
            case 4://我的车主
                if (!isNeedLogin()) {
                    openActivity(MyDriverActivity.class);
                } else {
                    showLoginDialog();
                }
                break;
            case 5://我的联系人
                if (!isNeedLogin()) {
                    openActivity(ContactPersonActivity.class);
                } else {
                    showLoginDialog();
                }
                break;
        }
    }

    /**
     * Picks one of three button states: logged out gives the grey background with "签到", logged in
     * and already signed gives grey with "已签到", logged in and not signed gives orange with "签到".
     */
    private void refreshSignBtn(boolean painted) {
        if (isNeedLogin()) {
            tvSignin.setBackgroundResource(R.drawable.bg_black3);
            tvSignin.setText("签到");
        } else {
            if (painted) {
                tvSignin.setBackgroundResource(R.drawable.bg_black3);
                tvSignin.setText("已签到");
            } else {
                tvSignin.setBackgroundResource(R.drawable.bg_btn_orange);
                tvSignin.setText("签到");
            }
        }
        // Rereads user info from the store so the coin text shows the value just saved by
        // requestDone; a stored currency of 120 shows "蹓跶币: 120".
        if (!isNeedLogin()) {
            cacheEntity = PreferenceStore.getInstance().getUserInfo();
            String tv = "蹓跶币: " + cacheEntity.getCurrency();
            tvCoinCount.setText(tv);
        }
    }

    @SuppressLint("SetTextI18n")
    private void refreshUserView() {
        // Fills every field from the stored user info; if the store returns null or the fragment
        // has no activity, the else branch shows default images, the login prompt text and zero
        // counts.
        cacheEntity = PreferenceStore.getInstance().getUserInfo();
        // The activity is needed as the context for both image loads below.
        if (cacheEntity != null && getActivity() != null) {
            ivRemind.setVisibility(cacheEntity.isMessage() ? View.VISIBLE : View.GONE);
            levelView.setVisibility(View.VISIBLE);
            ImageLoader2.loadBgImage(getActivity(), cacheEntity.getCoverMapUrl(), ivBg);
            ImageLoader2.loadRecImage(getActivity(), cacheEntity.getHeadUrl(), ivPortrait);
            tvNickName.setText(cacheEntity.getNickName());
            // The level view is made visible here because the default branch hides it with
            // INVISIBLE, keeping its space in the layout.
            levelView.setLevel(cacheEntity.getLevelName(), cacheEntity.getLevel());
            refreshSignBtn(cacheEntity.isSign());
            tvTravel.setText(String.valueOf(cacheEntity.getTravelCount()));
            tvTopic.setText(String.valueOf(cacheEntity.getTopicCount()));
            tvMarket.setText(String.valueOf(cacheEntity.getMicroMarketCount()));
            tvMarket.setText(String.valueOf(cacheEntity.getMicroMarketCount()));
            tvCollect.setText(String.valueOf(cacheEntity.getCollectionCount()));
        } else {
            ivRemind.setVisibility(View.GONE);
            ivBg.setImageResource(R.drawable.bg_default_mine);
            ivPortrait.setImageResource(R.drawable.icon_default_1_1);
            tvNickName.setText("登录/注册");
            levelView.setVisibility(View.INVISIBLE);
            refreshSignBtn(false);
            tvCoinCount.setText("蹓跶币: 0");
            tvTravel.setText("0");
            tvTopic.setText("0");
            tvMarket.setText("0");
            tvMarket.setText("0");
            tvCollect.setText("0");
            // With no user info there is nothing to refresh, so pull-down is turned off until
            // onResumeExtend enables it again.
            mRefreshLayout.setPullDownEnable(false);
        }
    }

    private void requestRefeshUserinfo() {

        // Caching is off and the fragment is passed as the callback, so the server reply is
        // handled by the "USERINFO" case in requestDone.
        DataRepeater requestUserinfo = new DataRepeater.Builder<>()
                .setUrl("https://api.app.example/api/PersonalSystem/GetMyPersonalFirst")
                .setName(TAG).setCacheKey("USERINFO").setRequestMethod(0)
                .setCacheEnabled(Boolean.valueOf(false)).build();

        new DataDispatcher(getActivity(), this).request(requestUserinfo);
    }

    private void requestSign() {

        // The loading view shown here is dismissed at the top of requestDone, on success and
        // failure alike.
        LoadingView.showLoading(getActivity());

        // The "SIGN" cache key routes the reply to the sign-in case in requestDone.
        DataRepeater reqRepeater = new DataRepeater.Builder<>()
                .setUrl("https://api.app.example/api/PersonalSystem/Sign")
                .setName(TAG).setCacheKey("SIGN").setRequestMethod(1)
                .setCacheEnabled(Boolean.valueOf(false)).build();

        new DataDispatcher(getActivity(), this).request(reqRepeater);
    }

    private void showLoginDialog() {
        // Confirming in the dialog opens LoginActivity; the listener is attached after show,
        // before any user input can reach it.
        loginDialog = new LoginDialog(getActivity());
        loginDialog.show();
        loginDialog.setOnLoginListener(new LoginDialog.LoginDialogListener() {
            @Override
            public void onLogin() {
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Shows the parsed sign-in result; it is called only for a rewarded sign-in.
     */
    private void showSignDialog(SignResultEntity entity) {
        SignSucceedDialog dialog = new SignSucceedDialog(getActivity());
        dialog.setInitValue(entity);
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        // Most targets need login and otherwise fall back to the login dialog; the nickname
        // instead opens LoginActivity directly, and settings open with no login check.
        switch (v.getId()) {
            case R.id.iv_portrait:
                if (isNeedLogin()) {
                    showLoginDialog();
                } else {
                    openActivity(HomePageActivity.class);
                }
                break;
            case R.id.levelView:
                if (!isNeedLogin()) {
                    openActivity(LevelActivity.class);
                } else {
                    showLoginDialog();
                }
                break;
            case R.id.iv_msg:
                if (isNeedLogin()) {
                    showLoginDialog();
                } else {
                    // Nothing happens on a tap before user info has been loaded; otherwise the
                    // value of isMessageNotifyUrl is passed to NewsActivity under the key
                    // "requestUrl".
                    if (cacheEntity != null) {
                        Intent intent = new Intent(getActivity(), NewsActivity.class);
                        intent.putExtra("requestUrl", cacheEntity.isMessageNotifyUrl());
                        startActivity(intent);
                    }
                }
                break;
            case R.id.tv_signin:
                if (!isNeedLogin()) {
                    // Skips the request once the cached info says the user has signed, so taps
                    // after a successful sign-in send nothing.
                    if (!cacheEntity.isSign())//没有签到才请求
                        requestSign();
                } else {
                    showLoginDialog();
                }
                break;
            case R.id.tv_coinCount:
                if (!isNeedLogin()) {
                    openActivity(MyCurrencyActivity.class);
                } else {
                    showLoginDialog();
                }
                break;
            case R.id.ll_travel:
                if (!isNeedLogin()) {
                    // The travel and topic screens get the session user's id and nickname; the
                    // market screen below gets only the id.
                    SessionEntity session = PreferenceStore.getInstance().getSession();
                    Intent intent = new Intent(getActivity(), MyTravelActivity.class);
                    intent.putExtra("id",session.getUserid());
                    intent.putExtra("name",session.getNickName());
                    getActivity().startActivity(intent);

                } else {
                    showLoginDialog();
                }
                break;
            case R.id.ll_topic:
                if (!isNeedLogin()) {
                    SessionEntity session = PreferenceStore.getInstance().getSession();
                    Intent intent = new Intent(getActivity(), MyTopicActivity.class);
                    intent.putExtra("id", session.getUserid());
                    intent.putExtra("name", session.getNickName());
                    getActivity().startActivity(intent);
                } else {
                    showLoginDialog();
                }
                break;
            case R.id.ll_market:
                if (!isNeedLogin()) {
                    SessionEntity session = PreferenceStore.getInstance().getSession();
                    Intent intent = new Intent(getActivity(), MyMicroMarketActivity.class);
                    intent.putExtra("id", session.getUserid());
                    getActivity().startActivity(intent);
                } else {
                    showLoginDialog();
                }
                break;
            case R.id.ll_collect:
                if (!isNeedLogin()) {
                    openActivity(MyCollectionActivity.class);
                } else {
                    showLoginDialog();
                }
                break;
            case R.id.tv_nickName:
                if (isNeedLogin()) {
                    openActivity(LoginActivity.class);
                } else {
                    openActivity(HomePageActivity.class);
                }
                break;
            case R.id.tv_service:
                if (!isNeedLogin()) {
                    openActivity(ContactServiceActivity.class);
                } else {
                    showLoginDialog();
                }
                break;
            case R.id.tv_setting:
                openActivity(SettingActivity.class);
                break;
        }
    }

    @Override
    protected void onCreateViewExtend(Bundle savedInstanceState) {
        super.onCreateViewExtend(savedInstanceState);
        // FLAG_TRANSLUCENT_STATUS exists from API 19; it is set on the host activity's window, so
        // it affects the whole activity, not just this fragment.
        if (Build.VERSION.SDK_INT >= 19) {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // The layout must be set before binding, and binding before initView and addListener,
        // which use the bound fields.
        setContentView(R.layout.fragment_mine);
        ButterKnife.bind(this, getContentView());
        initView();
        addListener();
    }

    /**
     * Left empty because pull-up is disabled in addListener and never enabled.
     */
    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

    }

    /**
     * Each pull-down sends one user-info request; the layout is told to finish in requestDone.
     */
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        requestRefeshUserinfo();
    }

    @Override
    public void onResumeExtend() {
        super.onResumeExtend();
        // Runs on every resume: logged out repaints defaults at once; logged in keeps the current
        // view until the server replies, and only requests when the fragment is visible.
        if (isNeedLogin()) {
            refreshUserView();
        } else {
            mRefreshLayout.setPullDownEnable(true);
            if (isVisible())
                requestRefeshUserinfo();
        }
    }

    /**
     * Handles replies for both request kinds by cache key; a failed reply of either kind shows the
     * server's status message.
     */
    @Override
    public void requestDone(DataRepeater repeater) {
        LoadingView.dismissLoading();
        if (repeater.isSucceeded()) {
            switch (repeater.getCacheKey()) {
                case "USERINFO"://请求“我的”首页
                    UserinfoEntity entity = GsonUtils.fromJson(repeater.getJson(),
                            new TypeToken<UserinfoEntity>() {
                            }.getType());
                    // Finishes the refresh layout with code 0 even when parsing yields null, so
                    // the pull animation stops after every successful user-info reply; the failure
                    // branch passes 1.
                    mRefreshLayout.refreshFinish(0);//结束下拉刷新
                    // A null result leaves both the stored info and the screen as they were.
                    if (entity != null) {
                        PreferenceStore.getInstance().setUserInfo(entity);//保存用户数据
                        refreshUserView();
                    }
                    break;
                case "SIGN"://签到
                    SignResultEntity signResultEntity = GsonUtils.fromJson(repeater.getJson(),
                            new TypeToken<SignResultEntity>() {
                            }.getType());
                    // A rewarded sign-in adds the reward to the cached coins, for example 120 plus
                    // 5 gives 125, marks the user signed, saves, repaints the button and coin
                    // text, then shows the dialog; a non-rewarded result changes nothing.
                    if (signResultEntity.isReward()) {//签到成功，累加获得的币
                        int currency = cacheEntity.getCurrency() + signResultEntity.getCurrency();
                        cacheEntity.setCurrency(currency);
                        cacheEntity.setSign(true);
                        PreferenceStore.getInstance().setUserInfo(cacheEntity);
                        refreshSignBtn(true);
                        showSignDialog(signResultEntity);
                    }
                    break;
            }
        } else {
            LoadingView.dismissLoading();
            // Only user-info requests finish the refresh layout here; a failed sign-in only shows
            // the message.
            if ("USERINFO".equals(repeater.getCacheKey()))
                mRefreshLayout.refreshFinish(1);//结束下拉刷新
            StatusInfo statusInfo = repeater.getStatus();
            // The message comes from the repeater's StatusInfo and is shown as a toast through
            // ToastUtils.showOnce.
            ToastUtils.showOnce(getActivity(), statusInfo.getMessage());
        }
    }
}
