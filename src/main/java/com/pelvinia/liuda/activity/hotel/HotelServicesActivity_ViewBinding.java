/*
 * Binder for HotelServicesActivity that finds wv_hotel_room_info as a WebView under the given root
 * and writes it into the activity. It throws if the id is missing or holds another type. unbind
 * reverses this and may be called only once.
 */
package com.pelvinia.liuda.activity.hotel;

import android.view.View;
import android.webkit.WebView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.pelvinia.liuda.R;

/**
 * Binds the views of HotelServicesActivity (written in the form of the other bindings; none was present).
 */
public class HotelServicesActivity_ViewBinding<T extends HotelServicesActivity> implements Unbinder {
  protected T target;

  public HotelServicesActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.wv_hotel_room_info = Utils.findRequiredViewAsType(source, R.id.wv_hotel_room_info, "field 'wv_hotel_room_info'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the reference lets the WebView be collected after the screen is gone.
    target.wv_hotel_room_info = null;

    this.target = null;
  }
}
