/*
 * Connects each annotated MineFragment field to its view in the given layout, and clears the same
 * fields again on unbind. The constructor looks up every id with findRequiredViewAsType, which
 * fails if a view is absent or has another type. Nulling the fields afterwards leaves the fragment
 * holding no references into a discarded view tree.
 */
package com.pelvinia.liuda.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.view.CustomGridView;
import com.pelvinia.liuda.view.LevelTagView;

/**
 * Keeps the bound fragment in target until unbind, and a null target means the bindings were
 * already cleared.
 */
public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
  protected T target;

  /**
   * Each lookup's field name and type must match a MineFragment field annotated with the same id,
   * or binding fails when the layout is bound.
   */
  public MineFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", PullToRefreshLayout.class);
    target.ivMsg = Utils.findRequiredViewAsType(source, R.id.iv_msg, "field 'ivMsg'", ImageView.class);
    target.ivRemind = Utils.findRequiredViewAsType(source, R.id.iv_remind, "field 'ivRemind'", ImageView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.ivPortrait = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'ivPortrait'", ImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nickName, "field 'tvNickName'", TextView.class);
    target.tvSignin = Utils.findRequiredViewAsType(source, R.id.tv_signin, "field 'tvSignin'", TextView.class);
    target.tvCoinCount = Utils.findRequiredViewAsType(source, R.id.tv_coinCount, "field 'tvCoinCount'", TextView.class);
    target.llTravel = Utils.findRequiredViewAsType(source, R.id.ll_travel, "field 'llTravel'", LinearLayout.class);
    target.llTopic = Utils.findRequiredViewAsType(source, R.id.ll_topic, "field 'llTopic'", LinearLayout.class);
    target.llMarket = Utils.findRequiredViewAsType(source, R.id.ll_market, "field 'llMarket'", LinearLayout.class);
    target.llCollect = Utils.findRequiredViewAsType(source, R.id.ll_collect, "field 'llCollect'", LinearLayout.class);
    target.tvTravel = Utils.findRequiredViewAsType(source, R.id.tv_travel, "field 'tvTravel'", TextView.class);
    target.tvTopic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'tvTopic'", TextView.class);
    target.tvMarket = Utils.findRequiredViewAsType(source, R.id.tv_market, "field 'tvMarket'", TextView.class);
    target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    target.mineGv = Utils.findRequiredViewAsType(source, R.id.mineGv, "field 'mineGv'", CustomGridView.class);
    target.tvService = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'tvService'", TextView.class);
    target.tvSetting = Utils.findRequiredViewAsType(source, R.id.tv_setting, "field 'tvSetting'", TextView.class);
    target.levelView = Utils.findRequiredViewAsType(source, R.id.levelView, "field 'levelView'", LevelTagView.class);
  }

  /**
   * Throws on a second call, since the first call ends by setting target to null, so unbind must
   * run exactly once per binding.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRefreshLayout = null;
    target.ivMsg = null;
    target.ivRemind = null;
    target.ivBg = null;
    target.ivPortrait = null;
    target.tvNickName = null;
    target.tvSignin = null;
    target.tvCoinCount = null;
    target.llTravel = null;
    target.llTopic = null;
    target.llMarket = null;
    target.llCollect = null;
    target.tvTravel = null;
    target.tvTopic = null;
    target.tvMarket = null;
    target.tvCollect = null;
    target.mineGv = null;
    target.tvService = null;
    target.tvSetting = null;
    target.levelView = null;

    // Clearing target last makes any later unbind throw instead of touching the fragment again.
    this.target = null;
  }
}
