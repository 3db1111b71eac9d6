/*
 * Fills UpgradeDialog's tvDesignation from the source view and clears it again in unbind. The
 * target is dropped afterwards, so unbinding twice throws IllegalStateException.
 */
package com.pelvinia.liuda.dialog;

import android.view.View;
import android.widget.TextView;


import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;

/**
 * Binds the view of UpgradeDialog by id, from its @BindView field.
 */
public class UpgradeDialog_ViewBinding<T extends UpgradeDialog> implements Unbinder {
    protected T target;

    public UpgradeDialog_ViewBinding(T target, View source) {
        this.target = target;

        // Needs a TextView with id tv_designation in source; otherwise binding fails with a
        // message naming the field.
        target.tvDesignation = Utils.findRequiredViewAsType(source, R.id.tv_designation, "field 'tvDesignation'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvDesignation = null;

        this.target = null;
    }
}
