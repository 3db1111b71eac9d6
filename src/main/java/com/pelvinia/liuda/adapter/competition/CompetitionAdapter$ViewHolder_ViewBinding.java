/*
 * ButterKnife binding for CompetitionAdapter.ViewHolder. The constructor looks up each view by id
 * in the row and assigns it to the matching holder field, and unbind clears those fields again.
 * Every lookup goes through Utils.findRequiredViewAsType, which throws if the view is absent or of
 * another type. unbind works once: a second call finds target null and throws
 * IllegalStateException.
 */
package com.pelvinia.liuda.adapter.competition;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.view.RoundImageView;
import com.pelvinia.liuda.view.timeview.TimerTextView;

public class CompetitionAdapter$ViewHolder_ViewBinding<T extends CompetitionAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public CompetitionAdapter$ViewHolder_ViewBinding(T target, View source) {

    this.target = target;

    // The quoted text only names the field in the error message; the class argument must match the
    // field's declared type.
    target.iv_competition_cover = Utils.findRequiredViewAsType(source, R.id.iv_competition_cover, "field 'iv_competition_cover'", RoundImageView.class);
    target.ttv_timer = Utils.findRequiredViewAsType(source, R.id.ttv_timer, "field 'ttv_timer'", TimerTextView.class);
    target.tv_competition_name = Utils.findRequiredViewAsType(source, R.id.tv_competition_name, "field 'tv_competition_name'", TextView.class);
    target.tv_competition_location = Utils.findRequiredViewAsType(source, R.id.tv_competition_location, "field 'tv_competition_location'", TextView.class);
    target.tv_competition_time = Utils.findRequiredViewAsType(source, R.id.tv_competition_time, "field 'tv_competition_time'", TextView.class);
    target.tv_competition_status = Utils.findRequiredViewAsType(source, R.id.tv_competition_status, "field 'tv_competition_status'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so a null here means the bindings were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    

    target.iv_competition_cover = null;
    target.ttv_timer = null;
    target.tv_competition_name = null;
    target.tv_competition_location = null;
    target.tv_competition_time = null;
    target.tv_competition_status = null;

    // Dropping the holder reference as well lets it be collected and marks this binding as cleared
    // for the guard above.
    this.target = null;
  }
}
