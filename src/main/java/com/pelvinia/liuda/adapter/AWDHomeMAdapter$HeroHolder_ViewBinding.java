/*
 * Connects the hero row holder to its views. The constructor finds the container, image,
 * countdown, self flag and four text views by id within the row and assigns them to the holder.
 * unbind nulls each field and the target. The adapter later cancels and restarts the bound
 * countdown view, so these references must be in place before data is bound.
 */
package com.pelvinia.liuda.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.view.timeview.TimerTextView;

public class AWDHomeMAdapter$HeroHolder_ViewBinding<T extends AWDHomeMAdapter.HeroHolder> implements Unbinder {
  protected T target;

  public AWDHomeMAdapter$HeroHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    // The field img_contentl is filled from the view with id img_content. The quoted name in the
    // error message follows the field, not the id.
    target.img_contentl = Utils.findRequiredViewAsType(source, R.id.img_content, "field 'img_contentl'", ImageView.class);
    target.ttv_timer = Utils.findRequiredViewAsType(source, R.id.ttv_timer, "field 'ttv_timer'", TimerTextView.class);
    target.tv_self_flag = Utils.findRequiredViewAsType(source, R.id.tv_self_flag, "field 'tv_self_flag'", TextView.class);
    target.tv_recommend_title = Utils.findRequiredViewAsType(source, R.id.tv_recommend_title, "field 'tv_recommend_title'", TextView.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    target.tv_start_date = Utils.findRequiredViewAsType(source, R.id.tv_start_date, "field 'tv_start_date'", TextView.class);
    target.tv_report_count = Utils.findRequiredViewAsType(source, R.id.tv_report_count, "field 'tv_report_count'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ll_content = null;
    target.img_contentl = null;
    target.ttv_timer = null;
    target.tv_self_flag = null;
    target.tv_recommend_title = null;
    target.tv_location = null;
    target.tv_start_date = null;
    target.tv_report_count = null;

    this.target = null;
  }
}
