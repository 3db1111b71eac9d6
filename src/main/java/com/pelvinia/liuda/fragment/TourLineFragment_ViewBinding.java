/*
 * Wires the fragment's view fields to views inside the inflated layout, in the ButterKnife binding
 * pattern. The constructor finds each view by id under source, checks its type, and assigns it to
 * the matching field on the target. unbind sets those same 22 fields back to null and then drops
 * the target, so a binding can be cleared only once. The fragment obtains one of these binders
 * from ButterKnife.bind and calls unbind when its view is destroyed.
 */
package com.pelvinia.liuda.fragment;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.view.flow.FlowLayout;
import com.pelvinia.liuda.view.imgdots.ImageLayout;
import com.pelvinia.liuda.view.typeview.ProgressLayout;

/**
 * The type parameter lets the binder accept TourLineFragment or any subclass of it.
 */
public class TourLineFragment_ViewBinding<T extends TourLineFragment> implements Unbinder {
  protected T target;

  /**
   * findRequiredViewAsType throws if an id is missing from the layout or has another view class.
   * The field-name string is used in that failure message.
   */
  public TourLineFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressLayout'", ProgressLayout.class);
    target.imgLayout = Utils.findRequiredViewAsType(source, R.id.imgLayout, "field 'imgLayout'", ImageLayout.class);
    target.schemeLayout = Utils.findRequiredViewAsType(source, R.id.schemeLayout, "field 'schemeLayout'", HorizontalScrollView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvScenicsName = Utils.findRequiredViewAsType(source, R.id.tv_scenicsName, "field 'tvScenicsName'", TextView.class);
    target.scenicsFlow = Utils.findRequiredViewAsType(source, R.id.scenicsFlow, "field 'scenicsFlow'", FlowLayout.class);
    target.tvPriceTag = Utils.findRequiredViewAsType(source, R.id.tv_priceTag, "field 'tvPriceTag'", TextView.class);
    target.tvScenicsPrice = Utils.findRequiredViewAsType(source, R.id.tv_scenicsPrice, "field 'tvScenicsPrice'", TextView.class);
    target.llScenics = Utils.findRequiredViewAsType(source, R.id.ll_scenics, "field 'llScenics'", RelativeLayout.class);
    target.tvCateName = Utils.findRequiredViewAsType(source, R.id.tv_cateName, "field 'tvCateName'", TextView.class);
    target.tvCateRank = Utils.findRequiredViewAsType(source, R.id.tv_cateRank, "field 'tvCateRank'", TextView.class);
    target.tvCateRank2 = Utils.findRequiredViewAsType(source, R.id.tv_cateRank2, "field 'tvCateRank2'", TextView.class);
    target.tvCatePrice = Utils.findRequiredViewAsType(source, R.id.tv_catePrice, "field 'tvCatePrice'", TextView.class);
    target.llCate = Utils.findRequiredViewAsType(source, R.id.rl_cate, "field 'llCate'", RelativeLayout.class);
    target.tvLodgeName = Utils.findRequiredViewAsType(source, R.id.tv_lodgeName, "field 'tvLodgeName'", TextView.class);
    target.tvLodgeLocation = Utils.findRequiredViewAsType(source, R.id.tv_lodgeLocation, "field 'tvLodgeLocation'", TextView.class);
    target.tvLodgePrice = Utils.findRequiredViewAsType(source, R.id.tv_lodgePrice, "field 'tvLodgePrice'", TextView.class);
    target.llLodge = Utils.findRequiredViewAsType(source, R.id.rl_lodge, "field 'llLodge'", RelativeLayout.class);
    target.tvActiveName = Utils.findRequiredViewAsType(source, R.id.tv_activeName, "field 'tvActiveName'", TextView.class);
    target.tvActiveLocation = Utils.findRequiredViewAsType(source, R.id.tv_activeLocation, "field 'tvActiveLocation'", TextView.class);
    target.rlActive = Utils.findRequiredViewAsType(source, R.id.rl_active, "field 'rlActive'", RelativeLayout.class);
    target.rlBottomCard = Utils.findRequiredViewAsType(source, R.id.rl_bottomCard, "field 'rlBottomCard'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Because this guard makes a second call throw, unbind may run only once per bind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.progressLayout = null;
    target.imgLayout = null;
    target.schemeLayout = null;
    target.ivCover = null;
    target.tvScenicsName = null;
    target.scenicsFlow = null;
    target.tvPriceTag = null;
    target.tvScenicsPrice = null;
    target.llScenics = null;
    target.tvCateName = null;
    target.tvCateRank = null;
    target.tvCateRank2 = null;
    target.tvCatePrice = null;
    target.llCate = null;
    target.tvLodgeName = null;
    target.tvLodgeLocation = null;
    target.tvLodgePrice = null;
    target.llLodge = null;
    target.tvActiveName = null;
    target.tvActiveLocation = null;
    target.rlActive = null;
    target.rlBottomCard = null;

    // Clearing target marks the binder as spent, so it cannot be reused.
    this.target = null;
  }
}
