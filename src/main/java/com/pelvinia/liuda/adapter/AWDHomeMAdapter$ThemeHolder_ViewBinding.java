/*
 * Assigns the theme row holder's horizontal list view by id and clears it on unbind.
 */
package com.pelvinia.liuda.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.view.BetterRecyclerView;

public class AWDHomeMAdapter$ThemeHolder_ViewBinding<T extends AWDHomeMAdapter.ThemeHolder> implements Unbinder {
  protected T target;

  public AWDHomeMAdapter$ThemeHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The view must be a BetterRecyclerView, since the adapter later registers its scroll-enable
    // listener on it.
    target.recycler_theme = Utils.findRequiredViewAsType(source, R.id.recycler_theme, "field 'recycler_theme'", BetterRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycler_theme = null;

    this.target = null;
  }
}
