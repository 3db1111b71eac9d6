/*
 * Binds five views of an AWDFragment layout into the fragment's fields when constructed: a search
 * field, a pull-to-refresh container, a progress layout, a bar background row and a pullable list.
 * unbind clears them again. Each instance works once: unbind nulls target, so a second call throws
 * IllegalStateException.
 */
package com.pelvinia.liuda.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.PullableRecyclerView;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.view.typeview.ProgressLayout;

public class AWDFragment_ViewBinding<T extends AWDFragment> implements Unbinder {
  protected T target;

  public AWDFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type, so the
    // layout must contain all five.
    target.edt_search = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edt_search'", EditText.class);
    target.ptrl_awd_home = Utils.findRequiredViewAsType(source, R.id.ptrl_awd_home, "field 'ptrl_awd_home'", PullToRefreshLayout.class);
    target.pl_awd_home = Utils.findRequiredViewAsType(source, R.id.pl_awd_home, "field 'pl_awd_home'", ProgressLayout.class);
    target.ll_bar_bac = Utils.findRequiredViewAsType(source, R.id.ll_bar_bac, "field 'll_bar_bac'", LinearLayout.class);
    target.rv_awd_home = Utils.findRequiredViewAsType(source, R.id.rv_awd_home, "field 'rv_awd_home'", PullableRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edt_search = null;
    target.ptrl_awd_home = null;
    target.pl_awd_home = null;
    target.ll_bar_bac = null;
    target.rv_awd_home = null;

    this.target = null;
  }
}
