/*
 * Shows the signed-in user's level screen. onCreate binds the views, registers click handling and
 * the DataDispatcher, shows the loading state, then requests the level record. When requestDone
 * reports success, the JSON is parsed into a UserLevelEntity and showMianView fills the avatar,
 * names, level-indexed drawables, progress bars, earned icons and the next-level message. It then
 * compares the level saved in PreferenceStore with the new one, shows an upgrade dialog when they
 * differ, and saves the new level. addListener must run before initData, because the request goes
 * through the dispatcher that addListener creates.
 */
package com.pelvinia.liuda.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.BaseActivity;
import com.pelvinia.liuda.datacenter.DataDispatcher;
import com.pelvinia.liuda.datacenter.DataRepeater;
import com.pelvinia.liuda.datacenter.RequestCallback;
import com.pelvinia.liuda.datacenter.storage.PreferenceStore;
import com.pelvinia.liuda.dialog.UpgradeDialog;
import com.pelvinia.liuda.model.UserLevelEntity;
import com.pelvinia.liuda.utils.GsonUtils;
import com.pelvinia.liuda.utils.ImageLoader2;
import com.pelvinia.liuda.utils.StringUtils2;
import com.pelvinia.liuda.view.RoundImageView;
import com.pelvinia.liuda.view.typeview.ProgressLayout;

import java.text.NumberFormat;

/**
 * 我的等级
 */
public class LevelActivity extends BaseActivity implements RequestCallback {
    /**
     * Each view field is assigned by the generated LevelActivity_ViewBinding when ButterKnife.bind
     * runs in onCreate, so the fields stay package-visible and are null again after unbind.
     */
    @BindView(R.id.iv_portrait)
    RoundImageView ivPortrait;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.iv_goback)
    ImageView ivGoback;
    @BindView(R.id.tv_guide)
    TextView tvGuide;
    @BindView(R.id.primaryProgress)
    ProgressBar primaryProgress;
    @BindView(R.id.middlingProgress)
    ProgressBar middlingProgress;
    @BindView(R.id.highProgress)
    ProgressBar highProgress;
    @BindView(R.id.progressLayout)
    ProgressLayout progressLayout;
    @BindView(R.id.tv_levelMsg)
    TextView tvLevelMsg;
    @BindView(R.id.tv_levelMsg2)
    TextView tvLevelMsg2;
    @BindView(R.id.iv_level)
    ImageView ivLevel;
    @BindView(R.id.iv_level2)
    ImageView ivLevel2;
    @BindView(R.id.iv_level3)
    ImageView ivLevel3;
    @BindView(R.id.iv_level4)
    ImageView ivLevel4;
    @BindView(R.id.iv_level5)
    ImageView ivLevel5;
    @BindView(R.id.iv_level6)
    ImageView ivLevel6;
    @BindView(R.id.iv_level7)
    ImageView ivLevel7;
    @BindView(R.id.iv_level8)
    ImageView ivLevel8;
    @BindView(R.id.iv_level9)
    ImageView ivLevel9;
    @BindView(R.id.iv_levelBg)
    ImageView ivLevelBg;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.iv_levelTag)
    ImageView ivLevelTag;
    @BindView(R.id.rl_level2)
    RelativeLayout rlLevel2;
    /**
     * Created in addListener and used by requestLevelData, so it is null until addListener has
     * run.
     */
    private DataDispatcher dataDispatcher;

    /**
     * 控件监听
     */
    private void addListener() {
        // Both clicks go to this activity's onClick, which tells them apart by view id.
        ivGoback.setOnClickListener(this);
        tvGuide.setOnClickListener(this);

        // The activity is passed to the dispatcher, which reports the result through requestDone.
        dataDispatcher = new DataDispatcher(this, this);
    }

    private void initData() {
        // The loading state stays until showMianView calls showContent.
        progressLayout.showLoading();
        requestLevelData();
    }

    /**
     * 更新等级进度
     */
    private void refreshLevel(int exp) {
        // 创建一个数值格式化对象
        NumberFormat numberFormat = NumberFormat.getInstance();

        // 设置精确到小数点后0位
        numberFormat.setMaximumFractionDigits(0);

        // Three bars cover three bands, and the active bar gets a percentage rounded to whole
        // digits by numberFormat and parsed back into an int. Below 3000 only the first bar fills
        // against 3000, so exp 1500 gives 1500/3000*100 = "50", which sets 50.
        if (exp < 3000) {
            String result = numberFormat.format((float) exp / (float) 3000 * (float) 100);
            primaryProgress.setProgress(Integer.valueOf(result));
            middlingProgress.setProgress(0);
            highProgress.setProgress(0);
        } else if (exp >= 30000) {
            // From 30000 up, the first two bars are full and the third fills against 100000. For
            // example, 60000 gives 60; 30000 gives 30.
            String result = numberFormat.format((float) exp / (float) 100000 * (float) 100);
            primaryProgress.setProgress(100);
            middlingProgress.setProgress(100);
            highProgress.setProgress(Integer.valueOf(result));
        } else {
            // Between 3000 and 29999, the middle bar is measured against 30000 in total, not from
            // 3000. For example, 15000 gives 50 and 3000 gives 10.
            String result = numberFormat.format((float) exp / (float) 30000 * (float) 100);
            primaryProgress.setProgress(100);
            middlingProgress.setProgress(Integer.valueOf(result));
            highProgress.setProgress(0);
        }
    }

    /**
     * 更新等级icon显示
     */
    private void refreshLevelIcon(int exp) {
        // Each band lights every icon up to its own, using thresholds 500, 1500, 3000, 6000,
        // 10000, 30000, 60000 and 100000. For example, exp 7000 falls in 6000–9999 and sets icons
        // 1 to 5. Icons above the band are not touched, so they keep whatever drawable the layout
        // gave them.
        if (exp >= 0 && exp < 500) {
            ivLevel.setImageResource(R.drawable.icon_level1);
        } else if (exp >= 500 && exp < 1500) {
            ivLevel.setImageResource(R.drawable.icon_level1);
            ivLevel2.setImageResource(R.drawable.icon_level2);
        } else if (exp >= 1500 && exp < 3000) {
            ivLevel.setImageResource(R.drawable.icon_level1);
            ivLevel2.setImageResource(R.drawable.icon_level2);
            ivLevel3.setImageResource(R.drawable.icon_level3);
        } else if (exp >= 3000 && exp < 6000) {
            ivLevel.setImageResource(R.drawable.icon_level1);
            ivLevel2.setImageResource(R.drawable.icon_level2);
            ivLevel3.setImageResource(R.drawable.icon_level3);
            ivLevel4.setImageResource(R.drawable.icon_level4);
        } else if (exp >= 6000 && exp < 10000) {
            ivLevel.setImageResource(R.drawable.icon_level1);
            ivLevel2.setImageResource(R.drawable.icon_level2);
            ivLevel3.setImageResource(R.drawable.icon_level3);
            ivLevel4.setImageResource(R.drawable.icon_level4);
            ivLevel5.setImageResource(R.drawable.icon_level5);
        } else if (exp >= 10000 && exp < 30000) {
            ivLevel.setImageResource(R.drawable.icon_level1);
            ivLevel2.setImageResource(R.drawable.icon_level2);
            ivLevel3.setImageResource(R.drawable.icon_level3);
            ivLevel4.setImageResource(R.drawable.icon_level4);
            ivLevel5.setImageResource(R.drawable.icon_level5);
            ivLevel6.setImageResource(R.drawable.icon_level6);
        } else if (exp >= 30000 && exp < 60000) {
            ivLevel.setImageResource(R.drawable.icon_level1);
            ivLevel2.setImageResource(R.drawable.icon_level2);
            ivLevel3.setImageResource(R.drawable.icon_level3);
            ivLevel4.setImageResource(R.drawable.icon_level4);
            ivLevel5.setImageResource(R.drawable.icon_level5);
            ivLevel6.setImageResource(R.drawable.icon_level6);
            ivLevel7.setImageResource(R.drawable.icon_level7);
        } else if (exp >= 60000 && exp < 100000) {
            ivLevel.setImageResource(R.drawable.icon_level1);
            ivLevel2.setImageResource(R.drawable.icon_level2);
            ivLevel3.setImageResource(R.drawable.icon_level3);
            ivLevel4.setImageResource(R.drawable.icon_level4);
            ivLevel5.setImageResource(R.drawable.icon_level5);
            ivLevel6.setImageResource(R.drawable.icon_level6);
            ivLevel7.setImageResource(R.drawable.icon_level7);
            ivLevel8.setImageResource(R.drawable.icon_level8);
        } else {
            ivLevel.setImageResource(R.drawable.icon_level1);
            ivLevel2.setImageResource(R.drawable.icon_level2);
            ivLevel3.setImageResource(R.drawable.icon_level3);
            ivLevel4.setImageResource(R.drawable.icon_level4);
            ivLevel5.setImageResource(R.drawable.icon_level5);
            ivLevel6.setImageResource(R.drawable.icon_level6);
            ivLevel7.setImageResource(R.drawable.icon_level7);
            ivLevel8.setImageResource(R.drawable.icon_level8);
            ivLevel9.setImageResource(R.drawable.icon_level9);
        }
    }

    private void requestLevelData() {
        // A cache key is given but caching is turned off, so every visit fetches fresh data.
        DataRepeater dataRepeater = new DataRepeater.Builder<>()
                .setUrl("http://api.example/api/PersonalSystem/GetUserLevel")
                .setCacheKey("USERLEVEL")
                .setRequestMethod(0)
                .setCacheEnabled(false)
                .build();
        dataDispatcher.request(dataRepeater);
    }

    private void showMianView(UserLevelEntity userLevel) {
        // Swaps the loading state for the content before any field is filled.
        progressLayout.showContent();
        PreferenceStore preferenceStore = PreferenceStore.getInstance();
        String headUrl = "";
        // Uses the entity's URL only when StringUtils2.isNotEmpty accepts it. Otherwise headUrl
        // keeps its initial value.
        headUrl = StringUtils2.isNotEmpty(userLevel.getHeadUrl()) ? userLevel.getHeadUrl() : headUrl;

        /** 等级背景 */
        ivLevelBg.setImageLevel(userLevel.getLevel());
        // setImageLevel picks the frame for this level from a level-list drawable, just as it does
        // for the background above.
        ivLevelTag.setImageLevel(userLevel.getLevel());
        /** 等级名称 */
        tvLevel.setText(userLevel.getLevelName());
        /** 昵称 */
        tvNickname.setText(userLevel.getNickName());
        /** 显示头像 */
        ImageLoader2.loadRecImage(this, headUrl, ivPortrait);
        /** 显示等级进度 */
        refreshLevel(userLevel.getIntegral());
        /** 更新等级icon显示 */
        refreshLevelIcon(userLevel.getIntegral());
        /** 等级描述 */
        if (userLevel.getLevel() == 9) {
            // Level 9 is treated as the top level: it gets the alternate text and the second
            // message line is made visible.
            String levelMsg2 = getResources().getString(R.string.string_level_msg2);
            tvLevelMsg.setText(levelMsg2);
            tvLevelMsg2.setVisibility(View.VISIBLE);
        } else {
            // For any other level, getNextLevelIntegral is inserted into the format string and the
            // second line is removed from layout.
            String levelMsg = getResources().getString(R.string.string_level_msg);
            tvLevelMsg.setText(String.format(levelMsg, userLevel.getNextLevelIntegral()));
            tvLevelMsg2.setVisibility(View.GONE);
        }
        /** 等级变化时弹窗提示 */
        if (preferenceStore.getUserLevel() != userLevel.getLevel()) {
            // The comparison must come before setUserLevel below. If the new level were written
            // first, the two values would always match and the dialog would never appear.
            showUpgradeDialog(userLevel.getLevelName());
        }
        preferenceStore.setUserLevel(userLevel.getLevel());
    }

    private void showUpgradeDialog(String levelName) {
        UpgradeDialog upgradeDialog = new UpgradeDialog(this);
        upgradeDialog.setLevelName(levelName);
        upgradeDialog.show();
    }

    @Override
    public void onClick(View v) {
        // The base class's click handling runs first. Ids other than the two below are ignored
        // here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_goback:
                finish();
                break;
            case R.id.tv_guide:
                openActivity(MyMissionActivity.class);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the bound views up in it.
        setContentView(R.layout.acitvity_level);
        ButterKnife.bind(this);
        addListener();
        initData();
    }


    /**
     * The screen is filled only when isSucceeded reports true. For any other result, the loading
     * state set in initData stays on screen.
     */
    @Override
    public void requestDone(DataRepeater dataRepeater) {
        if (dataRepeater.isSucceeded()) {
            // Parsing happens only on success; the entity is handed straight to showMianView.
            UserLevelEntity userLevelEntity = GsonUtils.fromJson(dataRepeater.getJson(), new TypeToken<UserLevelEntity>() {
            }.getType());
            showMianView(userLevelEntity);
        }
    }
}
