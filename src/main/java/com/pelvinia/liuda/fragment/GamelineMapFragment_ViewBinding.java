/*
 * Copies the fragment's three bound views out of the inflated layout into its fields, and sets
 * them back to null on unbind. The constructor finds each view by id and type, and ButterKnife
 * throws if a required view is missing or has another type. unbind can run only once, because a
 * second call finds target already null and throws IllegalStateException.
 */
package com.pelvinia.liuda.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.view.imgdots.ImageLayout;
import com.pelvinia.liuda.view.typeview.ProgressLayout;

public class GamelineMapFragment_ViewBinding<T extends GamelineMapFragment> implements Unbinder {
  protected T target;

  public GamelineMapFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressLayout'", ProgressLayout.class);
    target.imgLayout = Utils.findRequiredViewAsType(source, R.id.imgLayout, "field 'imgLayout'", ImageLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.progressLayout = null;
    target.imgLayout = null;
    target.viewPager = null;

    this.target = null;
  }
}
