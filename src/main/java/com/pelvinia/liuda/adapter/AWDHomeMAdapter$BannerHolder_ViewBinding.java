/*
 * Connects the banner row holder to its views. The constructor finds the banner and the
 * placeholder image inside the row and stores them on the holder. unbind clears both fields and
 * the target.
 */
package com.pelvinia.liuda.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.view.banner.Banner;

public class AWDHomeMAdapter$BannerHolder_ViewBinding<T extends AWDHomeMAdapter.BannerHolder> implements Unbinder {
  protected T target;

  public AWDHomeMAdapter$BannerHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another class. The quoted
    // field name only goes into that error message.
    target.awdBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'awdBanner'", Banner.class);
    target.iv_awd_home_banner_default = Utils.findRequiredViewAsType(source, R.id.iv_awd_home_banner_default, "field 'iv_awd_home_banner_default'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.awdBanner = null;
    target.iv_awd_home_banner_default = null;

    this.target = null;
  }
}
