/*
 * Connects the competition row holder to its views. The constructor finds the cover image, the
 * countdown view and four text views by id within the row and assigns them to the holder's fields.
 * unbind nulls them all and then drops the holder. ButterKnife.bind in the holder's constructor
 * finds this class by its name and calls this (target, view) constructor.
 */
package com.pelvinia.liuda.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.view.timeview.TimerTextView;

public class AWDHomeMAdapter$CompetitionHolder_ViewBinding<T extends AWDHomeMAdapter.CompetitionHolder> implements Unbinder {
  protected T target;

  public AWDHomeMAdapter$CompetitionHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.iv_competition_cover = Utils.findRequiredViewAsType(source, R.id.iv_competition_cover, "field 'iv_competition_cover'", ImageView.class);
    target.ttv_timer = Utils.findRequiredViewAsType(source, R.id.ttv_timer, "field 'ttv_timer'", TimerTextView.class);
    target.tv_competition_name = Utils.findRequiredViewAsType(source, R.id.tv_competition_name, "field 'tv_competition_name'", TextView.class);
    target.tv_competition_location = Utils.findRequiredViewAsType(source, R.id.tv_competition_location, "field 'tv_competition_location'", TextView.class);
    target.tv_competition_time = Utils.findRequiredViewAsType(source, R.id.tv_competition_time, "field 'tv_competition_time'", TextView.class);
    target.tv_competition_status = Utils.findRequiredViewAsType(source, R.id.tv_competition_status, "field 'tv_competition_status'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_competition_cover = null;
    target.ttv_timer = null;
    target.tv_competition_name = null;
    target.tv_competition_location = null;
    target.tv_competition_time = null;
    target.tv_competition_status = null;

    this.target = null;
  }
}
