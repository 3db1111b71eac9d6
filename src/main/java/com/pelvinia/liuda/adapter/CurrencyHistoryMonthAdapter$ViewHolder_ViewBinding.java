/*
 * Binds the month row's holder fields to their views by resource id and clears them again on
 * unbind. The constructor fills the target's fields. unbind may run only once: a second call finds
 * target null and throws IllegalStateException.
 */
package com.pelvinia.liuda.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;

public class CurrencyHistoryMonthAdapter$ViewHolder_ViewBinding<T extends CurrencyHistoryMonthAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public CurrencyHistoryMonthAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails unless source holds a view with that id of the given class. The quoted
    // field name appears in the failure message, so the month layout must declare both ids.
    target.tvMouth = Utils.findRequiredViewAsType(source, R.id.tv_mouth, "field 'tvMouth'", TextView.class);
    target.historyRv = Utils.findRequiredViewAsType(source, R.id.historyRv, "field 'historyRv'", RecyclerView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvMouth = null;
    target.historyRv = null;

    this.target = null;
  }
}
