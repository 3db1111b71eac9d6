/*
 * Binds the twelve views that HomePageSettingActivity edits and clears them again. The constructor
 * looks up each view by id under a source view and writes it straight into the activity's
 * package-private fields. unbind nulls every field the constructor set and then drops the target,
 * so a second unbind throws. findRequiredViewAsType is generic in the requested class, so its
 * results need no casts here.
 */
package com.pelvinia.liuda.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.view.ClearEditText;
import com.pelvinia.liuda.view.RoundImageView;

/**
 * 编辑个人信息
 */
public class HomePageSettingActivity_ViewBinding<T extends HomePageSettingActivity> implements Unbinder {
    /**
     * Non-null only between construction and the first unbind.
     */
    protected T target;
    /**
     * If any of these ids is missing under source, the lookup fails with an error that names the
     * quoted field. A layout change must therefore keep every id here, or remove the matching
     * field and line together.
     */
    public HomePageSettingActivity_ViewBinding(T target, View source) {
        this.target = target;
        // 头部 - 返回按钮
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        // 头部 - 标题
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        // 头部 - 右侧
        target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
        // 背景
        target.iv_homepageBg = Utils.findRequiredViewAsType(source, R.id.iv_homepageBg, "field 'iv_homepageBg'", ImageView.class);
        // 头像
        target.iv_portrait = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'iv_portrait'", RoundImageView.class);
        // 用户昵称
        target.et_nickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'et_nickname'", ClearEditText.class);
        // 性别 - 布局
        target.ll_sex = Utils.findRequiredViewAsType(source, R.id.ll_sex, "field 'll_sex'", LinearLayout.class);
        // 性别 - 性别
        target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
        // 手机号 - 布局
        target.ll_phone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'll_phone'", LinearLayout.class);
        // 手机号 - 手机号
        target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
        // 编辑背景
        target.iv_edit_bg = Utils.findRequiredViewAsType(source, R.id.iv_edit_bg, "field 'iv_edit_bg'", ImageView.class);
        // 手机号 - 箭头
        target.iv_phone_arrow = Utils.findRequiredViewAsType(source, R.id.iv_phone_arrow, "field 'iv_phone_arrow'", ImageView.class);


    }

    /**
     * Nulling the fields lets the views be released even while the activity object lives on.
     * target is read into a local first, so the check and the clearing use the same reference.
     */
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // 头部 - 返回按钮
        target.iv_back = null;
        // 头部 - 标题
        target.tv_title = null;
        // 头部 - 右侧
        target.tv_right = null;
        // 背景
        target.iv_homepageBg = null;
        // 头像
        target.iv_portrait = null;
        // 用户昵称
        target.et_nickname = null;
        // 性别 - 布局
        target.ll_sex = null;
        // 性别 - 性别
        target.tv_sex = null;
        // 手机号 - 布局
        target.ll_phone = null;
        // 手机号 - 手机号
        target.tv_phone = null;
        // 编辑背景
        target.iv_edit_bg = null;
        // 手机号 - 箭头
        target.iv_phone_arrow = null;


        // Clearing target last makes any repeated unbind reach the exception above.
        this.target = null;
    }
}
