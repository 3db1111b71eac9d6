/*
 * Finds the five views of a FoodMainActivity inside a root view and stores each one in the
 * matching field. unbind nulls those fields again. Each binding instance can be unbound only once.
 */
package com.pelvinia.liuda.activity.food;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.PullableRecyclerView;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.view.typeview.ProgressLayout;

public class FoodMainActivity_ViewBinding<T extends FoodMainActivity> implements Unbinder {
  protected T target;

  public FoodMainActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or the view has another type; the quoted
    // string names the field in that error.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressLayout'", ProgressLayout.class);
    // The ptrl_food_list field is filled from the view with id ptrl_foot_list.
    target.ptrl_food_list = Utils.findRequiredViewAsType(source, R.id.ptrl_foot_list, "field 'ptrl_food_list'", PullToRefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", PullableRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the target is cleared below after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_back = null;
    target.tv_search = null;
    target.progressLayout = null;
    target.ptrl_food_list = null;
    target.recyclerview = null;

    this.target = null;
  }
}
