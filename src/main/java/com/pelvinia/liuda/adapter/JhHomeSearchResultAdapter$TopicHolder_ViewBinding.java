/*
 * Fills a TopicHolder's four fields (title, nested result list, split line, "more" link) from
 * views found by id in source. It throws with the field name if a required view is absent or has
 * the wrong type. unbind later clears every field so the holder no longer references them.
 */
package com.pelvinia.liuda.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;

public class JhHomeSearchResultAdapter$TopicHolder_ViewBinding<T extends JhHomeSearchResultAdapter.TopicHolder> implements Unbinder {
  protected T target;

  public JhHomeSearchResultAdapter$TopicHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.resultRv = Utils.findRequiredViewAsType(source, R.id.resultRv, "field 'resultRv'", RecyclerView.class);
    target.splitlineView = Utils.findRequiredView(source, R.id.splitlineView, "field 'splitlineView'");
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Guards against a repeated unbind, which would otherwise silently succeed on a cleared
    // holder; calling it twice is an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.resultRv = null;
    target.splitlineView = null;
    target.tvMore = null;

    this.target = null;
  }
}
