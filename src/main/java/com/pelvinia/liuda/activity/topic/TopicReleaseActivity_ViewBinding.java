/*
 * Fills the fourteen view fields of a TopicReleaseActivity from a view tree by resource id and
 * sets them back to null on unbind. The constructor has to run before the activity uses any bound
 * field, and unbind may run only once per binding.
 */
package com.pelvinia.liuda.activity.topic;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.view.richtext.RichTextEditor;

public class TopicReleaseActivity_ViewBinding<T extends TopicReleaseActivity> implements Unbinder {
  /**
   * Activity whose fields are filled; it is null once unbound.
   */
  protected T target;

  /**
   * Each lookup is required and typed: a missing id or a view of another class fails here, with
   * the quoted field name in the message, so the layout and the field types must stay in step.
   */
  public TopicReleaseActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rl_mian = Utils.findRequiredViewAsType(source, R.id.rl_mian, "field 'rl_mian'", RelativeLayout.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_release = Utils.findRequiredViewAsType(source, R.id.tv_release, "field 'tv_release'", TextView.class);
    target.rl_type = Utils.findRequiredViewAsType(source, R.id.rl_type, "field 'rl_type'", RelativeLayout.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.et_title = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'et_title'", EditText.class);
    target.tv_length = Utils.findRequiredViewAsType(source, R.id.tv_length, "field 'tv_length'", TextView.class);
    target.rl_content = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rl_content'", RelativeLayout.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", RichTextEditor.class);
    target.ll_input = Utils.findRequiredViewAsType(source, R.id.ll_input, "field 'll_input'", LinearLayout.class);
    target.ibtn_img = Utils.findRequiredViewAsType(source, R.id.ibtn_img, "field 'ibtn_img'", ImageButton.class);
    target.ibtn_camera = Utils.findRequiredViewAsType(source, R.id.ibtn_camera, "field 'ibtn_camera'", ImageButton.class);
    target.tv_complete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tv_complete'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_mian = null;
    target.iv_back = null;
    target.tv_title = null;
    target.tv_release = null;
    target.rl_type = null;
    target.tv_type = null;
    target.et_title = null;
    target.tv_length = null;
    target.rl_content = null;
    target.et_content = null;
    target.ll_input = null;
    target.ibtn_img = null;
    target.ibtn_camera = null;
    target.tv_complete = null;

    // After this the binder keeps no reference to the activity.
    this.target = null;
  }
}
