/*
 * Binds the nested competitionRcv RecyclerView of FoodMainAdapter's list row into FoodHolder, and
 * on unbind nulls it and the target.
 */
package com.pelvinia.liuda.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;

public class FoodMainAdapter$FoodHolder_ViewBinding<T extends FoodMainAdapter.FoodHolder> implements Unbinder {
  protected T target;

  public FoodMainAdapter$FoodHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.competitionRcv = Utils.findRequiredViewAsType(source, R.id.competitionRcv, "field 'competitionRcv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, as the first already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.competitionRcv = null;
  }
}
