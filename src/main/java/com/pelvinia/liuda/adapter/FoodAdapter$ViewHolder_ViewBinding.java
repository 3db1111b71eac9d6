/*
 * Finds the six views of a food list row (logo, name, type, label flow layout, price and location)
 * by id and assigns them to a FoodAdapter.ViewHolder; each lookup is required, so a layout missing
 * any of these ids fails while the holder is being built. unbind nulls every view field and the
 * target.
 */
package com.pelvinia.liuda.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.view.flow.FoodFlowLayout;

public class FoodAdapter$ViewHolder_ViewBinding<T extends FoodAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public FoodAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.iv_food_logo = Utils.findRequiredViewAsType(source, R.id.iv_food_logo, "field 'iv_food_logo'", ImageView.class);
    target.tv_food_name = Utils.findRequiredViewAsType(source, R.id.tv_food_name, "field 'tv_food_name'", TextView.class);
    target.tv_food_type = Utils.findRequiredViewAsType(source, R.id.tv_food_type, "field 'tv_food_type'", TextView.class);
    target.flowlayout = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'flowlayout'", FoodFlowLayout.class);
    target.tv_food_price = Utils.findRequiredViewAsType(source, R.id.tv_food_price, "field 'tv_food_price'", TextView.class);
    target.tv_food_location = Utils.findRequiredViewAsType(source, R.id.tv_food_location, "field 'tv_food_location'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_food_logo = null;
    target.tv_food_name = null;
    target.tv_food_type = null;
    target.flowlayout = null;
    target.tv_food_price = null;
    target.tv_food_location = null;
  }
}
