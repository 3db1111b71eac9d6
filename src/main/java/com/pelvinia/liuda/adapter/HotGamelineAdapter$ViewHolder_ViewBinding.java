/*
 * Assigns the five view fields of HotGamelineAdapter's item holder from the inflated item view and
 * clears them on unbind.
 */
package com.pelvinia.liuda.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.view.RoundImageView;

public class HotGamelineAdapter$ViewHolder_ViewBinding<T extends HotGamelineAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public HotGamelineAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The field ivGamelineCover is bound from id iv_lineCover, not from an id of the same name.
    // The quoted string names the field in the error raised when the id is missing or has another
    // type.
    target.ivGamelineCover = Utils.findRequiredViewAsType(source, R.id.iv_lineCover, "field 'ivGamelineCover'", RoundImageView.class);
    target.rlGamelineInfo = Utils.findRequiredViewAsType(source, R.id.rl_gamelineInfo, "field 'rlGamelineInfo'", RelativeLayout.class);
    target.tvLineTitle = Utils.findRequiredViewAsType(source, R.id.tv_lineTitle, "field 'tvLineTitle'", TextView.class);
    target.tvLineInfo = Utils.findRequiredViewAsType(source, R.id.tv_lineInfo, "field 'tvLineInfo'", TextView.class);
    target.tvGamelineTag = Utils.findRequiredViewAsType(source, R.id.tv_gamelineTag, "field 'tvGamelineTag'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivGamelineCover = null;
    target.rlGamelineInfo = null;
    target.tvLineTitle = null;
    target.tvLineInfo = null;
    target.tvGamelineTag = null;

    this.target = null;
  }
}
