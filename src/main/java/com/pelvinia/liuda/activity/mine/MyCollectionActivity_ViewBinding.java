/*
 * Assigns the back button, list and progress layout of a MyCollectionActivity from a view tree,
 * requiring each id to be present with the stated class. unbind nulls those fields and then
 * target, so a second call throws.
 */
package com.pelvinia.liuda.activity.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.view.typeview.ProgressLayout;

public class MyCollectionActivity_ViewBinding<T extends MyCollectionActivity> implements Unbinder {
  protected T target;

  public MyCollectionActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.collectionRv = Utils.findRequiredViewAsType(source, R.id.collectionRv, "field 'collectionRv'", RecyclerView.class);
    target.proLayout = Utils.findRequiredViewAsType(source, R.id.proLayout, "field 'proLayout'", ProgressLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.collectionRv = null;
    target.proLayout = null;

    this.target = null;
  }
}
