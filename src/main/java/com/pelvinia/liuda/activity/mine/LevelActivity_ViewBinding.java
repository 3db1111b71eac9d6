/*
 * Assigns the view fields of a LevelActivity from a view tree and clears them again. The
 * constructor looks up each layout id under source, checks its type and stores it in the matching
 * field of target. unbind nulls those fields and then target itself, so the object can be unbound
 * only once.
 */
package com.pelvinia.liuda.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.view.RoundImageView;
import com.pelvinia.liuda.view.typeview.ProgressLayout;

/**
 * The type parameter lets the same binding fill fields on LevelActivity or a subclass of it.
 */
public class LevelActivity_ViewBinding<T extends LevelActivity> implements Unbinder {
  /**
   * Holds the activity whose fields are filled. unbind sets it to null, and that null is what
   * marks the binding as cleared.
   */
  protected T target;

  /**
   * Every field is looked up with findRequiredViewAsType, so each id must be present in source and
   * be of the stated class.
   */
  public LevelActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name is used in the exception message when the id is missing or the view is
    // of the wrong class.
    target.ivPortrait = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'ivPortrait'", RoundImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.ivGoback = Utils.findRequiredViewAsType(source, R.id.iv_goback, "field 'ivGoback'", ImageView.class);
    target.tvGuide = Utils.findRequiredViewAsType(source, R.id.tv_guide, "field 'tvGuide'", TextView.class);
    target.primaryProgress = Utils.findRequiredViewAsType(source, R.id.primaryProgress, "field 'primaryProgress'", ProgressBar.class);
    target.middlingProgress = Utils.findRequiredViewAsType(source, R.id.middlingProgress, "field 'middlingProgress'", ProgressBar.class);
    target.highProgress = Utils.findRequiredViewAsType(source, R.id.highProgress, "field 'highProgress'", ProgressBar.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressLayout'", ProgressLayout.class);
    target.tvLevelMsg = Utils.findRequiredViewAsType(source, R.id.tv_levelMsg, "field 'tvLevelMsg'", TextView.class);
    target.tvLevelMsg2 = Utils.findRequiredViewAsType(source, R.id.tv_levelMsg2, "field 'tvLevelMsg2'", TextView.class);
    target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
    target.ivLevel2 = Utils.findRequiredViewAsType(source, R.id.iv_level2, "field 'ivLevel2'", ImageView.class);
    target.ivLevel3 = Utils.findRequiredViewAsType(source, R.id.iv_level3, "field 'ivLevel3'", ImageView.class);
    target.ivLevel4 = Utils.findRequiredViewAsType(source, R.id.iv_level4, "field 'ivLevel4'", ImageView.class);
    target.ivLevel5 = Utils.findRequiredViewAsType(source, R.id.iv_level5, "field 'ivLevel5'", ImageView.class);
    target.ivLevel6 = Utils.findRequiredViewAsType(source, R.id.iv_level6, "field 'ivLevel6'", ImageView.class);
    target.ivLevel7 = Utils.findRequiredViewAsType(source, R.id.iv_level7, "field 'ivLevel7'", ImageView.class);
    target.ivLevel8 = Utils.findRequiredViewAsType(source, R.id.iv_level8, "field 'ivLevel8'", ImageView.class);
    target.ivLevel9 = Utils.findRequiredViewAsType(source, R.id.iv_level9, "field 'ivLevel9'", ImageView.class);
    target.ivLevelBg = Utils.findRequiredViewAsType(source, R.id.iv_levelBg, "field 'ivLevelBg'", ImageView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.ivLevelTag = Utils.findRequiredViewAsType(source, R.id.iv_levelTag, "field 'ivLevelTag'", ImageView.class);
    target.rlLevel2 = Utils.findRequiredViewAsType(source, R.id.rl_level2, "field 'rlLevel2'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the activity's references to the views, so they are not kept after
    // unbinding.
    target.ivPortrait = null;
    target.tvNickname = null;
    target.ivGoback = null;
    target.tvGuide = null;
    target.primaryProgress = null;
    target.middlingProgress = null;
    target.highProgress = null;
    target.progressLayout = null;
    target.tvLevelMsg = null;
    target.tvLevelMsg2 = null;
    target.ivLevel = null;
    target.ivLevel2 = null;
    target.ivLevel3 = null;
    target.ivLevel4 = null;
    target.ivLevel5 = null;
    target.ivLevel6 = null;
    target.ivLevel7 = null;
    target.ivLevel8 = null;
    target.ivLevel9 = null;
    target.ivLevelBg = null;
    target.tvLevel = null;
    target.ivLevelTag = null;
    target.rlLevel2 = null;

    // Cleared last, so that the guard above rejects any later call.
    this.target = null;
  }
}
