/*
 * Settings screen that shows the app version and cache size, opens the About and Feedback screens,
 * clears the cache after confirmation, and signs the user out. The sign-out button is hidden when
 * BaseActivity's isNeedLogin() returns true. Signing out unbinds the push alias, removes the
 * stored session and user entries, and returns to HomeActivity.
 */
package com.pelvinia.liuda.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.igexin.sdk.PushManager;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.BaseActivity;
import com.pelvinia.liuda.activity.HomeActivity;
import com.pelvinia.liuda.datacenter.storage.PreferenceStore;
import com.pelvinia.liuda.dialog.ChooseBaseDialog;
import com.pelvinia.liuda.model.SessionEntity;
import com.pelvinia.liuda.utils.AppUtils;
import com.pelvinia.liuda.utils.CacheUtils;
import com.pelvinia.liuda.utils.ToastUtils;

/**
 * 设置，关于，意见反馈
 */

public class SettingActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_feedback)
    TextView tvFeedback;
    @BindView(R.id.tv_about)
    TextView tvAbout;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_cache)
    TextView tvCache;
    @BindView(R.id.ll_clearCache)
    LinearLayout llClearCache;
    @BindView(R.id.tv_exitLogin)
    TextView tvExitLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        addListener();
        initView();
    }

    private void addListener() {
        ivBack.setOnClickListener(this);
        tvFeedback.setOnClickListener(this);
        tvAbout.setOnClickListener(this);
        llClearCache.setOnClickListener(this);
        tvExitLogin.setOnClickListener(this);
    }

    /**
     * Version and cache size are read once at creation. The cache label changes again only after a
     * confirmed clear.
     */
    private void initView() {
        String versionName = AppUtils.getInstance().getVersionName();
        tvVersion.setText(versionName);
        String cacheSize = CacheUtils.getCacheSize(this);
        tvCache.setText(cacheSize);
        if (isNeedLogin()) {
            tvExitLogin.setVisibility(View.GONE);
        } else {
            tvExitLogin.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_about:
                openActivity(AboutActivity.class);
                break;
            case R.id.tv_feedback:
                openActivity(FeedbackActivity.class);
                break;
            case R.id.ll_clearCache:
                showClearCacheDialog();
                break;
            // exitLogin() finishes this screen first. HomeActivity is then started with index 1
            // and showViewType 3 as extras.
            case R.id.tv_exitLogin:
                exitLogin();
                Intent intent = new Intent(this, HomeActivity.class);
                intent.putExtra("index", 1);
                intent.putExtra("showViewType", 3);
                startActivity(intent);
                break;
        }
    }

    private void showClearCacheDialog() {
        ChooseBaseDialog dialog = new ChooseBaseDialog(this);
        dialog.initData(getResources().getString(R.string.string_clear_title), getResources().getString(R.string.string_clear_content), getResources().getString(R.string.string_cancel), getResources().getString(R.string.string_confirm));
        dialog.show();
        dialog.setOnItemClickListener(new ChooseBaseDialog.DialogClickListener() {
            @Override
            public void onConfirm() {
                CacheUtils.clearCache(getBaseContext());
                // The label is set to a fixed "0.00M" instead of being measured again with
                // getCacheSize.
                tvCache.setText("0.00M");
                String string = getResources().getString(R.string.string_clear_complete);
                ToastUtils.showOnce(getBaseContext(), string);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * The session must be read before it is removed, because its user id is needed to unbind the
     * push alias. The entries under "SessionId" and "user_info" are then removed, and the screen
     * closes.
     */
    public void exitLogin() {
        PreferenceStore prefStore = PreferenceStore.getInstance();
        SessionEntity sessionEntity = prefStore.getSession();
        PushManager.getInstance().unBindAlias(this, sessionEntity.getUserid(), false);
        prefStore.remove("SessionId");
        prefStore.remove("user_info");
        finish();
    }
}
