/*
 * Connects a TopicTypeAdapter.ViewHolder to its single tv_txt view by id; unbind clears that field
 * and the target.
 */
package com.pelvinia.liuda.adapter.topic;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;

public class TopicTypeAdapter$ViewHolder_ViewBinding<T extends TopicTypeAdapter.ViewHolder> implements Unbinder {
    protected T target;

    public TopicTypeAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.tv_txt = Utils.findRequiredViewAsType(source, R.id.tv_txt, "field 'tv_txt'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.tv_txt = null;

        this.target = null;
    }
}
