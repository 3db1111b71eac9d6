/*
 * Hosts the four-tab home screen. A non-swiping pager holds one fragment per tab. The tab click
 * handlers move the pager, clear every tab with reset, then highlight and animate one tab with
 * selectTab, which records currentIndex. preIndex remembers the tab being left, so a login opened
 * from the jianghu tab that ends without success brings the user back to it through
 * toHomeActivity, while a successful login lands on tab 2. Launch extras read in onCreate and
 * onNewIntent choose a follow-up action through showViewType. The nickname dialog sends a modify
 * request with this activity as callback, and requestDone writes the name into stored user info.
 */
package com.pelvinia.liuda.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.jianghu.JianghuPreviewActivity;
import com.pelvinia.liuda.datacenter.DataRepeater;
import com.pelvinia.liuda.datacenter.DataDispatcher;
import com.pelvinia.liuda.datacenter.RequestCallback;
import com.pelvinia.liuda.datacenter.StatusInfo;
import com.pelvinia.liuda.datacenter.storage.PreferenceStore;
import com.pelvinia.liuda.dialog.NicenameWriteDialog;
import com.pelvinia.liuda.fragment.AWDFragment;
import com.pelvinia.liuda.fragment.JiangHuFragment;
import com.pelvinia.liuda.fragment.LiudaFragment;
import com.pelvinia.liuda.fragment.MineFragment;
import com.pelvinia.liuda.fragment.base.BaseExtendFragment;
import com.pelvinia.liuda.function.autoinstall.UpdateHelper;
import com.pelvinia.liuda.function.autoinstall.callback.UpdateCallback;
import com.pelvinia.liuda.model.CheckedVersionEntity;
import com.pelvinia.liuda.model.PushMessageEntity;
import com.pelvinia.liuda.model.UserinfoEntity;
import com.pelvinia.liuda.model.mine.ModifyUserParam;
import com.pelvinia.liuda.utils.IntentRouter;
import com.pelvinia.liuda.utils.ToastUtils;
import com.pelvinia.liuda.utils.StatusBarUtils;
import com.pelvinia.liuda.utils.StringUtils2;
import com.pelvinia.liuda.view.LoadingView;
import com.pelvinia.liuda.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */
public class HomeActivity extends BaseActivity implements RequestCallback {

    /**
     * Request code for the login screen started from the jianghu tab; onActivityResult acts only
     * on results that carry it.
     */
    private static final int TOLOGIN = 8;
    @BindView(R.id.iv_tab_liuda)
    ImageView iv_tab_liuda;
    @BindView(R.id.iv_tab_awd)
    ImageView iv_tab_awd;
    @BindView(R.id.iv_tab_jianghu)
    ImageView iv_tab_jianghu;
    @BindView(R.id.iv_tab_mine)
    ImageView iv_tab_mine;
    @BindView(R.id.tv_tab_liuda)
    TextView tv_tab_liuda;
    @BindView(R.id.tv_tab_awd)
    TextView tv_tab_awd;
    @BindView(R.id.tv_tab_jianghu)
    TextView tv_tab_jianghu;
    @BindView(R.id.tv_tab_mine)
    TextView tv_tab_mine;
    @BindView(R.id.vp)
    NoScrollViewPager vp;

    /**
     * Pages in tab order: index 0 liuda, 1 AWD, 2 jianghu, 3 mine; the same indices drive
     * selectTab and the pager.
     */
    private List<BaseExtendFragment> mFragments;

    private FragmentPagerAdapter mAdapter;

    private int preIndex = 0; //登录返回时界面跳转使用

    /**
     * Written by selectTab and by the failure path of toHomeActivity; the liuda, AWD and mine
     * handlers compare against it to ignore a tap on the tab already shown.
     */
    private int currentIndex = 0; //当前index

    /**
     * Set before the modify request is sent, so requestDone can copy it into stored user info once
     * the server accepts it.
     */
    private String mNickName; //保存昵称


    /**
     * Runs on the looper of the thread that created the activity, so the restart is posted and
     * happens after onActivityResult has returned. A what of 0 means login succeeded and -1 means
     * it did not.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                //未登录成功
                case -1:
                    toHomeActivity(false);
                    break;
                //登录成功
                case 0:
                    toHomeActivity(true);
                    break;
            }
        }
    };

    /**
     * 检查版本信息
     */
    private void checkoutVersion() {
        // Runs the update check with the no-dialog check type; the callback ignores its result.
        UpdateHelper.getInstance().setCheckType(UpdateHelper.CheckType.check_no_Dialog).setUpdateCallback(false, new UpdateCallback() {
            @Override
            public void Update(boolean hasNewVersion, CheckedVersionEntity info) {

            }
        }).check(this);
    }


    /**
     * 构建修改资料的参数
     */
    private ModifyUserParam getModifyParam(String nickname) {
        // Starts from the stored user info, so the request resends the current gender, cover,
        // phone and head image alongside the new nickname.
        UserinfoEntity userInfo = PreferenceStore.getInstance().getUserInfo();
        ModifyUserParam param = new ModifyUserParam.Builder()
                .setNickName(nickname)
                .setGender(userInfo.getGender())
                .setCoverMapUrl(userInfo.getCoverMapUrl())
                .setPhone(userInfo.getPhone())
                .setHeadUrl(userInfo.getHeadUrl())
                .build();
        return param;
    }

    private void initView() {
        mFragments = new ArrayList<>();
        mFragments.add(new LiudaFragment());
        mFragments.add(new AWDFragment());
        mFragments.add(new JiangHuFragment());
        mFragments.add(new MineFragment());

        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }
        };
        vp.setAdapter(mAdapter);
        // A limit of 4 covers the other three pages from any position, so none of the four
        // fragments is torn down when switching tabs.
        vp.setOffscreenPageLimit(4);
        // The pager and the tab bar both start on index 1, the AWD tab.
        vp.setCurrentItem(1);
        selectTab(1);
    }

    /**
     * 发送昵称修改请求
     */
    private void requestModifyInfo(ModifyUserParam param) {
        // Passing this as the callback routes the result to requestDone; caching is off, so each
        // nickname change reaches the server.
        new DataDispatcher(this, this)
                .request(new DataRepeater.Builder<>()
                        .setData(param)
                        .setUrl("http://api.example/api/UserAction/ModifyAppUser")
                        .setName(TAG)
                        .setCacheKey("USER_MODIFY")
                        .setRequestMethod(1)
                        .setCacheEnabled(false)
                        .build());
    }

    /**
     * Puts every tab back to its idle icon and black label; callers run it before selectTab so
     * that only one tab stays highlighted.
     */
    private void reset() {
        iv_tab_liuda.setImageResource(R.mipmap.tab_liuda_false);
        iv_tab_awd.setImageResource(R.mipmap.tab_awd_false);
        iv_tab_jianghu.setImageResource(R.mipmap.tab_jianghu_false);
        iv_tab_mine.setImageResource(R.mipmap.tab_mine_false);

        tv_tab_liuda.setTextColor(Color.parseColor("#000000"));
        tv_tab_awd.setTextColor(Color.parseColor("#000000"));
        tv_tab_jianghu.setTextColor(Color.parseColor("#000000"));
        tv_tab_mine.setTextColor(Color.parseColor("#000000"));
    }

    private void selectTab(int i) {
        // Each case swaps in an animation resource and casts the resulting drawable, so that
        // resource must be an animation list. For example, index 2 colors the jianghu label, loads
        // its animation and starts it.
        AnimationDrawable animationDrawable = null;
        switch (i) {
            case 0:
                tv_tab_liuda.setTextColor(Color.parseColor("#faaa3c"));
                iv_tab_liuda.setImageResource(R.drawable.tab_liuda_animation);
                animationDrawable = (AnimationDrawable) iv_tab_liuda.getDrawable();
                break;
            case 1:
                tv_tab_awd.setTextColor(Color.parseColor("#faaa3c"));
                iv_tab_awd.setImageResource(R.drawable.tab_awd_animation);
                animationDrawable = (AnimationDrawable) iv_tab_awd.getDrawable();
                break;
            case 2:
                tv_tab_jianghu.setTextColor(Color.parseColor("#faaa3c"));
                iv_tab_jianghu.setImageResource(R.drawable.tab_jianghu_animation);
                animationDrawable = (AnimationDrawable) iv_tab_jianghu.getDrawable();
                break;
            case 3:
                tv_tab_mine.setTextColor(Color.parseColor("#faaa3c"));
                iv_tab_mine.setImageResource(R.drawable.tab_mine_animation);
                animationDrawable = (AnimationDrawable) iv_tab_mine.getDrawable();
                break;
        }
        animationDrawable.start();
        // Recorded after the visuals change; later taps compare against this value.
        currentIndex = i;
    }

    private void setStatusBar() {
        StatusBarUtils.applyStatusBar(this, StatusBarUtils.getStatusBarStyle(this));
    }

    /**
     * showViewType comes from the launching intent: 1 opens the jianghu preview, 2 asks for a
     * nickname, 3 opens login only when needed, 4 opens the target of the push message entity.
     * 0 and other values do nothing.
     */
    private void showViewType(int showViewType, PushMessageEntity entity) {
        switch (showViewType) {
            case 1:
                openActivity(JianghuPreviewActivity.class);
                break;
            case 2:
                showWriteNameDialog();
                break;
            case 3:
                // Login opens only when it is still needed; otherwise this case does nothing.
                if (isNeedLogin()) {
                    openActivity(LoginActivity.class);
                }
                break;
            case 4:
                IntentRouter.getInstance().openPushMessage(this, entity);
                break;
        }

    }

    /**
     * 填写昵称
     */
    private void showWriteNameDialog() {
        NicenameWriteDialog writeDialog = new NicenameWriteDialog(this);
        writeDialog.show();
        writeDialog.setDialogClickListener(new NicenameWriteDialog.DialogListener() {
            @Override
            public void onConfirm(String nickname) {
                // An empty name sends nothing and shows no loading view.
                if (StringUtils2.isNotEmpty(nickname)) {
                    mNickName = nickname;
                    ModifyUserParam ownParam = getModifyParam(nickname);
                    // The loading view is dismissed in requestDone on both outcomes.
                    LoadingView.showLoading(HomeActivity.this);
                    requestModifyInfo(ownParam);
                }
            }
        });
    }

    /**
     * Restarts this activity with an "index" extra, which onNewIntent reads to pick the tab. On
     * success it opens the jianghu tab; on failure it falls back to preIndex and updates
     * currentIndex to match.
     */
    private void toHomeActivity(boolean type) {
        Intent i = new Intent(this, HomeActivity.class);
        if (type) {
            i.putExtra("index", 2);
        } else {
            currentIndex = preIndex;
            i.putExtra("index", preIndex);
        }
        startActivity(i);
    }

    @OnClick(R.id.ll_tab_liuda)
    public void liudaClick(View view) {
        if (currentIndex != 0) {
            // Remembers the tab being left, so a failed login can return to it.
            preIndex = currentIndex;
            vp.setCurrentItem(0);
            reset();
            selectTab(0);
        }
    }

    @OnClick(R.id.ll_tab_awd)
    public void awdClick(View view) {
        if (currentIndex != 1) {
            preIndex = currentIndex;
            vp.setCurrentItem(1);
            reset();
            selectTab(1);
        }
    }

    @OnClick(R.id.ll_tab_jianghu)
    public void jianghuClick(View view) {
        // Recorded before the login check, because this is the tab that toHomeActivity restores if
        // login ends without success.
        preIndex = currentIndex;
        if (isNeedLogin()) {
            Intent i = new Intent(this, LoginActivity.class);
            i.putExtra("isJianghu", true);
            // The result returns to onActivityResult with request code TOLOGIN.
            startActivityForResult(i, TOLOGIN);
        } else {
            if (currentIndex != 2) {
                vp.setCurrentItem(2);
                reset();
                selectTab(2);

                //首次进入江湖的弹窗
                if (PreferenceStore.getInstance().isFirstLaunch()) {
                    openActivity(JianghuPreviewActivity.class);
                }

            }
        }
    }

    @OnClick(R.id.ll_tab_mine)
    public void mineClick(View view) {
        if (currentIndex != 3) {
            preIndex = currentIndex;
            vp.setCurrentItem(3);
            reset();
            selectTab(3);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == TOLOGIN) {
            switch (resultCode) {
                // -1 is Activity.RESULT_OK and 0 is RESULT_CANCELED, and other result codes are
                // ignored. Note that the handler's own codes are reversed: 0 means success and -1
                // means failure.
                case -1:
                    handler.sendEmptyMessage(0);
                    break;
                case 0:
                    handler.sendEmptyMessage(-1);
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Binding must happen before initView and showViewType, which use the bound tabs and
        // pager.
        ButterKnife.bind(this);
        setStatusBar();
        //检查版本升级
        checkoutVersion();
        initView();
        //开机图转来的推送消息
        showViewType(getIntent().getIntExtra("showViewType", 0), (PushMessageEntity) getIntent().getSerializableExtra("data"));
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Bundle bundle = intent.getExtras();
        if (null != bundle) {
            // A missing extra reads as 0, so a bundle without index selects the liuda tab, and one
            // without showViewType triggers no follow-up action.
            int index = bundle.getInt("index");
            int showViewType = bundle.getInt("showViewType");
            PushMessageEntity entity = (PushMessageEntity) bundle.getSerializable("data");
            // The pager and tab bar move together so that currentIndex matches the visible page.
            vp.setCurrentItem(index);
            reset();
            selectTab(index);
            showViewType(showViewType, entity);
        }
    }

    @Override
    public void requestDone(DataRepeater repeater) {
        // Only a result that succeeded saves mNickName locally.
        // Any other result only shows the status message.
        if (repeater.isSucceeded()) {
            LoadingView.dismissLoading();
            // Stored user info is read, patched with the confirmed nickname and written back, so
            // its other fields are kept.
            UserinfoEntity userinfo = PreferenceStore.getInstance().getUserInfo();
            userinfo.setNickName(mNickName);
            PreferenceStore.getInstance().setUserInfo(userinfo);
        } else {
            StatusInfo statusInfo = repeater.getStatus();
            LoadingView.dismissLoading();
            ToastUtils.showOnce(this, statusInfo.getMessage());
        }
    }
}
