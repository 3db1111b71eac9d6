/*
 * Fills the dialog's four annotated view fields from a source view and clears them again on
 * unbind. The constructor fails in findRequiredViewAsType when an id is missing or the view has
 * the wrong type. unbind() may run only once: after the first call target is null, so a second
 * call throws IllegalStateException.
 */
package com.pelvinia.liuda.dialog;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.view.CustomTextView;

public class NicenameWriteDialog_ViewBinding<T extends NicenameWriteDialog> implements Unbinder {
    protected T target;

    public NicenameWriteDialog_ViewBinding(T target, View source) {
        this.target = target;

        target.edNickname = Utils.findRequiredViewAsType(source, R.id.ed_nickname, "field 'edNickname'", EditText.class);
        target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", CustomTextView.class);
        target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", CustomTextView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", CustomTextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.edNickname = null;
        target.tvCancel = null;
        target.tvConfirm = null;
        target.tv_title = null;

        this.target = null;
    }
}
