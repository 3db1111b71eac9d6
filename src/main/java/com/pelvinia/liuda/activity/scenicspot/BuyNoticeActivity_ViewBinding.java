/*
 * Binds the back icon and the WebView of the purchase notice layout to a BuyNoticeActivity, and
 * nulls both fields again on unbind.
 */
package com.pelvinia.liuda.activity.scenicspot;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;

public class BuyNoticeActivity_ViewBinding<T extends BuyNoticeActivity> implements Unbinder {
  protected T target;

  public BuyNoticeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.MWebview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'MWebview'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a repeated unbind, since the target is dropped the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.MWebview = null;

    this.target = null;
  }
}
