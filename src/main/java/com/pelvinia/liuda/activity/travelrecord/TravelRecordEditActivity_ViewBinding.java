/*
 * Binds the travel-record edit screen's views to fields of its activity and clears them again. The
 * constructor finds each required view by resource id in the source view, casts it to the stated
 * type and stores it on the target. unbind then drops the target and nulls the same ten fields.
 * Calls must come in that order, and unbind works only once per binding.
 */
package com.pelvinia.liuda.activity.travelrecord;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.view.SelectEditText;
import com.pelvinia.liuda.view.flow.FlowLayout;

public class TravelRecordEditActivity_ViewBinding<T extends TravelRecordEditActivity> implements Unbinder {
  /**
   * Holds the activity from construction until unbind; null afterwards is what marks the bindings
   * as cleared.
   */
  protected T target;

  public TravelRecordEditActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once if the id is absent from the source view or the view
    // has another type. The quoted field name is used in that error message, so a layout change
    // surfaces here rather than later as a null field.
    target.et_travel_add_content = Utils.findRequiredViewAsType(source, R.id.et_travel_add_content, "field 'et_travel_add_content'", SelectEditText.class);
    target.ll_travel_add_imgs = Utils.findRequiredViewAsType(source, R.id.ll_travel_add_imgs, "field 'll_travel_add_imgs'", FlowLayout.class);
    target.iv_travel_add_img = Utils.findRequiredViewAsType(source, R.id.iv_travel_add_img, "field 'iv_travel_add_img'", ImageView.class);
    target.ib_travel_add_link_img = Utils.findRequiredViewAsType(source, R.id.ib_travel_add_link_img, "field 'ib_travel_add_link_img'", ImageButton.class);
    target.ib_travel_add_link_video = Utils.findRequiredViewAsType(source, R.id.ib_travel_add_link_video, "field 'ib_travel_add_link_video'", ImageButton.class);
    target.ib_travel_add_link_topic = Utils.findRequiredViewAsType(source, R.id.ib_travel_add_link_topic, "field 'ib_travel_add_link_topic'", ImageButton.class);
    target.rl_travel_add_location = Utils.findRequiredViewAsType(source, R.id.rl_travel_add_location, "field 'rl_travel_add_location'", RelativeLayout.class);
    target.rl_travel_add_permission = Utils.findRequiredViewAsType(source, R.id.rl_travel_add_permission, "field 'rl_travel_add_permission'", RelativeLayout.class);
    target.tv_travel_add_permission = Utils.findRequiredViewAsType(source, R.id.tv_travel_add_permission, "field 'tv_travel_add_permission'", TextView.class);
    target.tv_travel_add_location = Utils.findRequiredViewAsType(source, R.id.tv_travel_add_location, "field 'tv_travel_add_location'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws rather than silently nulling fields of an activity this binding no
    // longer tracks.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is detached before its fields are nulled, so the binding holds no reference to
    // the activity once unbind returns.
    this.target = null;

    target.et_travel_add_content = null;
    target.ll_travel_add_imgs = null;
    target.iv_travel_add_img = null;
    target.ib_travel_add_link_img = null;
    target.ib_travel_add_link_video = null;
    target.ib_travel_add_link_topic = null;
    target.rl_travel_add_location = null;
    target.rl_travel_add_permission = null;
    target.tv_travel_add_permission = null;
    target.tv_travel_add_location = null;
  }
}
