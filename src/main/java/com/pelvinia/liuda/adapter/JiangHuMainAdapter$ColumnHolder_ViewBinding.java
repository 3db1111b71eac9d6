/*
 * Binds the column grid holder's GridView field from its item view, failing at construction when
 * no view with that id exists. unbind clears the field and the target, so a second unbind throws.
 */
package com.pelvinia.liuda.adapter;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;

public class JiangHuMainAdapter$ColumnHolder_ViewBinding<T extends JiangHuMainAdapter.ColumnHolder> implements Unbinder {
  protected T target;

  public JiangHuMainAdapter$ColumnHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.columnGv = Utils.findRequiredViewAsType(source, R.id.columnGv, "field 'columnGv'", GridView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.columnGv = null;

    this.target = null;
  }
}
