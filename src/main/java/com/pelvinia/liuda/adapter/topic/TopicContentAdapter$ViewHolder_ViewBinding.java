/*
 * Connects a TopicContentAdapter.ViewHolder to its text view and image view by id; unbind clears
 * both fields and the target, so a second unbind throws.
 */
package com.pelvinia.liuda.adapter.topic;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;

public class TopicContentAdapter$ViewHolder_ViewBinding<T extends TopicContentAdapter.ViewHolder> implements Unbinder {
    protected T target;

    public TopicContentAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
        // A missing id makes the lookup throw with the quoted field name.
        target.iv_content = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'iv_content'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.tv_content = null;
        target.iv_content = null;

        this.target = null;
    }
}
