/*
 * Looks up the pager, the two counter labels and the save and cancel labels of the details screen
 * by id and stores them in AlbumMediaDetailsActivity's fields. unbind clears those five fields and
 * then the target reference.
 */
package com.pelvinia.liuda.activity.album;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;

public class AlbumMediaDetailsActivity_ViewBinding<T extends AlbumMediaDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * Every lookup is required. A missing id or a view of another type throws, naming the field in
   * the message, before the remaining fields are assigned.
   */
  public AlbumMediaDetailsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.vp_album_details = Utils.findRequiredViewAsType(source, R.id.vp_album_details, "field 'vp_album_details'", ViewPager.class);
    target.tv_album_details_current_num = Utils.findRequiredViewAsType(source, R.id.tv_album_details_current_num, "field 'tv_album_details_current_num'", TextView.class);
    target.tv_album_details_all_num = Utils.findRequiredViewAsType(source, R.id.tv_album_details_all_num, "field 'tv_album_details_all_num'", TextView.class);
    target.tv_media_save_img = Utils.findRequiredViewAsType(source, R.id.tv_media_save_img, "field 'tv_media_save_img'", TextView.class);
    target.tv_media_cancel = Utils.findRequiredViewAsType(source, R.id.tv_media_cancel, "field 'tv_media_cancel'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // After a successful unbind the target is null, so calling unbind again throws instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vp_album_details = null;
    target.tv_album_details_current_num = null;
    target.tv_album_details_all_num = null;
    target.tv_media_save_img = null;
    target.tv_media_cancel = null;

    this.target = null;
  }
}
