/*
 * Connects AlbumTypesActivity's six annotated view fields to the views of an inflated layout and
 * later clears them. The constructor looks each view up by id in source and assigns it to target;
 * unbind nulls the same fields and drops target, so a binding can be cleared only once.
 */
package com.pelvinia.liuda.activity.album;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;

public class AlbumTypesActivity_ViewBinding<T extends AlbumTypesActivity> implements Unbinder {
  protected T target;

  public AlbumTypesActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // has a different class.
    target.rl_album_type_img = Utils.findRequiredViewAsType(source, R.id.rl_album_type_img, "field 'rl_album_type_img'", RelativeLayout.class);
    target.rl_album_type_video = Utils.findRequiredViewAsType(source, R.id.rl_album_type_video, "field 'rl_album_type_video'", RelativeLayout.class);
    target.tv_album_video_count = Utils.findRequiredViewAsType(source, R.id.tv_album_video_count, "field 'tv_album_video_count'", TextView.class);
    target.tv_album_img_count = Utils.findRequiredViewAsType(source, R.id.tv_album_img_count, "field 'tv_album_img_count'", TextView.class);
    target.iv_video_bac = Utils.findRequiredViewAsType(source, R.id.iv_video_bac, "field 'iv_video_bac'", ImageView.class);
    target.iv_img_bac = Utils.findRequiredViewAsType(source, R.id.iv_img_bac, "field 'iv_img_bac'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_album_type_img = null;
    target.rl_album_type_video = null;
    target.tv_album_video_count = null;
    target.tv_album_img_count = null;
    target.iv_video_bac = null;
    target.iv_img_bac = null;

    this.target = null;
  }
}
