/*
 * Binds the travel-record list screen's eight views to fields of its activity and clears them
 * again. The constructor looks up each required view by id in the source view and stores it, cast,
 * on the target; unbind nulls the same fields. Construction must come first, and unbind may run
 * only once.
 */
package com.pelvinia.liuda.activity.travelrecord;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;

public class TravelRecordListActivity_ViewBinding<T extends TravelRecordListActivity> implements Unbinder {
  protected T target;

  /**
   * Any view missing from the layout, or of a type other than the one given, makes this
   * constructor fail before the activity uses the field.
   */
  public TravelRecordListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.iv_travel_list_add = Utils.findRequiredViewAsType(source, R.id.iv_travel_list_add, "field 'iv_travel_list_add'", ImageView.class);
    target.rl_travel_list_back = Utils.findRequiredViewAsType(source, R.id.rl_travel_list_back, "field 'rl_travel_list_back'", RelativeLayout.class);
    target.et_travel_list_search = Utils.findRequiredViewAsType(source, R.id.et_travel_list_search, "field 'et_travel_list_search'", EditText.class);
    target.rl_travel_list_to_mine = Utils.findRequiredViewAsType(source, R.id.rl_travel_list_to_mine, "field 'rl_travel_list_to_mine'", RelativeLayout.class);
    target.tl_travel_list_types = Utils.findRequiredViewAsType(source, R.id.tl_travel_list_types, "field 'tl_travel_list_types'", TabLayout.class);
    target.vp_travel_list = Utils.findRequiredViewAsType(source, R.id.vp_travel_list, "field 'vp_travel_list'", ViewPager.class);
    target.rl_travel_list_type = Utils.findRequiredViewAsType(source, R.id.rl_travel_list_type, "field 'rl_travel_list_type'", RelativeLayout.class);
    target.iv_travel_list_change_type = Utils.findRequiredViewAsType(source, R.id.iv_travel_list_change_type, "field 'iv_travel_list_change_type'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Detaching the target first leaves the binding holding no activity even though the fields are
    // nulled one by one after it.
    this.target = null;

    target.iv_travel_list_add = null;
    target.rl_travel_list_back = null;
    target.et_travel_list_search = null;
    target.rl_travel_list_to_mine = null;
    target.tl_travel_list_types = null;
    target.vp_travel_list = null;
    target.rl_travel_list_type = null;
    target.iv_travel_list_change_type = null;
  }
}
