/*
 * Binds the letter header row's TextView from an inflated follow-list row into its
 * CharacterHolder, and releases that reference on unbind.
 */
package com.pelvinia.liuda.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;

public class FollowAdapter$CharacterHolder_ViewBinding<T extends FollowAdapter.CharacterHolder> implements Unbinder {
  protected T target;

  public FollowAdapter$CharacterHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_follow_character = Utils.findRequiredViewAsType(source, R.id.tv_follow_character, "field 'tv_follow_character'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_follow_character = null;
  }
}
