/*
 * Finds the title, nested list, split line and "more" views of a market section row inside source
 * and stores them in the MarketHolder's fields. A missing id or a view of the wrong type throws an
 * exception that names the field. unbind nulls those fields and the target.
 */
package com.pelvinia.liuda.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;

public class JhHomeSearchResultAdapter$MarketHolder_ViewBinding<T extends JhHomeSearchResultAdapter.MarketHolder> implements Unbinder {
  protected T target;

  public JhHomeSearchResultAdapter$MarketHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.resultRv = Utils.findRequiredViewAsType(source, R.id.resultRv, "field 'resultRv'", RecyclerView.class);
    target.splitlineView = Utils.findRequiredView(source, R.id.splitlineView, "field 'splitlineView'");
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // unbind may run only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.resultRv = null;
    target.splitlineView = null;
    target.tvMore = null;

    this.target = null;
  }
}
