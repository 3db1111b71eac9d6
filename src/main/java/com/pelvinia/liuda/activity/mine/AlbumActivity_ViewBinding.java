/*
 * Connects the four view fields of an AlbumActivity to views found under a root view, and clears
 * them on unbind. The constructor fills the fields; unbind sets them to null and then drops the
 * target, so the binding can be cleared only once.
 */
package com.pelvinia.liuda.activity.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.view.typeview.ProgressLayout;

public class AlbumActivity_ViewBinding<T extends AlbumActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup passes the layout id and a field description; Utils.findRequiredViewAsType fails
   * if the view is absent or of another class.
   */
  public AlbumActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.ivGoback = Utils.findRequiredViewAsType(source, R.id.iv_goback, "field 'ivGoback'", ImageView.class);
    target.tvAlbumName = Utils.findRequiredViewAsType(source, R.id.tv_albumName, "field 'tvAlbumName'", TextView.class);
    target.albumRv = Utils.findRequiredViewAsType(source, R.id.albumRv, "field 'albumRv'", RecyclerView.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressLayout'", ProgressLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivGoback = null;
    target.tvAlbumName = null;
    target.albumRv = null;
    target.progressLayout = null;

    this.target = null;
  }
}
