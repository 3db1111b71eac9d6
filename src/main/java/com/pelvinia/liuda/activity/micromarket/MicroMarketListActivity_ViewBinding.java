/*
 * Connects the list screen's ten view fields to views inside the given root by id and type. unbind
 * sets all ten back to null so the activity stops holding them. Each binding object serves one
 * bind and one unbind; after unbind clears the target, another unbind call throws.
 */
package com.pelvinia.liuda.activity.micromarket;

import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.view.banner.Banner;
import com.pelvinia.liuda.view.indicator.ScrollIndicatorView;

public class MicroMarketListActivity_ViewBinding<T extends MicroMarketListActivity> implements Unbinder {
  protected T target;

  public MicroMarketListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is missing from the
    // activity's layout or the view has another type, so every listed id must exist there.
    target.banner_market_list = Utils.findRequiredViewAsType(source, R.id.banner_market_list, "field 'banner_market_list'", Banner.class);
    target.tb_market_list = Utils.findRequiredViewAsType(source, R.id.tb_market_list, "field 'tb_market_list'", Toolbar.class);
    target.iv_market_list_back = Utils.findRequiredViewAsType(source, R.id.iv_market_list_back, "field 'iv_market_list_back'", ImageView.class);
    target.rl_market_list_back = Utils.findRequiredViewAsType(source, R.id.rl_market_list_back, "field 'rl_market_list_back'", RelativeLayout.class);
    target.tv_market_list_search = Utils.findRequiredViewAsType(source, R.id.tv_market_list_search, "field 'tv_market_list_search'", TextView.class);
    target.tl_market_list_kinds = Utils.findRequiredViewAsType(source, R.id.tl_market_list_kinds, "field 'tl_market_list_kinds'", ScrollIndicatorView.class);
    target.vp_market_list = Utils.findRequiredViewAsType(source, R.id.vp_market_list, "field 'vp_market_list'", ViewPager.class);
    target.abl_market_list = Utils.findRequiredViewAsType(source, R.id.abl_market_list, "field 'abl_market_list'", AppBarLayout.class);
    target.iv_market_list_add = Utils.findRequiredViewAsType(source, R.id.iv_market_list_add, "field 'iv_market_list_add'", ImageView.class);
    target.iv_awd_home_banner_default = Utils.findRequiredViewAsType(source, R.id.iv_awd_home_banner_default, "field 'iv_awd_home_banner_default'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // This check catches a second unbind, since the target is cleared at the end of this method.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set in the constructor is cleared here, so a field added to one list must also
    // be added to the other.
    target.banner_market_list = null;
    target.tb_market_list = null;
    target.iv_market_list_back = null;
    target.rl_market_list_back = null;
    target.tv_market_list_search = null;
    target.tl_market_list_kinds = null;
    target.vp_market_list = null;
    target.abl_market_list = null;
    target.iv_market_list_add = null;
    target.iv_awd_home_banner_default = null;

    this.target = null;
  }
}
