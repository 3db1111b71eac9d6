/*
 * Finds a game-line row's cover image, info panel, title, label text and tag views by id and
 * stores them in GamelineAdapter.ViewHolder, throwing if the layout lacks any of them; unbind
 * nulls each field and drops the target.
 */
package com.pelvinia.liuda.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;

public class GamelineAdapter$ViewHolder_ViewBinding<T extends GamelineAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public GamelineAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Field names and resource ids differ here, such as ivGamelineCover from iv_lineCover, so
    // renaming either side needs the @BindView annotation and this lookup changed together.
    target.ivGamelineCover = Utils.findRequiredViewAsType(source, R.id.iv_lineCover, "field 'ivGamelineCover'", ImageView.class);
    target.rlGamelineInfo = Utils.findRequiredViewAsType(source, R.id.rl_gamelineInfo, "field 'rlGamelineInfo'", RelativeLayout.class);
    target.tvLineTitle = Utils.findRequiredViewAsType(source, R.id.tv_lineTitle, "field 'tvLineTitle'", TextView.class);
    target.tvLineInfo = Utils.findRequiredViewAsType(source, R.id.tv_lineInfo, "field 'tvLineInfo'", TextView.class);
    target.tvGamelineTag = Utils.findRequiredViewAsType(source, R.id.tv_gamelineTag, "field 'tvGamelineTag'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGamelineCover = null;
    target.rlGamelineInfo = null;
    target.tvLineTitle = null;
    target.tvLineInfo = null;
    target.tvGamelineTag = null;
  }
}
