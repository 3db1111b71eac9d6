/*
 * Binds PromptDialog's two text views from an inflated view by id, and clears them again on
 * unbind. The constructor fills the target's fields, and unbind nulls them and drops the target,
 * so a second unbind throws.
 */
package com.pelvinia.liuda.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;

public class PromptDialog_ViewBinding<T extends PromptDialog> implements Unbinder {

    protected T target;
    public PromptDialog_ViewBinding(T target, View source) {
        this.target = target;

        // Throws if the id is missing or the view is not a TextView, so a layout change shows up
        // as soon as binding runs.
        target.tvLast = Utils.findRequiredViewAsType(source, R.id.tv_last, "field 'tvLast'", TextView.class);
        target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvLast = null;
        target.tvNext = null;

        this.target = null;
    }
}
