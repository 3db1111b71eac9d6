/*
 * Connects the nine view fields of an AlbumDetailActivity to views found under a root view, and
 * clears them on unbind. The constructor fills each field with Utils.findRequiredViewAsType, which
 * fails if an id is missing or the view is of the wrong class. unbind nulls the fields and then
 * the target, so it can run only once.
 */
package com.pelvinia.liuda.activity.mine;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.view.CustomTextView;

public class AlbumDetailActivity_ViewBinding<T extends AlbumDetailActivity> implements Unbinder {
  protected T target;

  /**
   * tv_see is bound as CustomTextView and ll_praise as LinearLayout, so the layout must use those
   * classes for these ids.
   */
  public AlbumDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tvPager = Utils.findRequiredViewAsType(source, R.id.tv_pager, "field 'tvPager'", TextView.class);
    target.ivDownload = Utils.findRequiredViewAsType(source, R.id.iv_download, "field 'ivDownload'", ImageView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.ll_praise = Utils.findRequiredViewAsType(source, R.id.ll_praise, "field 'll_praise'", LinearLayout.class);
    target.cb_praise = Utils.findRequiredViewAsType(source, R.id.cb_praise, "field 'cb_praise'", CheckBox.class);
    target.tvSee = Utils.findRequiredViewAsType(source, R.id.tv_see, "field 'tvSee'", CustomTextView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
    target.ivGoback = Utils.findRequiredViewAsType(source, R.id.iv_goback, "field 'ivGoback'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds a null target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;
    target.tvPager = null;
    target.ivDownload = null;
    target.ivShare = null;
    target.ll_praise = null;
    target.cb_praise = null;
    target.tvSee = null;
    target.rootView = null;
    target.ivGoback = null;

    // Dropping the target marks the binding as cleared for the guard above.
    this.target = null;
  }
}
