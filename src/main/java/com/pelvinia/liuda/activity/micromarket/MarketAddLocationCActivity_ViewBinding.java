/*
 * Binder for MarketAddLocationCActivity. It looks up rv_market_add_location_c as a RecyclerView
 * under the root view and stores it in the activity's field, so that field must not be private.
 * unbind clears the field and then its own target; a second call throws IllegalStateException.
 */
package com.pelvinia.liuda.activity.micromarket;

import android.view.View;
import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;

/**
 * Binds the view of MarketAddLocationCActivity by id, from its @BindView fields.
 */
public class MarketAddLocationCActivity_ViewBinding<T extends MarketAddLocationCActivity> implements Unbinder {
    protected T target;

    public MarketAddLocationCActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Throws when no view with this id exists under source, or when it is not a RecyclerView.
        target.rv_market_add_location_c = Utils.findRequiredViewAsType(source, R.id.rv_market_add_location_c, "field 'rv_market_add_location_c'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rv_market_add_location_c = null;

        this.target = null;
    }
}
