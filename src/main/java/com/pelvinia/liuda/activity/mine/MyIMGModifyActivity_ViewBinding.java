/*
 * Binds MyIMGModifyActivity's preview image, title and three option rows to the views with
 * matching ids, and nulls them in unbind. After that the target is cleared, so a second unbind
 * throws IllegalStateException.
 */
package com.pelvinia.liuda.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;

public class MyIMGModifyActivity_ViewBinding<T extends MyIMGModifyActivity> implements Unbinder {
  protected T target;

  public MyIMGModifyActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rl_pic = Utils.findRequiredViewAsType(source, R.id.rl_pic, "field 'rl_pic'", RelativeLayout.class);
    target.rl_camera = Utils.findRequiredViewAsType(source, R.id.rl_camera, "field 'rl_camera'", RelativeLayout.class);
    target.rl_cancel = Utils.findRequiredViewAsType(source, R.id.rl_cancel, "field 'rl_cancel'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_bg = null;
    target.tv_title = null;
    target.rl_pic = null;
    target.rl_camera = null;
    target.rl_cancel = null;

    this.target = null;
  }
}
