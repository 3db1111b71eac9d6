/*
 * Binds AlbumListActivity's grid and its pull-to-refresh wrapper by id from source. unbind nulls
 * both fields and the stored target, so a second unbind throws IllegalStateException.
 */
package com.pelvinia.liuda.activity.album;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.PullableRecyclerView;
import com.pelvinia.liuda.R;

public class AlbumListActivity_ViewBinding<T extends AlbumListActivity> implements Unbinder {
  protected T target;

  /**
   * Both views must exist in source with these types, or the lookup throws before the next field
   * is set.
   */
  public AlbumListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rv_album_list = Utils.findRequiredViewAsType(source, R.id.rv_album_list, "field 'rv_album_list'", PullableRecyclerView.class);
    target.ptrl_album_list = Utils.findRequiredViewAsType(source, R.id.ptrl_album_list, "field 'ptrl_album_list'", PullToRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv_album_list = null;
    target.ptrl_album_list = null;

    this.target = null;
  }
}
