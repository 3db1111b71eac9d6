/*
 * Binds MyFollowActivity's annotated view fields to the views with matching ids under source, and
 * clears them again. findRequiredViewAsType fails when a view is missing or has another type, and
 * its message names the quoted field.
 */
package com.pelvinia.liuda.activity.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.view.contact.LetterView;
import com.pelvinia.liuda.view.typeview.ProgressLayout;

public class MyFollowActivity_ViewBinding<T extends MyFollowActivity> implements Unbinder {
  protected T target;

  public MyFollowActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.edt_search = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edt_search'", EditText.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressLayout'", ProgressLayout.class);
    target.contactList = Utils.findRequiredViewAsType(source, R.id.contact_list, "field 'contactList'", RecyclerView.class);
    target.letterView = Utils.findRequiredViewAsType(source, R.id.letter_view, "field 'letterView'", LetterView.class);
    target.tv_char = Utils.findRequiredViewAsType(source, R.id.tv_char, "field 'tv_char'", TextView.class);
  }

  /**
   * Nulls every bound field and then the target. A second call finds target null and throws
   * IllegalStateException.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_back = null;
    target.tv_title = null;
    target.edt_search = null;
    target.progressLayout = null;
    target.contactList = null;
    target.letterView = null;
    target.tv_char = null;

    this.target = null;
  }
}
