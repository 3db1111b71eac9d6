/*
 * Binds the single ImageView field of MyMicroMarketActivity from the given source view and clears
 * it again in unbind.
 */
package com.pelvinia.liuda.activity.mine;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;

/**
 * Binds the view of MyMicroMarketActivity by id, from its @BindView fields.
 */
public class MyMicroMarketActivity_ViewBinding<T extends MyMicroMarketActivity> implements Unbinder {
    protected T target;

    public MyMicroMarketActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails, naming the quoted field, if the id is missing or the view
        // has the wrong type.
        target.iv_travel_list_add = Utils.findRequiredViewAsType(source, R.id.iv_travel_list_add, "field 'iv_travel_list_add'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.iv_travel_list_add = null;

        this.target = null;
    }
}
