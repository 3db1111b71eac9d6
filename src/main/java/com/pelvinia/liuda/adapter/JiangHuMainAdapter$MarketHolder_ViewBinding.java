/*
 * Fills the market row holder's title TextView and RecyclerView from its item view, and a missing
 * id makes the lookup fail during construction. unbind releases both views, drops the target and
 * rejects any later call.
 */
package com.pelvinia.liuda.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;

public class JiangHuMainAdapter$MarketHolder_ViewBinding<T extends JiangHuMainAdapter.MarketHolder> implements Unbinder {
  protected T target;

  public JiangHuMainAdapter$MarketHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvMarketTitle = Utils.findRequiredViewAsType(source, R.id.tv_marketTitle, "field 'tvMarketTitle'", TextView.class);
    target.marketRv = Utils.findRequiredViewAsType(source, R.id.marketRv, "field 'marketRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvMarketTitle = null;
    target.marketRv = null;

    this.target = null;
  }
}
