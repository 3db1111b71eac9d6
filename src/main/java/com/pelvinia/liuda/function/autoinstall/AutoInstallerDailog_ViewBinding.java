/*
 * Fills and clears the dialog's three TextView fields from a view tree. The constructor looks up
 * each id in source and fails if a view is missing or has another type, naming the field in the
 * error. unbind nulls the fields and the stored target, so a second unbind throws
 * IllegalStateException.
 */
package com.pelvinia.liuda.function.autoinstall;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;

public class AutoInstallerDailog_ViewBinding<T extends AutoInstallerDailog> implements Unbinder {
    protected T target;

    public AutoInstallerDailog_ViewBinding(T target, View source) {
      this.target = target;

      target.tvUpdateMsg = Utils.findRequiredViewAsType(source, R.id.tv_updateMsg, "field 'tvUpdateMsg'", TextView.class);
      target.tvOnUpdate = Utils.findRequiredViewAsType(source, R.id.tv_onUpdate, "field 'tvOnUpdate'", TextView.class);
      target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvUpdateMsg = null;
        target.tvOnUpdate = null;
        target.tvNext = null;

        this.target = null;
    }
}
