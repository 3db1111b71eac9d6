/*
 * Looks up the name label, round avatar and clickable container of a follow-list contact row and
 * stores them in a ContactHolder; unbind clears the holder fields and the stored target so they
 * can be released.
 */
package com.pelvinia.liuda.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.view.RoundImageView;

public class FollowAdapter$ContactHolder_ViewBinding<T extends FollowAdapter.ContactHolder> implements Unbinder {
  protected T target;

  public FollowAdapter$ContactHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_follow_name = Utils.findRequiredViewAsType(source, R.id.tv_follow_name, "field 'tv_follow_name'", TextView.class);
    target.iv_follow_head = Utils.findRequiredViewAsType(source, R.id.iv_follow_head, "field 'iv_follow_head'", RoundImageView.class);
    // ll_main is read from resource id ll_mian, so the field name, the id and the @BindView
    // annotation must change together.
    target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_mian, "field 'll_main'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_follow_name = null;
    target.iv_follow_head = null;
    target.ll_main = null;
  }
}
