/*
 * Binds the holder's tv_name TextView from the row view when constructed and clears it again on
 * unbind, which can run only once per binding.
 */
package com.pelvinia.liuda.adapter.topic;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;

public class TopicTypesAdapter$ViewHolder_ViewBinding<T extends TopicTypesAdapter.ViewHolder> implements Unbinder {
    protected T target;

    public TopicTypesAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is set to null at the end of unbind, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tv_name = null;

        this.target = null;
    }
}
