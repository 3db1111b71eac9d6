/*
 * Puts the layout's Banner view into BannerFragment.banner and nulls it on unbind. A second unbind
 * throws because the first one clears target.
 */
package com.pelvinia.liuda.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.view.banner.Banner;

public class BannerFragment_ViewBinding<T extends BannerFragment> implements Unbinder {
  protected T target;

  public BannerFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if R.id.banner is missing or is not a Banner.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.banner = null;

    this.target = null;
  }
}
