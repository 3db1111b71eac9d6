/*
 * Connects a TopicAdapter.ViewHolder to the views of one topic row. The constructor looks up nine
 * child views of the row by id and stores them in the holder's fields. unbind later sets those
 * fields back to null. The constructor must run first, and unbind can run only once, because it
 * clears target and a second call throws.
 */
package com.pelvinia.liuda.adapter.topic;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.view.RoundImageView;

public class TopicAdapter$ViewHolder_ViewBinding<T extends TopicAdapter.ViewHolder> implements Unbinder {
    /**
     * Holder whose fields get filled; it becomes null after unbind, which is how a repeated unbind
     * is detected.
     */
    protected T target;

    public TopicAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the quoted field when the id is absent
        // from source, so a row layout without any one of these nine ids cannot be bound.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
        target.tv_context = Utils.findRequiredViewAsType(source, R.id.tv_context, "field 'tv_context'", TextView.class);
        target.iv_user_head = Utils.findRequiredViewAsType(source, R.id.iv_user_head, "field 'iv_user_head'", RoundImageView.class);
        target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.ll_praise = Utils.findRequiredViewAsType(source, R.id.ll_praise, "field 'll_praise'", LinearLayout.class);
        target.cb_praise = Utils.findRequiredViewAsType(source, R.id.cb_praise, "field 'cb_praise'", CheckBox.class);
        target.tv_comment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tv_comment'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.tv_title = null;
        target.iv_bg = null;
        target.tv_context = null;
        target.iv_user_head = null;
        target.tv_user_name = null;
        target.tv_time = null;
        target.ll_praise = null;
        target.cb_praise = null;
        target.tv_comment = null;

        // Dropping the holder reference as the last step is what makes the check at the top of
        // unbind throw on a second call.
        this.target = null;
    }
}
