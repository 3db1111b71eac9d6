/*
 * Sets schedulRcv on the fragment from the source view and clears it on unbind. The target is
 * dropped too, so a second unbind throws IllegalStateException.
 */
package com.pelvinia.liuda.fragment;

import android.view.View;
import android.support.v7.widget.RecyclerView;


import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;

/**
 * Binds the view of SchedulingFragment by id, from its @BindView field.
 */
public class SchedulingFragment_ViewBinding<T extends SchedulingFragment> implements Unbinder {
    protected T target;

    public SchedulingFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Fails at bind time unless source holds a RecyclerView with id schedulRcv; the quoted
        // field name goes into the message.
        target.schedulRcv = Utils.findRequiredViewAsType(source, R.id.schedulRcv, "field 'schedulRcv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.schedulRcv = null;

        this.target = null;
    }
}
