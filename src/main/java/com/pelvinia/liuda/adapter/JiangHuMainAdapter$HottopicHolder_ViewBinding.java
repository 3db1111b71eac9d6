/*
 * Looks up the hot topic row's list view and title text in the holder's item view and stores them
 * on the holder. unbind nulls both fields and then the target.
 */
package com.pelvinia.liuda.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.view.BetterRecyclerView;

public class JiangHuMainAdapter$HottopicHolder_ViewBinding<T extends JiangHuMainAdapter.HottopicHolder> implements Unbinder {
  protected T target;

  public JiangHuMainAdapter$HottopicHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.hottopicRv = Utils.findRequiredViewAsType(source, R.id.hottopicRv, "field 'hottopicRv'", BetterRecyclerView.class);
    target.tvTopicTitle = Utils.findRequiredViewAsType(source, R.id.tv_topicTitle, "field 'tvTopicTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeated call fails loudly instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.hottopicRv = null;
    target.tvTopicTitle = null;

    this.target = null;
  }
}
