/*
 * Binds and releases the seven view fields of the rank-search child row holder. The constructor
 * looks up each view by resource id in the inflated row and casts it to the field's type. Unbind
 * clears those fields and then the stored target, so it can succeed only once per binding.
 */
package com.pelvinia.liuda.adapter.competition;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;

public class CompetitionRankSearchAdapter$ChildHolder_ViewBinding<T extends CompetitionRankSearchAdapter.ChildHolder> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws at once if the row lacks that id or the view has another type, and the
   * error names the quoted field, so the row layout and the holder fields must change together.
   */
  public CompetitionRankSearchAdapter$ChildHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.iv_glod = Utils.findRequiredViewAsType(source, R.id.iv_glod, "field 'iv_glod'", ImageView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.rl_bottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rl_bottom'", RelativeLayout.class);
    target.tv_user_fleetname = Utils.findRequiredViewAsType(source, R.id.tv_user_fleetname, "field 'tv_user_fleetname'", TextView.class);
    target.tv_grade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tv_grade'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_glod = null;
    target.tv_num = null;
    target.tv_number = null;
    target.tv_user_name = null;
    target.rl_bottom = null;
    target.tv_user_fleetname = null;
    target.tv_grade = null;

    this.target = null;
  }
}
