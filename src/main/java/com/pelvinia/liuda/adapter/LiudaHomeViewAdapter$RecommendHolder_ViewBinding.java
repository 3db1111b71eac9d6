/*
 * Connects the recommend row's title text and nested RecyclerView to the holder's fields when
 * constructed, and clears them in unbind. The adapter later attaches the list adapter to the
 * nested view.
 */
package com.pelvinia.liuda.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;

public class LiudaHomeViewAdapter$RecommendHolder_ViewBinding<T extends LiudaHomeViewAdapter.RecommendHolder> implements Unbinder {
  protected T target;

  public LiudaHomeViewAdapter$RecommendHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvHotRecommend = Utils.findRequiredViewAsType(source, R.id.tv_hotRecommend, "field 'tvHotRecommend'", TextView.class);
    // The view must exist and be a RecyclerView, or the required lookup fails.
    target.recommendRcv = Utils.findRequiredViewAsType(source, R.id.recommendRcv, "field 'recommendRcv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind works only once, because the cleared target makes any repeat call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvHotRecommend = null;
    target.recommendRcv = null;

    this.target = null;
  }
}
