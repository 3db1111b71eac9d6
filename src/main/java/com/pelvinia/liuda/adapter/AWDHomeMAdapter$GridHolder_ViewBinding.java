/*
 * Assigns the grid row's three entry tiles to the holder's fields by id and clears them again on
 * unbind. A repeated unbind throws.
 */
package com.pelvinia.liuda.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;

public class AWDHomeMAdapter$GridHolder_ViewBinding<T extends AWDHomeMAdapter.GridHolder> implements Unbinder {
  protected T target;

  public AWDHomeMAdapter$GridHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup searches only within source, the grid row's view. A tile absent from that layout
    // stops construction with an exception.
    target.ll_hero_meeting = Utils.findRequiredViewAsType(source, R.id.ll_hero_meeting, "field 'll_hero_meeting'", LinearLayout.class);
    target.ll_competition = Utils.findRequiredViewAsType(source, R.id.ll_competition, "field 'll_competition'", LinearLayout.class);
    target.ll_explore = Utils.findRequiredViewAsType(source, R.id.ll_explore, "field 'll_explore'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ll_hero_meeting = null;
    target.ll_competition = null;
    target.ll_explore = null;

    this.target = null;
  }
}
