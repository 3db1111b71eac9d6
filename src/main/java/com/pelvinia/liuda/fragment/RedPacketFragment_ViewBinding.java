/*
 * Fills RedPacketFragment's three view fields from the inflated root when
 * ButterKnife.bind(fragment, root) runs, and clears them again in unbind. Each lookup throws,
 * naming the field, if the id is absent or the view has another type. unbind nulls target last, so
 * a second call throws.
 */
package com.pelvinia.liuda.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.PullableRecyclerView;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.view.typeview.ProgressLayout;

public class RedPacketFragment_ViewBinding<T extends RedPacketFragment> implements Unbinder {
  protected T target;

  public RedPacketFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressLayout'", ProgressLayout.class);
    target.ptrl_topic_list = Utils.findRequiredViewAsType(source, R.id.ptrl_topic_list, "field 'ptrl_topic_list'", PullToRefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", PullableRecyclerView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.progressLayout = null;
    target.ptrl_topic_list = null;
    target.recyclerview = null;

    this.target = null;
  }
}
