/*
 * Fills the activity's annotated view fields from a source view and clears them again. The
 * constructor stores the target and looks up each of the seven ids with
 * Utils.findRequiredViewAsType, which throws if a view is missing or has the wrong type. unbind
 * nulls the same seven fields and then the target.
 */
package com.pelvinia.liuda.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.PullableRecyclerView;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.view.typeview.ProgressLayout;

public class MyTopicActivity_ViewBinding<T extends MyTopicActivity> implements Unbinder {
  protected T target;

  public MyTopicActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name is used in the error message when a lookup fails.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_draft = Utils.findRequiredViewAsType(source, R.id.tv_draft, "field 'tv_draft'", TextView.class);
    target.iv_edit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'iv_edit'", ImageView.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressLayout'", ProgressLayout.class);
    target.ptrl_topic_list = Utils.findRequiredViewAsType(source, R.id.ptrl_topic_list, "field 'ptrl_topic_list'", PullToRefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", PullableRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Because target is nulled at the end, a second unbind call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_back = null;
    target.tv_title = null;
    target.tv_draft = null;
    target.iv_edit = null;
    target.progressLayout = null;
    target.ptrl_topic_list = null;
    target.recyclerview = null;

    this.target = null;
  }
}
