/*
 * Wires the four views of a ContactPersonActivity layout into the activity's fields and clears
 * them again. The constructor looks up each view by id in the given root and fails if one is
 * absent or of another type. unbind nulls the same fields and the held target, and may run only
 * once.
 */
package com.pelvinia.liuda.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.view.indicator.FixedIndicatorView;
import com.pelvinia.liuda.view.indicator.viewpager.SViewPager;

public class ContactPersonActivity_ViewBinding<T extends ContactPersonActivity> implements Unbinder {
  protected T target;

  public ContactPersonActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.ivGoback = Utils.findRequiredViewAsType(source, R.id.iv_goback, "field 'ivGoback'", ImageView.class);
    target.llNewbasicInfo = Utils.findRequiredViewAsType(source, R.id.ll_newbasicInfo, "field 'llNewbasicInfo'", LinearLayout.class);
    target.indicatorView = Utils.findRequiredViewAsType(source, R.id.indicatorView, "field 'indicatorView'", FixedIndicatorView.class);
    target.mSViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mSViewPager'", SViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivGoback = null;
    target.llNewbasicInfo = null;
    target.indicatorView = null;
    target.mSViewPager = null;

    this.target = null;
  }
}
