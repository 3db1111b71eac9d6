package com.pelvinia.liuda.activity.travelrecord;

import android.view.View;
import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;

/**
 * Binds the view of TravelAddPermissionActivity by id, from its @BindView fields.
 */
public class TravelAddPermissionActivity_ViewBinding<T extends TravelAddPermissionActivity> implements Unbinder {
    protected T target;

    public TravelAddPermissionActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.rv_travel_add_locayion_list = Utils.findRequiredViewAsType(source, R.id.rv_travel_add_locayion_list, "field 'rv_travel_add_locayion_list'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rv_travel_add_locayion_list = null;

        this.target = null;
    }
}
