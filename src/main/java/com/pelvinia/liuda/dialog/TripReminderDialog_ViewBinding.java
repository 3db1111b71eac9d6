/*
 * Binds the nine views of a TripReminderDialog's layout to that dialog's fields, and clears them
 * again. The constructor looks up each id in the source view and casts it to the field's type;
 * ButterKnife's required lookup throws if a view is missing or has another type. unbind nulls
 * every field and then the held target, so it may be called only once after construction.
 */
package com.pelvinia.liuda.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;

public class TripReminderDialog_ViewBinding<T extends TripReminderDialog> implements Unbinder {
  protected T target;

  public TripReminderDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.tvVehicles = Utils.findRequiredViewAsType(source, R.id.tv_vehicles, "field 'tvVehicles'", TextView.class);
    target.tvCostume = Utils.findRequiredViewAsType(source, R.id.tv_costume, "field 'tvCostume'", TextView.class);
    target.tvEquipping = Utils.findRequiredViewAsType(source, R.id.tv_equipping, "field 'tvEquipping'", TextView.class);
    target.tvOthers = Utils.findRequiredViewAsType(source, R.id.tv_others, "field 'tvOthers'", TextView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvBuy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so a second call fails loudly instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvVehicles = null;
    target.tvCostume = null;
    target.tvEquipping = null;
    target.tvOthers = null;
    target.ivCover = null;
    target.tvTitle = null;
    target.tvPrice = null;
    target.tvBuy = null;
    target.ivClose = null;

    this.target = null;
  }
}
