/*
 * Fills the four view fields of a MyTravelActivity from views found by id under a source view, and
 * sets them back to null on unbind.
 */
package com.pelvinia.liuda.activity.mine;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.PullableRecyclerView;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.view.typeview.ProgressLayout;

public class MyTravelActivity_ViewBinding<T extends MyTravelActivity> implements Unbinder {
  protected T target;

  public MyTravelActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or the view has
    // another type.
    target.pl_mine_travel = Utils.findRequiredViewAsType(source, R.id.pl_mine_travel, "field 'pl_mine_travel'", ProgressLayout.class);
    target.iv_travel_list_add = Utils.findRequiredViewAsType(source, R.id.iv_travel_list_add, "field 'iv_travel_list_add'", ImageView.class);
    target.ptrl_travel_fragment_list = Utils.findRequiredViewAsType(source, R.id.ptrl_travel_fragment_list, "field 'ptrl_travel_fragment_list'", PullToRefreshLayout.class);
    target.rv_travel_list_fragment = Utils.findRequiredViewAsType(source, R.id.rv_travel_list_fragment, "field 'rv_travel_list_fragment'", PullableRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding works only once: target is set to null at the end, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pl_mine_travel = null;
    target.iv_travel_list_add = null;
    target.ptrl_travel_fragment_list = null;
    target.rv_travel_list_fragment = null;

    this.target = null;
  }
}
