/*
 * Binds seven views of the settings layout to fields of a SettingActivity and releases them again.
 * The constructor looks up each view by id inside the given source view and assigns it to the
 * field of the declared type. ButterKnife's findRequiredViewAsType fails the bind if a view is
 * absent, and the quoted field name goes into that error. unbind nulls every field and then drops
 * the target, so a binding can be released just once.
 */
package com.pelvinia.liuda.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  protected T target;

  public SettingActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvFeedback = Utils.findRequiredViewAsType(source, R.id.tv_feedback, "field 'tvFeedback'", TextView.class);
    target.tvAbout = Utils.findRequiredViewAsType(source, R.id.tv_about, "field 'tvAbout'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCache'", TextView.class);
    target.llClearCache = Utils.findRequiredViewAsType(source, R.id.ll_clearCache, "field 'llClearCache'", LinearLayout.class);
    target.tvExitLogin = Utils.findRequiredViewAsType(source, R.id.tv_exitLogin, "field 'tvExitLogin'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call finds the target already cleared and throws, so each binding is
    // released exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvFeedback = null;
    target.tvAbout = null;
    target.tvVersion = null;
    target.tvCache = null;
    target.llClearCache = null;
    target.tvExitLogin = null;

    // Clearing the reference last is what makes the null check above reject any later unbind.
    this.target = null;
  }
}
