/*
 * Resolves SignSucceedDialog's two text views and its close icon by id onto the dialog's fields,
 * and nulls them on unbind. The target is dropped as well, so a second unbind throws
 * IllegalStateException.
 */
package com.pelvinia.liuda.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;

public class SignSucceedDialog_ViewBinding<T extends SignSucceedDialog> implements Unbinder {

    protected T target;
    public SignSucceedDialog_ViewBinding(T target, View source) {
        this.target = target;

        target.tvCurrency = Utils.findRequiredViewAsType(source, R.id.tv_currency, "field 'tvCurrency'", TextView.class);
        target.tvGrowth = Utils.findRequiredViewAsType(source, R.id.tv_growth, "field 'tvGrowth'", TextView.class);
        // Fails at bind time if iv_close is missing or is not an ImageView.
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvCurrency = null;
        target.tvGrowth = null;
        target.ivClose = null;

        this.target = null;
    }
}
