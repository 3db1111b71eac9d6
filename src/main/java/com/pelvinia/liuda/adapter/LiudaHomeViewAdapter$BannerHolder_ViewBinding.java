/*
 * Connects the views of a banner row holder: the constructor finds the two views by id under the
 * row root and stores them in the holder's fields. unbind clears those fields and the stored
 * target.
 */
package com.pelvinia.liuda.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.view.banner.Banner;

public class LiudaHomeViewAdapter$BannerHolder_ViewBinding<T extends LiudaHomeViewAdapter.BannerHolder> implements Unbinder {
  protected T target;

  public LiudaHomeViewAdapter$BannerHolder_ViewBinding(T target, View source) {
    this.target = target;

    // If a required view is missing or is the wrong type, the lookup fails instead of leaving the
    // field null.
    target.liudaBanner = Utils.findRequiredViewAsType(source, R.id.liudaBanner, "field 'liudaBanner'", Banner.class);
    target.iv_awd_home_banner_default = Utils.findRequiredViewAsType(source, R.id.iv_awd_home_banner_default, "field 'iv_awd_home_banner_default'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Clearing may happen only once, and a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.liudaBanner = null;
    target.iv_awd_home_banner_default = null;

    this.target = null;
  }
}
