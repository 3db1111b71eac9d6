/*
 * Attaches four views from an inflated layout to fields of a TopicAllFragment, and later detaches
 * them. The constructor finds each view by id with ButterKnife's Utils.findRequiredViewAsType,
 * which fails if the view is missing or has the wrong type. unbind sets the same fields to null
 * and then drops the target, so a second unbind call throws IllegalStateException.
 */
package com.pelvinia.liuda.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.PullableRecyclerView;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.view.typeview.ProgressLayout;

public class TopicAllFragment_ViewBinding<T extends TopicAllFragment> implements Unbinder {
  protected T target;

  public TopicAllFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressLayout'", ProgressLayout.class);
    target.ptrl_topic_list = Utils.findRequiredViewAsType(source, R.id.ptrl_topic_list, "field 'ptrl_topic_list'", PullToRefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", PullableRecyclerView.class);
    target.topic_type = Utils.findRequiredViewAsType(source, R.id.topic_type, "field 'topic_type'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.progressLayout = null;
    target.ptrl_topic_list = null;
    target.recyclerview = null;
    target.topic_type = null;

    // Clearing target is what makes a repeated unbind fail at the null check above, instead of
    // silently nulling fields again.
    this.target = null;
  }
}
