/*
 * Generated ButterKnife binder that fills the five view fields of ChooseTopicActivity, including
 * the WebView, and nulls them on unbind.
 */
package com.pelvinia.liuda.activity.jianghu;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.view.typeview.ProgressLayout;

public class ChooseTopicActivity_ViewBinding<T extends ChooseTopicActivity> implements Unbinder {
  protected T target;

  public ChooseTopicActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Lookups are required, so a layout that lacks any of these ids or types fails at bind time.
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", WebView.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressLayout'", ProgressLayout.class);
    target.ivGoback = Utils.findRequiredViewAsType(source, R.id.iv_goback, "field 'ivGoback'", ImageView.class);
    target.tvComplete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tvComplete'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvNext = null;
    target.mWebView = null;
    target.progressLayout = null;
    target.ivGoback = null;
    target.tvComplete = null;

    // Clearing target releases the activity and marks this binding as already used.
    this.target = null;
  }
}
