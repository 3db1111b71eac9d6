/*
 * ButterKnife view binding for DraftTopicFragment: the constructor fills the fragment's
 * progressLayout, ptrl_topic_list and recyclerview fields from the inflated root view, and unbind
 * sets them to null and drops the fragment reference.
 */
package com.pelvinia.liuda.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.PullableRecyclerView;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.view.typeview.ProgressLayout;

public class DraftTopicFragment_ViewBinding<T extends DraftTopicFragment> implements Unbinder {
  protected T target;

  public DraftTopicFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type, so the layout must contain all three views.
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressLayout'", ProgressLayout.class);
    target.ptrl_topic_list = Utils.findRequiredViewAsType(source, R.id.ptrl_topic_list, "field 'ptrl_topic_list'", PullToRefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", PullableRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because target is cleared only at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.progressLayout = null;
    target.ptrl_topic_list = null;
    target.recyclerview = null;

    this.target = null;
  }
}
