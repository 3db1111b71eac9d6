/*
 * Connects the explore row holder to its views. The constructor looks up the row container, image,
 * type label, title, bottom info container and three detail text views by id and stores them on
 * the holder. unbind nulls each of them and then the target reference. Lookups search only inside
 * the given source view, so every id must exist in the layout inflated for that row.
 */
package com.pelvinia.liuda.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;

public class AWDHomeMAdapter$ExploreHolder_ViewBinding<T extends AWDHomeMAdapter.ExploreHolder> implements Unbinder {
  protected T target;

  public AWDHomeMAdapter$ExploreHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class fails here, with an exception naming the field,
    // rather than later as a null field.
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.img_content = Utils.findRequiredViewAsType(source, R.id.img_content, "field 'img_content'", ImageView.class);
    target.tv_explor_type = Utils.findRequiredViewAsType(source, R.id.tv_explor_type, "field 'tv_explor_type'", TextView.class);
    target.tv_recommend_title = Utils.findRequiredViewAsType(source, R.id.tv_recommend_title, "field 'tv_recommend_title'", TextView.class);
    target.ll_botton_info = Utils.findRequiredViewAsType(source, R.id.ll_botton_info, "field 'll_botton_info'", LinearLayout.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    target.tv_start_date = Utils.findRequiredViewAsType(source, R.id.tv_start_date, "field 'tv_start_date'", TextView.class);
    target.tv_report_count = Utils.findRequiredViewAsType(source, R.id.tv_report_count, "field 'tv_report_count'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ll_content = null;
    target.img_content = null;
    target.tv_explor_type = null;
    target.tv_recommend_title = null;
    target.ll_botton_info = null;
    target.tv_location = null;
    target.tv_start_date = null;
    target.tv_report_count = null;

    this.target = null;
  }
}
