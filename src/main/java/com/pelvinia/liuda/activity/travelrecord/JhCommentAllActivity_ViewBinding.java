/*
 * Binds the comment list, reply input and reply button views into the target activity's fields by
 * looking each one up by id in the source view, and clears those fields again on unbind.
 */
package com.pelvinia.liuda.activity.travelrecord;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;

public class JhCommentAllActivity_ViewBinding<T extends JhCommentAllActivity> implements Unbinder {
  protected T target;

  public JhCommentAllActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the named class, and
    // the quoted field name appears in that message.
    target.rv_jh_comment_all_list = Utils.findRequiredViewAsType(source, R.id.rv_jh_comment_all_list, "field 'rv_jh_comment_all_list'", RecyclerView.class);
    target.edt_jh_comment_all_reply_content = Utils.findRequiredViewAsType(source, R.id.edt_jh_comment_all_reply_content, "field 'edt_jh_comment_all_reply_content'", EditText.class);
    target.tv_jh_comment_all_to_reply = Utils.findRequiredViewAsType(source, R.id.tv_jh_comment_all_to_reply, "field 'tv_jh_comment_all_to_reply'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind may run only once, because a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.rv_jh_comment_all_list = null;
    target.edt_jh_comment_all_reply_content = null;
    target.tv_jh_comment_all_to_reply = null;

    this.target = null;
  }
}
