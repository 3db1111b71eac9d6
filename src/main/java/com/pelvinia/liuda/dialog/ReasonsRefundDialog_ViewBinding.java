/*
 * Looks up the reasons RecyclerView in the source view and stores it in the dialog's field. unbind
 * clears that field and the kept target, so a second unbind throws IllegalStateException.
 */
package com.pelvinia.liuda.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;

/**
 * Binds the reasons list of a ReasonsRefundDialog and clears it again on unbind.
 */
public class ReasonsRefundDialog_ViewBinding<T extends ReasonsRefundDialog> implements Unbinder {

    protected T target;
    public ReasonsRefundDialog_ViewBinding(T target, View source) {
        this.target = target;

        // Binding fails here if the layout has no reasonsRv of type RecyclerView, and the quoted
        // field name goes into that error.
        target.reasonsRv = Utils.findRequiredViewAsType(source, R.id.reasonsRv, "field 'reasonsRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.reasonsRv = null;

        this.target = null;
    }
}
