/*
 * Connects the three view fields of an AlbumTypeActivity to views under a root view and clears
 * them on unbind; the binding can be cleared only once.
 */
package com.pelvinia.liuda.activity.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.view.typeview.ProgressLayout;

public class AlbumTypeActivity_ViewBinding<T extends AlbumTypeActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup fails if the id is missing or the view is not of the expected class.
   */
  public AlbumTypeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.ivGoback = Utils.findRequiredViewAsType(source, R.id.iv_goback, "field 'ivGoback'", ImageView.class);
    target.albumTypeRv = Utils.findRequiredViewAsType(source, R.id.albumTypeRv, "field 'albumTypeRv'", RecyclerView.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressLayout'", ProgressLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind, after the target has been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivGoback = null;
    target.albumTypeRv = null;
    target.progressLayout = null;

    this.target = null;
  }
}
