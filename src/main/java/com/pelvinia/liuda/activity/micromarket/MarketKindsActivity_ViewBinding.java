/*
 * Binder for MarketKindsActivity that stores the RecyclerView rv_market_add_kinds, found under the
 * given root, in the activity's field and clears it again in unbind. Construction fails if the id
 * is absent or holds another view type.
 */
package com.pelvinia.liuda.activity.micromarket;

import android.view.View;
import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;

/**
 * Binds the view of MarketKindsActivity by id, from its @BindView fields.
 */
public class MarketKindsActivity_ViewBinding<T extends MarketKindsActivity> implements Unbinder {
    protected T target;

    public MarketKindsActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.rv_market_add_kinds = Utils.findRequiredViewAsType(source, R.id.rv_market_add_kinds, "field 'rv_market_add_kinds'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target doubles as the bound flag, so unbinding twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rv_market_add_kinds = null;

        this.target = null;
    }
}
