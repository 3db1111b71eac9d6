/*
 * Connects the draft screen's two view fields to views in the given root by id, and unbind clears
 * them so the activity stops holding its views.
 */
package com.pelvinia.liuda.activity.micromarket;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;

public class MicroMarketDraftActivity_ViewBinding<T extends MicroMarketDraftActivity> implements Unbinder {
  protected T target;

  public MicroMarketDraftActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.fl_mine_market = Utils.findRequiredViewAsType(source, R.id.fl_mine_market, "field 'fl_mine_market'", FrameLayout.class);
    target.iv_travel_list_add = Utils.findRequiredViewAsType(source, R.id.iv_travel_list_add, "field 'iv_travel_list_add'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fl_mine_market = null;
    target.iv_travel_list_add = null;

    this.target = null;
  }
}
