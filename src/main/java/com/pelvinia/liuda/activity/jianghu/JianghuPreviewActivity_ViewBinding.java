/*
 * Binds JianghuPreviewActivity's one view field, progressView, by id, and sets it back to null in
 * unbind.
 */
package com.pelvinia.liuda.activity.jianghu;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.view.RoundProgressBar;

public class JianghuPreviewActivity_ViewBinding<T extends JianghuPreviewActivity> implements Unbinder {

    protected T target;

    public JianghuPreviewActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.progressView = Utils.findRequiredViewAsType(source, R.id.progressView, "field 'progressView'", RoundProgressBar.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Throws when unbind runs a second time, since target was cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.progressView = null;

        this.target = null;
    }
}
