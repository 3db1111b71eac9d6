/*
 * Copies MarketAddLocationPActivity's two views from a root view into its fields, and clears them
 * again on unbind. findRequiredViewAsType fails when an id is missing or the view has another
 * class, and the quoted field name labels that error.
 */
package com.pelvinia.liuda.activity.micromarket;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;

public class MarketAddLocationPActivity_ViewBinding<T extends MarketAddLocationPActivity> implements Unbinder {
  protected T target;

  public MarketAddLocationPActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_market_add_current_location = Utils.findRequiredViewAsType(source, R.id.tv_market_add_current_location, "field 'tv_market_add_current_location'", TextView.class);
    target.rv_market_add_location_list = Utils.findRequiredViewAsType(source, R.id.rv_market_add_location_list, "field 'rv_market_add_location_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_market_add_current_location = null;
    target.rv_market_add_location_list = null;

    // A null target marks the bindings as cleared for later unbind calls.
    this.target = null;
  }
}
