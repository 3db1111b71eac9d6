/*
 * Binds and releases the one nested list view of HomePageMainAdapter's list-row holder. The
 * constructor looks up competitionRcv in the inflated row and stores it on the holder, and unbind
 * clears it again.
 */
package com.pelvinia.liuda.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;

public class HomePageMainAdapter$ListViewHolder_ViewBinding<T extends HomePageMainAdapter.ListViewHolder> implements Unbinder {
  protected T target;

  public HomePageMainAdapter$ListViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.competitionRcv = Utils.findRequiredViewAsType(source, R.id.competitionRcv, "field 'competitionRcv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null, so it throws here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.competitionRcv = null;

    this.target = null;
  }
}
