/*
 * Fills a TravelHolder's four fields (title, nested result list, split line, "more" link) from
 * views found by id in source. It fails with an exception naming the field when a view is missing
 * or mistyped. unbind nulls the fields and drops the target.
 */
package com.pelvinia.liuda.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;

public class JhHomeSearchResultAdapter$TravelHolder_ViewBinding<T extends JhHomeSearchResultAdapter.TravelHolder> implements Unbinder {
  protected T target;

  public JhHomeSearchResultAdapter$TravelHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.resultRv = Utils.findRequiredViewAsType(source, R.id.resultRv, "field 'resultRv'", RecyclerView.class);
    target.splitlineView = Utils.findRequiredView(source, R.id.splitlineView, "field 'splitlineView'");
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Only one unbind is allowed per binding; after the first, target is null and this throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.resultRv = null;
    target.splitlineView = null;
    target.tvMore = null;

    this.target = null;
  }
}
