/*
 * Attaches the progress, pull-to-refresh and list views from an inflated layout to the matching
 * fields of a TopicNewFragment, and later detaches them. Each view is found by id with
 * ButterKnife's Utils.findRequiredViewAsType, which fails if the view is missing or has the wrong
 * type. unbind sets those fields to null and drops the target, so calling it twice throws
 * IllegalStateException.
 */
package com.pelvinia.liuda.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.PullableRecyclerView;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.view.typeview.ProgressLayout;

public class TopicNewFragment_ViewBinding<T extends TopicNewFragment> implements Unbinder {
  protected T target;

  public TopicNewFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressLayout'", ProgressLayout.class);
    target.ptrl_topic_list = Utils.findRequiredViewAsType(source, R.id.ptrl_topic_list, "field 'ptrl_topic_list'", PullToRefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", PullableRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.progressLayout = null;
    target.ptrl_topic_list = null;
    target.recyclerview = null;

    // Dropping the target is what lets the null check above catch a second unbind call.
    this.target = null;
  }
}
