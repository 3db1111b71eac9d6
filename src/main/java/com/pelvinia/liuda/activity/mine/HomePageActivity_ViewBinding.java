/*
 * Binds the views of HomePageActivity's layout to the activity's fields and later clears them, in
 * ButterKnife's Unbinder form. The constructor looks up each view by id under the given source
 * view and stores it directly on the target, so those fields must be visible from this package.
 * unbind nulls the same eight fields and then forgets the target, so each binding can be cleared
 * only once.
 */
package com.pelvinia.liuda.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.PullableRecyclerView;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.view.typeview.ProgressLayout;

/**
 * 我的个人页
 */

public class HomePageActivity_ViewBinding<T extends HomePageActivity> implements Unbinder {
    /**
     * Set only between construction and unbind; a null value means the bindings were already
     * cleared.
     */
    protected T target;
    /**
     * Each lookup is a required one: if an id is absent under source, ButterKnife raises an error
     * whose message uses the quoted field description. Construction then fails before the activity
     * touches any view.
     */
    public HomePageActivity_ViewBinding(T target, View source ) {
        this.target = target;
        // 进度
        target.progressLayout = (ProgressLayout) Utils.findRequiredViewAsType(source, R.id.progressLayout,
                "field 'progressLayout'", ProgressLayout.class);
        // 头部
        target.view_head = Utils.findRequiredView(source, R.id.view_head, "field 'view_head'");
        // 标题
        target.tv_title = (TextView) Utils.findRequiredViewAsType(source, R.id.tv_title,
                "field 'tv_title'", TextView.class);
        // 返回键
        target.iv_back = (ImageView) Utils.findRequiredViewAsType(source, R.id.iv_back,
                "field 'iv_back'", ImageView.class);
        // 右侧按钮
        target.iv_right = (ImageView) Utils.findRequiredViewAsType(source, R.id.iv_right,
                "field 'iv_right'", ImageView.class);
        // 标题 - 底部线
        target.view_title_line = Utils.findRequiredView(source, R.id.view_title_line,
                "field 'view_title_line'");
        // 下拉刷新
        target.ptrl_homepage_list = (PullToRefreshLayout) Utils.findRequiredViewAsType(source,
                R.id.ptrl_homepage_list, "field 'ptrl_homepage_list'", PullToRefreshLayout.class);
        // 列表
        target.recyclerview = (PullableRecyclerView) Utils.findRequiredViewAsType(source,
                R.id.recyclerview, "field 'recyclerview'", PullableRecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind call lands here, because the first call nulled target at its end.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // 进度
        target.progressLayout = null;
        // 头部
        target.view_head = null;
        // 标题
        target.tv_title = null;
        // 返回键
        target.iv_back = null;
        // 右侧按钮
        target.iv_right = null;
        // 标题 - 底部线
        target.view_title_line = null;
        // 下拉刷新
        target.ptrl_homepage_list = null;
        // 列表
        target.recyclerview = null;
        // Dropping the reference last is what arms the check above, and it also stops this binding
        // from keeping the activity alive.
        this.target = null;
    }
}
