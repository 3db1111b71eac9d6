/*
 * Connects the views in FoodSearchActivity's layout to its annotated fields, and clears them
 * again. The constructor looks up each id under source and casts the view to the field's type.
 * unbind sets those fields and its own target to null, so a second unbind throws
 * IllegalStateException.
 */
package com.pelvinia.liuda.activity.food;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.PullableRecyclerView;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.view.SearchEditText;
import com.pelvinia.liuda.view.flow.FlowView;
import com.pelvinia.liuda.view.typeview.ProgressLayout;

/**
 * 自动生成文件
 */
public class FoodSearchActivity_ViewBinding<T extends FoodSearchActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind. A null value marks the bindings as cleared.
   */
  protected T target;

  public FoodSearchActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required. The quoted description names the field in the error that is raised
    // when the id is missing or has a different view type.
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    target.edt_search = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edt_search'", SearchEditText.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressLayout'", ProgressLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", PullableRecyclerView.class);
    target.ptrl_food_list = Utils.findRequiredViewAsType(source, R.id.ptrl_food_list, "field 'ptrl_food_list'", PullToRefreshLayout.class);
    target.ll_search_history = Utils.findRequiredViewAsType(source, R.id.ll_search_history, "field 'll_search_history'", LinearLayout.class);
    target.flowView = Utils.findRequiredViewAsType(source, R.id.flowView, "field 'flowView'", FlowView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Once these are null, the activity can no longer reach the views through its fields.
    target.tv_cancel = null;
    target.edt_search = null;
    target.progressLayout = null;
    target.recyclerview = null;
    target.ptrl_food_list = null;
    target.ll_search_history = null;
    target.flowView = null;

    this.target = null;
  }
}
