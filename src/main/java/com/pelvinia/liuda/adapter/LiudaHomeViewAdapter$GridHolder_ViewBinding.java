/*
 * Connects the three text views of a grid row to its holder's fields when constructed, and clears
 * them in unbind. The adapter relies on them when it attaches its click listener.
 */
package com.pelvinia.liuda.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;

public class LiudaHomeViewAdapter$GridHolder_ViewBinding<T extends LiudaHomeViewAdapter.GridHolder> implements Unbinder {
  protected T target;

  public LiudaHomeViewAdapter$GridHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required, so a layout without one of these ids fails at bind time.
    target.tvScenicspot = Utils.findRequiredViewAsType(source, R.id.tv_scenicspot, "field 'tvScenicspot'", TextView.class);
    target.tvCate = Utils.findRequiredViewAsType(source, R.id.tv_cate, "field 'tvCate'", TextView.class);
    target.tvHotel = Utils.findRequiredViewAsType(source, R.id.tv_hotel, "field 'tvHotel'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind may be called only once; after the target is cleared, any further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvScenicspot = null;
    target.tvCate = null;
    target.tvHotel = null;

    this.target = null;
  }
}
