/*
 * Fills the header holder's seventeen view fields from its inflated row and clears them again on
 * unbind. The constructor looks up each id in source and casts it to the field's type where one is
 * given; v_mask and v_draft are stored as plain Views. unbind nulls the same fields and then drops
 * target, so a binding can be released only once.
 */
package com.pelvinia.liuda.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.view.LevelTagView;
import com.pelvinia.liuda.view.RoundImageView;

public class HomePageMainAdapter$MainInfoHolder_ViewBinding<T extends HomePageMainAdapter.MainInfoHolder> implements Unbinder {
  protected T target;

  public HomePageMainAdapter$MainInfoHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or its view is not of the
    // given class, so the layout must carry every one of these ids with a matching type. The
    // quoted field name appears in that error.
    target.iv_homepageBg = Utils.findRequiredViewAsType(source, R.id.iv_homepageBg, "field 'iv_homepageBg'", ImageView.class);
    target.iv_portrait = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'iv_portrait'", RoundImageView.class);
    target.levelView = Utils.findRequiredViewAsType(source, R.id.levelView, "field 'levelView'", LevelTagView.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.tv_follow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tv_follow'", TextView.class);
    target.tv_fans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tv_fans'", TextView.class);
    target.btn_follow = Utils.findRequiredViewAsType(source, R.id.btn_follow, "field 'btn_follow'", Button.class);
    target.v_mask = Utils.findRequiredView(source, R.id.v_mask, "field 'v_mask'");
    target.v_draft = Utils.findRequiredView(source, R.id.v_draft, "field 'v_draft'");
    target.ll_travel = Utils.findRequiredViewAsType(source, R.id.ll_travel, "field 'll_travel'", LinearLayout.class);
    target.ll_topic = Utils.findRequiredViewAsType(source, R.id.ll_topic, "field 'll_topic'", LinearLayout.class);
    target.ll_album = Utils.findRequiredViewAsType(source, R.id.ll_album, "field 'll_album'", LinearLayout.class);
    target.ll_draft = Utils.findRequiredViewAsType(source, R.id.ll_draft, "field 'll_draft'", LinearLayout.class);
    target.tv_travel = Utils.findRequiredViewAsType(source, R.id.tv_travel, "field 'tv_travel'", TextView.class);
    target.tv_topic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'tv_topic'", TextView.class);
    target.tv_album = Utils.findRequiredViewAsType(source, R.id.tv_album, "field 'tv_album'", TextView.class);
    target.tv_draft = Utils.findRequiredViewAsType(source, R.id.tv_draft, "field 'tv_draft'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // This throws on a second call, because target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_homepageBg = null;
    target.iv_portrait = null;
    target.levelView = null;
    target.tv_nickname = null;
    target.tv_follow = null;
    target.tv_fans = null;
    target.btn_follow = null;
    target.v_mask = null;
    target.v_draft = null;
    target.ll_travel = null;
    target.ll_topic = null;
    target.ll_album = null;
    target.ll_draft = null;
    target.tv_travel = null;
    target.tv_topic = null;
    target.tv_album = null;
    target.tv_draft = null;

    // Cleared last, so the guard above rejects any later unbind.
    this.target = null;
  }
}
