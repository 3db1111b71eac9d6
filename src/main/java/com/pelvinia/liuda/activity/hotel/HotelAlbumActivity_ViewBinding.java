/*
 * Fills the three view fields of HotelAlbumActivity from the layout by id and clears them on
 * unbind. The constructor keeps the target and looks up each view, requiring that it exists under
 * that id and has the stated type; unbind nulls the fields and then the target, so a second unbind
 * throws IllegalStateException.
 */
package com.pelvinia.liuda.activity.hotel;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;

public class HotelAlbumActivity_ViewBinding<T extends HotelAlbumActivity> implements Unbinder {
  protected T target;

  public HotelAlbumActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tl_hotel_details_album = Utils.findRequiredViewAsType(source, R.id.tl_hotel_details_album, "field 'tl_hotel_details_album'", TabLayout.class);
    target.vp_hotel_details_album = Utils.findRequiredViewAsType(source, R.id.vp_hotel_details_album, "field 'vp_hotel_details_album'", ViewPager.class);
    target.ll_hotel_album_line = Utils.findRequiredViewAsType(source, R.id.ll_hotel_album_line, "field 'll_hotel_album_line'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tl_hotel_details_album = null;
    target.vp_hotel_details_album = null;
    target.ll_hotel_album_line = null;

    this.target = null;
  }
}
