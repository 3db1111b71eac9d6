/*
 * Looks up the six views of the topic-linking screen by id in the source view and stores them in
 * the target activity's fields, then nulls those fields and drops the target on unbind. Assigning
 * in the constructor means the fields are set as soon as binding returns, before
 * TravelLinkTopicListActivity.init registers listeners on them.
 */
package com.pelvinia.liuda.activity.travelrecord;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.PullableRecyclerView;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.view.ClearEditText;
import com.pelvinia.liuda.view.typeview.ProgressLayout;

public class TravelLinkTopicListActivity_ViewBinding<T extends TravelLinkTopicListActivity> implements Unbinder {
  protected T target;

  public TravelLinkTopicListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has a different class, naming the field
    // in the message. The ClearEditText, PullableRecyclerView and ProgressLayout classes must
    // therefore match the views declared in the layout.
    target.et_travel_add_topic_search = Utils.findRequiredViewAsType(source, R.id.et_travel_add_topic_search, "field 'et_travel_add_topic_search'", ClearEditText.class);
    target.et_travel_add_topic_cancel = Utils.findRequiredViewAsType(source, R.id.et_travel_add_topic_cancel, "field 'et_travel_add_topic_cancel'", TextView.class);
    target.ptrl_travel_add_topic = Utils.findRequiredViewAsType(source, R.id.ptrl_travel_add_topic, "field 'ptrl_travel_add_topic'", PullToRefreshLayout.class);
    target.rv_travel_add_topic = Utils.findRequiredViewAsType(source, R.id.rv_travel_add_topic, "field 'rv_travel_add_topic'", PullableRecyclerView.class);
    target.pl_travel_add_topic = Utils.findRequiredViewAsType(source, R.id.pl_travel_add_topic, "field 'pl_travel_add_topic'", ProgressLayout.class);
    target.rl_travel_add_topic_cancel = Utils.findRequiredViewAsType(source, R.id.rl_travel_add_topic_cancel, "field 'rl_travel_add_topic_cancel'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.et_travel_add_topic_search = null;
    target.et_travel_add_topic_cancel = null;
    target.ptrl_travel_add_topic = null;
    target.rv_travel_add_topic = null;
    target.pl_travel_add_topic = null;
    target.rl_travel_add_topic_cancel = null;

    this.target = null;
  }
}
