/*
 * Looks up each view of the topic detail screen inside the given root view and stores it in the
 * matching field of the activity, then clears those fields again on unbind. The source view must
 * already contain the inflated layout when the constructor runs, and the activity should not use
 * these fields before then or after unbind. Every lookup is required, so a missing id or a view of
 * another class stops construction with an exception that names the field. After unbind the binder
 * holds no activity, and a second unbind fails.
 */
package com.pelvinia.liuda.activity.topic;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.view.MyWebView;
import com.pelvinia.liuda.view.RoundImageView;
import com.pelvinia.liuda.view.typeview.ProgressLayout;

/**
 * Generic over T, so a subclass of TopicDetailActivity can be bound by the same code; target stays
 * set from construction until unbind clears it.
 */
public class TopicDetailActivity_ViewBinding<T extends TopicDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup also casts to the class passed in. A layout that declares, for example, mv as some
   * other view class therefore fails here rather than at first use. The quoted string only labels
   * the field in that error.
   */
  public TopicDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressLayout'", ProgressLayout.class);
    target.rl_mian = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rl_mian'", RelativeLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.iv_right = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'iv_right'", ImageView.class);
    target.tv_topic_title = Utils.findRequiredViewAsType(source, R.id.tv_topic_title, "field 'tv_topic_title'", TextView.class);
    target.iv_uesr_head = Utils.findRequiredViewAsType(source, R.id.iv_uesr_head, "field 'iv_uesr_head'", RoundImageView.class);
    target.tv_uesr_name = Utils.findRequiredViewAsType(source, R.id.tv_uesr_name, "field 'tv_uesr_name'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.rl_topic_travel = Utils.findRequiredViewAsType(source, R.id.rl_topic_travel, "field 'rl_topic_travel'", RelativeLayout.class);
    target.ll_share = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'll_share'", LinearLayout.class);
    target.ll_agree = Utils.findRequiredViewAsType(source, R.id.ll_agree, "field 'll_agree'", LinearLayout.class);
    target.cb_praise = Utils.findRequiredViewAsType(source, R.id.cb_praise, "field 'cb_praise'", CheckBox.class);
    target.ll_comment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'll_comment'", LinearLayout.class);
    target.ll_send = Utils.findRequiredViewAsType(source, R.id.ll_send, "field 'll_send'", LinearLayout.class);
    target.ll_menu = Utils.findRequiredViewAsType(source, R.id.ll_menu, "field 'll_menu'", LinearLayout.class);
    target.et_send = Utils.findRequiredViewAsType(source, R.id.et_send, "field 'et_send'", EditText.class);
    target.tv_send = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tv_send'", TextView.class);
    target.mv = Utils.findRequiredViewAsType(source, R.id.mv, "field 'mv'", MyWebView.class);
    target.recyclerview_topic = Utils.findRequiredViewAsType(source, R.id.recyclerview_topic, "field 'recyclerview_topic'", RecyclerView.class);
    target.recyclerview_travel = Utils.findRequiredViewAsType(source, R.id.recyclerview_travel, "field 'recyclerview_travel'", RecyclerView.class);
    target.fl_details_comment = Utils.findRequiredViewAsType(source, R.id.fl_details_comment, "field 'fl_details_comment'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    // Reads the field once into a local. Because the last step of this method nulls it, a second
    // call finds null and throws, which makes unbind one-shot.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field drops the activity's references to the view tree, so any later
    // access to these fields yields null rather than a detached view.
    target.scrollView = null;
    target.progressLayout = null;
    target.rl_mian = null;
    target.tv_title = null;
    target.iv_back = null;
    target.iv_right = null;
    target.tv_topic_title = null;
    target.iv_uesr_head = null;
    target.tv_uesr_name = null;
    target.tv_time = null;
    target.rl_topic_travel = null;
    target.ll_share = null;
    target.ll_agree = null;
    target.cb_praise = null;
    target.ll_comment = null;
    target.ll_send = null;
    target.ll_menu = null;
    target.et_send = null;
    target.tv_send = null;
    target.mv = null;
    target.recyclerview_topic = null;
    target.recyclerview_travel = null;
    target.fl_details_comment = null;

    // Done last, after every field is cleared, so the null check above is what guards a repeat
    // call.
    this.target = null;
  }
}
