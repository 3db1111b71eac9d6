/*
 * Sets the travel row holder's title TextView and RecyclerView from its item view, and unbind
 * clears both and the target so a repeated unbind throws.
 */
package com.pelvinia.liuda.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;

public class JiangHuMainAdapter$TravelHolder_ViewBinding<T extends JiangHuMainAdapter.TravelHolder> implements Unbinder {
  protected T target;

  public JiangHuMainAdapter$TravelHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Both lookups run in the constructor, so the fields are set before the adapter binds any data
    // to them.
    target.tvTravelTitle = Utils.findRequiredViewAsType(source, R.id.tv_travelTitle, "field 'tvTravelTitle'", TextView.class);
    target.travelRv = Utils.findRequiredViewAsType(source, R.id.travelRv, "field 'travelRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTravelTitle = null;
    target.travelRv = null;

    this.target = null;
  }
}
