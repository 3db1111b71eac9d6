/*
 * Binds the banner carousel and the tv_hot TextView of the banner row into
 * FoodMainAdapter.BannerHolder, failing if the layout lacks either id, and clears both fields on
 * unbind.
 */
package com.pelvinia.liuda.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.view.banner.Banner;

public class FoodMainAdapter$BannerHolder_ViewBinding<T extends FoodMainAdapter.BannerHolder> implements Unbinder {
  protected T target;

  public FoodMainAdapter$BannerHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tv_hot = Utils.findRequiredViewAsType(source, R.id.tv_hot, "field 'tv_hot'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw instead of running twice.
    this.target = null;

    target.banner = null;
    target.tv_hot = null;
  }
}
