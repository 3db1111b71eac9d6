/*
 * Connects HomeActivity's fields and tab clicks to a layout root. The constructor looks up each
 * required id, casts the view and stores it in the activity's fields. It then wraps clicks on the
 * four tab containers in debouncing listeners that call the matching handler. unbind reverses
 * this: it nulls the activity's fields, detaches the listeners and clears target, so it can run
 * only once.
 */
package com.pelvinia.liuda.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.view.NoScrollViewPager;

public class HomeActivity_ViewBinding<T extends HomeActivity> implements Unbinder {
  /**
   * Set to null by unbind; a null value marks bindings that are already released.
   */
  protected T target;

  /**
   * Tab containers are kept so that unbind can remove the click listeners set on them.
   */
  private View liudaTabView;
  private View awdTabView;
  private View jianghuTabView;
  private View mineTabView;

  public HomeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup fails if the id is missing from source or the view has another type; the quoted
    // text names the field in that error.
    target.iv_tab_liuda = Utils.findRequiredViewAsType(source, R.id.iv_tab_liuda, "field 'iv_tab_liuda'", ImageView.class);
    target.iv_tab_awd = Utils.findRequiredViewAsType(source, R.id.iv_tab_awd, "field 'iv_tab_awd'", ImageView.class);
    target.iv_tab_jianghu = Utils.findRequiredViewAsType(source, R.id.iv_tab_jianghu, "field 'iv_tab_jianghu'", ImageView.class);
    target.iv_tab_mine = Utils.findRequiredViewAsType(source, R.id.iv_tab_mine, "field 'iv_tab_mine'", ImageView.class);
    target.tv_tab_liuda = Utils.findRequiredViewAsType(source, R.id.tv_tab_liuda, "field 'tv_tab_liuda'", TextView.class);
    target.tv_tab_awd = Utils.findRequiredViewAsType(source, R.id.tv_tab_awd, "field 'tv_tab_awd'", TextView.class);
    target.tv_tab_jianghu = Utils.findRequiredViewAsType(source, R.id.tv_tab_jianghu, "field 'tv_tab_jianghu'", TextView.class);
    target.tv_tab_mine = Utils.findRequiredViewAsType(source, R.id.tv_tab_mine, "field 'tv_tab_mine'", TextView.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", NoScrollViewPager.class);
    view = Utils.findRequiredView(source, R.id.ll_tab_liuda, "method 'liudaClick'");
    liudaTabView = view;
    // The debouncing listener filters rapid repeat taps, so a quick double tap on a tab reaches
    // liudaClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.liudaClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tab_awd, "method 'awdClick'");
    awdTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.awdClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tab_jianghu, "method 'jianghuClick'");
    jianghuTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.jianghuClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tab_mine, "method 'mineClick'");
    mineTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.mineClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws here, because the end of this method clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_tab_liuda = null;
    target.iv_tab_awd = null;
    target.iv_tab_jianghu = null;
    target.iv_tab_mine = null;
    target.tv_tab_liuda = null;
    target.tv_tab_awd = null;
    target.tv_tab_jianghu = null;
    target.tv_tab_mine = null;
    target.vp = null;

    // Listeners are detached because each one captures target, and the views would otherwise keep
    // a reference back to the activity.
    liudaTabView.setOnClickListener(null);
    liudaTabView = null;
    awdTabView.setOnClickListener(null);
    awdTabView = null;
    jianghuTabView.setOnClickListener(null);
    jianghuTabView = null;
    mineTabView.setOnClickListener(null);
    mineTabView = null;

    this.target = null;
  }
}
