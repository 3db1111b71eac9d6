/*
 * Binds the item views of a home-feed list row into the fields of a HomePageAdapter.ViewHolder,
 * and later releases them. The constructor looks up each view by its resource id in the inflated
 * row and assigns it to the matching holder field. unbind() nulls those same fields and then drops
 * the holder itself. A binding can be unbound only once, since the cleared target makes any second
 * call throw.
 */
package com.pelvinia.liuda.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.view.GrdiViewFull;
import com.pelvinia.liuda.view.RoundImageView;

/**
 * Generic over T so any subclass of HomePageAdapter.ViewHolder can share this binding; the
 * holder's fields are package-private, which is why this class sits in the same package and can
 * assign them directly.
 */
public class HomePageAdapter$ViewHolder_ViewBinding<T extends HomePageAdapter.ViewHolder> implements Unbinder {
  /**
   * The holder being bound; it stays non-null from construction until unbind(), and null
   * afterwards marks the bindings as cleared.
   */
  protected T target;

  /**
   * Each Butter Knife lookup searches source for the id and casts the result to the given class; a
   * missing view or a wrong type throws, and the quoted field name goes into that error message,
   * so a layout change that drops an id fails here during binding rather than later in the
   * adapter.
   */
  public HomePageAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Views from here through tv_comment belong to the topic group of the row, matching the first
    // group of fields in the holder.
    target.tv_content_type = Utils.findRequiredViewAsType(source, R.id.tv_content_type, "field 'tv_content_type'", TextView.class);
    target.ll_topic = Utils.findRequiredViewAsType(source, R.id.ll_topic, "field 'll_topic'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
    target.tv_context = Utils.findRequiredViewAsType(source, R.id.tv_context, "field 'tv_context'", TextView.class);
    target.iv_user_head = Utils.findRequiredViewAsType(source, R.id.iv_user_head, "field 'iv_user_head'", RoundImageView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.ll_topic_praise = Utils.findRequiredViewAsType(source, R.id.ll_topic_praise, "field 'll_topic_praise'", LinearLayout.class);
    target.cb_praise = Utils.findRequiredViewAsType(source, R.id.cb_praise, "field 'cb_praise'", CheckBox.class);
    target.tv_comment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tv_comment'", TextView.class);
    // Views from rl_travel onward belong to the travel-note group of the row.
    target.rl_travel = Utils.findRequiredViewAsType(source, R.id.rl_travel, "field 'rl_travel'", RelativeLayout.class);
    target.rl_travel_list_normal_type = Utils.findRequiredViewAsType(source, R.id.rl_travel_list_normal_type, "field 'rl_travel_list_normal_type'", RelativeLayout.class);
    target.iv_travel_list_item_head = Utils.findRequiredViewAsType(source, R.id.iv_travel_list_item_head, "field 'iv_travel_list_item_head'", ImageView.class);
    target.tv_travel_list_item_name = Utils.findRequiredViewAsType(source, R.id.tv_travel_list_item_name, "field 'tv_travel_list_item_name'", TextView.class);
    target.tv_travel_list_item_pub_time = Utils.findRequiredViewAsType(source, R.id.tv_travel_list_item_pub_time, "field 'tv_travel_list_item_pub_time'", TextView.class);
    target.rl_travel_list_item_video_img = Utils.findRequiredViewAsType(source, R.id.rl_travel_list_item_video_img, "field 'rl_travel_list_item_video_img'", RelativeLayout.class);
    // Cast to the custom GrdiViewFull type, so the layout must declare that exact view class for
    // this id.
    target.gv_travel_list_item_imgs = Utils.findRequiredViewAsType(source, R.id.gv_travel_list_item_imgs, "field 'gv_travel_list_item_imgs'", GrdiViewFull.class);
    target.iv_travel_list_item_video_img = Utils.findRequiredViewAsType(source, R.id.iv_travel_list_item_video_img, "field 'iv_travel_list_item_video_img'", ImageView.class);
    target.tv_travel_list_item_location = Utils.findRequiredViewAsType(source, R.id.tv_travel_list_item_location, "field 'tv_travel_list_item_location'", TextView.class);
    target.tv_travel_list_item_read_count = Utils.findRequiredViewAsType(source, R.id.tv_travel_list_item_read_count, "field 'tv_travel_list_item_read_count'", TextView.class);
    target.tv_travel_list_item_comment_count = Utils.findRequiredViewAsType(source, R.id.tv_travel_list_item_comment_count, "field 'tv_travel_list_item_comment_count'", TextView.class);
    target.ll_praise = Utils.findRequiredViewAsType(source, R.id.ll_praise, "field 'll_praise'", LinearLayout.class);
    target.cb_travel_list_item_like_count = Utils.findRequiredViewAsType(source, R.id.cb_travel_list_item_like_count, "field 'cb_travel_list_item_like_count'", CheckBox.class);
    target.iv_travel_list_item_share = Utils.findRequiredViewAsType(source, R.id.iv_travel_list_item_share, "field 'iv_travel_list_item_share'", ImageView.class);
    target.tv_travel_list_item_content = Utils.findRequiredViewAsType(source, R.id.tv_travel_list_item_content, "field 'tv_travel_list_item_content'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() reaches this check with target already null and fails instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field lets the holder outlive its view hierarchy without keeping those views
    // reachable.
    target.tv_content_type = null;
    target.ll_topic = null;
    target.tv_title = null;
    target.iv_bg = null;
    target.tv_context = null;
    target.iv_user_head = null;
    target.tv_user_name = null;
    target.tv_time = null;
    target.ll_topic_praise = null;
    target.cb_praise = null;
    target.tv_comment = null;
    target.rl_travel = null;
    target.rl_travel_list_normal_type = null;
    target.iv_travel_list_item_head = null;
    target.tv_travel_list_item_name = null;
    target.tv_travel_list_item_pub_time = null;
    target.rl_travel_list_item_video_img = null;
    target.gv_travel_list_item_imgs = null;
    target.iv_travel_list_item_video_img = null;
    target.tv_travel_list_item_location = null;
    target.tv_travel_list_item_read_count = null;
    target.tv_travel_list_item_comment_count = null;
    target.ll_praise = null;
    target.cb_travel_list_item_like_count = null;
    target.iv_travel_list_item_share = null;
    target.tv_travel_list_item_content = null;

    // Cleared last, after all fields, so a repeated call is rejected by the check above.
    this.target = null;
  }
}
