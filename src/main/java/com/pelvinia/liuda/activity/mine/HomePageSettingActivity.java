/*
 * Lets the user edit their profile: cover image, avatar, nickname, gender and, while none is set,
 * phone number. The profile passed in the "USER" extra fills the screen and is changed in memory
 * as the user edits. Image and phone changes come back through onActivityResult, and gender comes
 * back through an EventBus SexResultVo event. Tapping 完成 checks the input, sends the whole profile
 * through DataDispatcher and waits in requestDone. On success the profile is saved to
 * PreferenceStore and posted on EventBus before the screen closes.
 */
package com.pelvinia.liuda.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.BaseActivity;
import com.pelvinia.liuda.datacenter.DataRepeater;
import com.pelvinia.liuda.datacenter.DataDispatcher;
import com.pelvinia.liuda.datacenter.RequestCallback;
import com.pelvinia.liuda.datacenter.RequestManager;
import com.pelvinia.liuda.datacenter.storage.PreferenceStore;
import com.pelvinia.liuda.dialog.ChooseSexDialog;
import com.pelvinia.liuda.model.SexResultVo;
import com.pelvinia.liuda.model.UserinfoEntity;
import com.pelvinia.liuda.model.mine.ModifyUserParam;
import com.pelvinia.liuda.utils.ImageLoader2;
import com.pelvinia.liuda.utils.KeyboardUtils;
import com.pelvinia.liuda.utils.ToastUtils;
import com.pelvinia.liuda.view.ClearEditText;
import com.pelvinia.liuda.view.LoadingView;
import com.pelvinia.liuda.view.RoundImageView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

/**
 * 编辑个人信息
 */

public class HomePageSettingActivity extends BaseActivity implements RequestCallback {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_homepageBg)
    ImageView iv_homepageBg;
    @BindView(R.id.iv_portrait)
    RoundImageView iv_portrait;
    @BindView(R.id.et_nickname)
    ClearEditText et_nickname;
    @BindView(R.id.ll_sex)
    LinearLayout ll_sex;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.iv_phone_arrow)
    ImageView iv_phone_arrow;
    @BindView(R.id.ll_phone)
    LinearLayout ll_phone;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.iv_edit_bg)
    ImageView iv_edit_bg;

    /**
     * Built in init with this activity as its callback, so every reply arrives in requestDone.
     */
    private DataDispatcher dataDispatcher;
    /**
     * The one profile object all edits write into; updateUserInfo sends it and requestDone stores
     * and posts it.
     */
    UserinfoEntity userinfoEntity;
    /**
     * -1 means no gender chosen yet, and 完成 refuses to submit while it stays -1.
     */
    private int sexType = -1; // 0 女  1 男

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homepage_setting);
        // ButterKnife.bind must run before init, because init writes to the bound views at once.
        ButterKnife.bind(this);
        // Registered for the whole activity lifetime so ChooseSexDialog's SexResultVo reaches
        // onSexEvent; it is unregistered in onDestroy.
        EventBus.getDefault().register(this);
        init();
        addLintener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests named TAG, the name updateUserInfo gives its request, so a pending
        // modify call does not report back to a destroyed activity.
        RequestManager.getInstance().cancel(TAG);
        EventBus.getDefault().unregister(this);
    }


    private void init() {
        userinfoEntity = (UserinfoEntity) getIntent().getSerializableExtra("USER");
        // With a null extra the activity finishes and init() returns before the loads below.
        if (userinfoEntity == null) {
            finish();
            return;
        }
        // Created only after the null check, so every later use of dataDispatcher assumes init got
        // past it.
        dataDispatcher = new DataDispatcher(HomePageSettingActivity.this, this);
        // 右侧按钮
        tv_right.setText("完成");
        // 背景
        ImageLoader2.loadBgImage(mContext, userinfoEntity.getCoverMapUrl(), iv_homepageBg);
        // 头像
        ImageLoader2.loadRecImage(mContext, userinfoEntity.getHeadUrl(), iv_portrait);
        // 昵称
        et_nickname.setText(userinfoEntity.getNickName());
        // 性别
        if (userinfoEntity.getGender() == 0) {
            // Only genders 0 and 1 are shown and copied into sexType; any other stored value
            // leaves sexType at -1, and the user must pick a gender before saving.
            tv_sex.setText("女");
            sexType =  0;
        } else if (userinfoEntity.getGender() == 1) {
            tv_sex.setText("男");
            sexType =  1;
        }
        // 手机号
        if (!TextUtils.isEmpty(userinfoEntity.getPhone())) {
            // Once a phone is set it is read-only here: the arrow is hidden and the row's click
            // listener is removed.
            tv_phone.setText(userinfoEntity.getPhone());
            iv_phone_arrow.setVisibility(View.GONE);
            ll_phone.setOnClickListener(null);
        } else {
            iv_phone_arrow.setVisibility(View.VISIBLE);
            ll_phone.setOnClickListener(this);
        }

        // Focus goes to the title, so the nickname field does not start focused; tapping the field
        // moves focus there and opens the keyboard.
        tv_title.setFocusable(true);
        tv_title.setFocusableInTouchMode(true);
        tv_title.requestFocus();
        et_nickname.setOnClickListener(this);
    }

    private void addLintener() {
        iv_back.setOnClickListener(this);
        tv_right.setOnClickListener(this);
        ll_sex.setOnClickListener(this);
        iv_edit_bg.setOnClickListener(this);
        iv_portrait.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Dispatches every click registered in init and addLintener; ids not listed here do
        // nothing.
        switch (v.getId()) {
            case R.id.iv_edit_bg: // 编辑背景图
                // The request code given to goModifyPic also tells onActivityResult which image
                // came back: 11 for the background, 22 for the avatar.
                if (userinfoEntity != null) goModifyPic(11);
                break;
            case R.id.iv_portrait: // 编辑头像
                if (userinfoEntity != null) goModifyPic(22);
                break;
            case R.id.et_nickname: // 编辑名称
                et_nickname.setFocusable(true);
                et_nickname.setFocusableInTouchMode(true);
                et_nickname.requestFocus();
                et_nickname.findFocus();
                et_nickname.setCursorVisible(true);
                et_nickname.setSelection(et_nickname.length());
                KeyboardUtils.showKeyboard(et_nickname, HomePageSettingActivity.this);
                break;
            case R.id.ll_sex: // 编辑性别
                // The dialog does not return a value here; the choice arrives later through
                // onSexEvent.
                ChooseSexDialog.newInstance(HomePageSettingActivity.this)
                        .setShowBottom(true)
                        .setOutCancel(true)
                        .show(getSupportFragmentManager());
                break;
            case R.id.ll_phone: // 编辑手机号
                if (userinfoEntity != null) {
                    // Only an empty phone opens BindPhoneActivity, with request code 33, so a
                    // bound number cannot be changed from this screen.
                    if (TextUtils.isEmpty(userinfoEntity.getPhone())) {
                        Intent intent = new Intent(this, BindPhoneActivity.class);
                        intent.putExtra("USER", userinfoEntity);
                        startActivityForResult(intent, 33);
                    }
                }
                break;
            case R.id.tv_right: // 完成
                if (userinfoEntity != null) {
                    // The nickname is trimmed before the check, so "   " counts as empty and
                    // blocks saving.
                    if (TextUtils.isEmpty(et_nickname.getText().toString().trim())) {
                        ToastUtils.showOnce(HomePageSettingActivity.this, "用户昵称不能为空");
                        return;
                    }
                    if (sexType == -1) {
                        ToastUtils.showOnce(HomePageSettingActivity.this, "请选择性别");
                        return;
                    }
                    // Gender and nickname are copied into userinfoEntity only after both checks
                    // pass; the images and phone were already written on return from their
                    // screens.
                    userinfoEntity.setGender(sexType);
                    userinfoEntity.setNickName(et_nickname.getText().toString().trim());
                    KeyboardUtils.hideKeyboard(et_nickname, HomePageSettingActivity.this);
                    updateUserInfo();
                }
                break;
            case R.id.iv_back:   //返回
                finish();
                break;
        }
    }

    /**
     * 上传用户信息
     */
    private void updateUserInfo() {
        // Loading is dismissed in requestDone.
        LoadingView.showLoading(HomePageSettingActivity.this);
        // Copies the five editable fields out of userinfoEntity, so whatever the user changed in
        // memory is sent in a single request.
        ModifyUserParam data = new ModifyUserParam();
        data.coverMapUrl = userinfoEntity.getCoverMapUrl();
        data.headUrl = userinfoEntity.getHeadUrl();
        data.nickName = userinfoEntity.getNickName();
        data.phone = userinfoEntity.getPhone();
        data.gender = userinfoEntity.getGender();

        // The cache key is also what requestDone switches on to recognise this reply; caching is
        // turned off, and 7200000 ms is 2 × 60 × 60 × 1000.
        DataRepeater dataRepeater = new DataRepeater.Builder<>()
                .setData(data)
                .setUrl("http://api.app.example/api/UserAction/ModifyAppUser")
                .setName(TAG)
                .setCacheKey("PERSONAL_USER_MODIFY")
                .setRequestMethod(1).setCacheEnabled(false)
                .setExpireTime(7200000L) // 2 小时
                .build();
        dataDispatcher.request(dataRepeater);
    }


    /**
     * 更换图片
     */
    private void goModifyPic(int type) {
        // The extra key "soucre" is spelled as the receiving screen reads it.
        Intent intent = new Intent(HomePageSettingActivity.this, MyIMGModifyActivity.class);
        // Any type other than 11 is treated as the avatar, so 22 edits the head image.
        if (type == 11) {
            intent.putExtra("soucre", "bg");
            intent.putExtra("url", userinfoEntity.getCoverMapUrl());
        } else {
            intent.putExtra("soucre", "head");
            intent.putExtra("url", userinfoEntity.getHeadUrl());
        }
        // Passing type as the request code routes the result back into case 11 or 22 below.
        startActivityForResult(intent, type);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled screens change nothing; each of the three codes reads its result from the
        // "url" extra.
        if (resultCode == RESULT_OK) {
            String resultImgurl = data.getStringExtra("url");
            switch (requestCode) {
                case 11:  // 更换背景图
                    userinfoEntity.setCoverMapUrl(resultImgurl);
                    ImageLoader2.loadBgImage(mContext, userinfoEntity.getCoverMapUrl(), iv_homepageBg);
                    break;
                case 22:  // 更换头像
                    userinfoEntity.setHeadUrl(resultImgurl);
                    ImageLoader2.loadRecImage(mContext, userinfoEntity.getHeadUrl(), iv_portrait);
                    break;
                case 33: // 设置手机号
                    // For code 33 the "url" extra carries the new phone number; once it is stored,
                    // the row is locked just as init locks an already-set phone.
                    userinfoEntity.setPhone(resultImgurl);
                    tv_phone.setText(resultImgurl);
                    iv_phone_arrow.setVisibility(View.GONE);
                    ll_phone.setOnClickListener(null);
                    break;
            }
        }
    }


    /**
     * 性别数据回传
     */
    @Subscribe
    public void onSexEvent(SexResultVo sexResultVo) {
        // Only a non-empty label replaces the shown text.
        if (!TextUtils.isEmpty(sexResultVo.sexType)) {
            tv_sex.setText(sexResultVo.sexType);
        }
        // Maps the dialog's label to the stored code, "男" to 1 and "女" to 0; any other label keeps
        // the previous sexType.
        if (sexResultVo.sexType.equals("男")) {
            sexType = 1;
        } else if (sexResultVo.sexType.equals("女")) {
            sexType = 0;
        }
        // Writes the gender into the profile at once; 完成 writes it again from sexType before
        // sending.
        userinfoEntity.setGender(sexType);
    }

    /**
     * =================更换个人信息 回调=================
     */
    @Override
    public void requestDone(DataRepeater dataRepeater) {
        // Success is handled only when isSucceeded() is true; any other result dismisses loading
        // and shows the status message.
        if (dataRepeater.isSucceeded()) {
            // Only the key set in updateUserInfo is handled here.
            switch (dataRepeater.getCacheKey()) {
                case "PERSONAL_USER_MODIFY":
                    LoadingView.dismissLoading();
                    // The local copy is updated before the post, so screens reacting to the event
                    // can read the new profile from PreferenceStore.
                    PreferenceStore.getInstance().setUserInfo(userinfoEntity);
                    EventBus.getDefault().post(userinfoEntity);
                    ToastUtils.showOnce(this, "修改成功");
                    finish();
                    break;
            }
        } else {
            // On failure the screen stays open with the edits kept, so the user can tap 完成 again.
            LoadingView.dismissLoading();
            ToastUtils.showOnce(this, dataRepeater.getStatus().getMessage());

        }
    }


}
