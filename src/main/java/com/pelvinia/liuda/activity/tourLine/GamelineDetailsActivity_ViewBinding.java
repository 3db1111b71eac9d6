/*
 * Binds the fifteen view fields of GamelineDetailsActivity to views in its layout, and unbind
 * clears them again. The constructor resolves every id against the source view when the activity
 * is bound. unbind then nulls each field and drops the target, after which a second call fails.
 */
package com.pelvinia.liuda.activity.tourLine;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.view.flow.FlowLayout;
import com.pelvinia.liuda.view.typeview.ProgressLayout;

public class GamelineDetailsActivity_ViewBinding<T extends GamelineDetailsActivity> implements Unbinder {
  /**
   * Set from construction until unbind; null means the binding is already cleared.
   */
  protected T target;

  public GamelineDetailsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup needs the id to exist in source and the view to match the field's type, or it
    // throws an error naming the quoted field. All fifteen must resolve, so a layout that lacks
    // any of them fails at bind time.
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressLayout'", ProgressLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsingToolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.ivDetailsCover = Utils.findRequiredViewAsType(source, R.id.iv_detailsCover, "field 'ivDetailsCover'", ImageView.class);
    target.tvDrawnMap = Utils.findRequiredViewAsType(source, R.id.tv_drawnMap, "field 'tvDrawnMap'", TextView.class);
    target.tvAlbum = Utils.findRequiredViewAsType(source, R.id.tv_album, "field 'tvAlbum'", TextView.class);
    target.tvDetailsName = Utils.findRequiredViewAsType(source, R.id.tv_detailsName, "field 'tvDetailsName'", TextView.class);
    target.flTag = Utils.findRequiredViewAsType(source, R.id.fl_tag, "field 'flTag'", FlowLayout.class);
    target.tvBrowse = Utils.findRequiredViewAsType(source, R.id.tv_browse, "field 'tvBrowse'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_titleBar, "field 'rlTitleBar'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, because target is cleared at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field leaves the activity with no references to the views of its layout.
    target.progressLayout = null;
    target.tvTitle = null;
    target.toolbar = null;
    target.collapsingToolbar = null;
    target.tabLayout = null;
    target.appbar = null;
    target.viewpager = null;
    target.ivDetailsCover = null;
    target.tvDrawnMap = null;
    target.tvAlbum = null;
    target.tvDetailsName = null;
    target.flTag = null;
    target.tvBrowse = null;
    target.ivBack = null;
    target.rlTitleBar = null;

    // Cleared last, so the guard above catches any later call.
    this.target = null;
  }
}
