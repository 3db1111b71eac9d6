/*
 * Sets the fragment's webRcv from the source view when constructed and clears it on unbind. The
 * target is dropped too, so unbinding again throws IllegalStateException.
 */
package com.pelvinia.liuda.fragment;

import android.view.View;
import android.support.v7.widget.RecyclerView;


import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;

/**
 * Binds the view of GamelineFeatureFragment by id, from its @BindView field.
 */
public class GamelineFeatureFragment_ViewBinding<T extends GamelineFeatureFragment> implements Unbinder {
    protected T target;

    public GamelineFeatureFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Throws at bind time unless source holds a RecyclerView with id webRcv; the field name
        // goes into the message.
        target.webRcv = Utils.findRequiredViewAsType(source, R.id.webRcv, "field 'webRcv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.webRcv = null;

        this.target = null;
    }
}
