/*
 * Connects the map row's image view and map layout to the holder's fields when constructed, and
 * unbind clears them again. The layout is the view the adapter makes clickable.
 */
package com.pelvinia.liuda.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;

public class LiudaHomeViewAdapter$MapHolder_ViewBinding<T extends LiudaHomeViewAdapter.MapHolder> implements Unbinder {
  protected T target;

  public LiudaHomeViewAdapter$MapHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of another type makes this required lookup fail at once.
    target.ivGameline = Utils.findRequiredViewAsType(source, R.id.iv_gameline, "field 'ivGameline'", ImageView.class);
    target.llDrawnMap = Utils.findRequiredViewAsType(source, R.id.ll_drawnMap, "field 'llDrawnMap'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivGameline = null;
    target.llDrawnMap = null;

    this.target = null;
  }
}
