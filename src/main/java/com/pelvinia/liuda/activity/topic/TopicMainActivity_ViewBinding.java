/*
 * Finds the six views of the topic main screen in the given root and assigns them to the
 * activity's fields. If any id is absent or holds another view class, it fails with an exception
 * naming the field. unbind nulls those fields and then the target.
 */
package com.pelvinia.liuda.activity.topic;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;

public class TopicMainActivity_ViewBinding<T extends TopicMainActivity> implements Unbinder {
  protected T target;

  public TopicMainActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.iv_mine = Utils.findRequiredViewAsType(source, R.id.iv_mine, "field 'iv_mine'", ImageView.class);
    target.iv_edit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'iv_edit'", ImageView.class);
    target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled only at the end of unbind, so a second call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_back = null;
    target.iv_mine = null;
    target.iv_edit = null;
    target.tv_search = null;
    target.tabLayout = null;
    target.viewpager = null;

    this.target = null;
  }
}
