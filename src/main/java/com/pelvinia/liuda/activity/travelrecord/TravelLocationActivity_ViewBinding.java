/*
 * Binds the five views that TravelLocationActivity uses to its fields from a given root view, and
 * clears them again on unbind.
 */
package com.pelvinia.liuda.activity.travelrecord;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;

public class TravelLocationActivity_ViewBinding<T extends TravelLocationActivity> implements Unbinder {

    /**
     * The activity whose fields are filled; null once unbind has run.
     */
    protected T target;

    /**
     * Looks up each id under source and checks it against the given class. A missing view or a
     * wrong type makes ButterKnife's Utils throw, with the quoted field name in the message.
     */
    public TravelLocationActivity_ViewBinding(T target, View source) {
        this.target = target;
        target.rv_travel_add_locayion_list = Utils.findRequiredViewAsType(source,
                R.id.rv_travel_add_locayion_list, "field 'rv_travel_add_locayion_list'",
                RecyclerView.class);
        target.rl_travel_location_no = Utils.findRequiredViewAsType(source,
                R.id.rl_travel_location_no, "field 'rl_travel_location_no'", RelativeLayout.class);
        target.cb_travel_location_no_select = Utils.findRequiredViewAsType(
                source, R.id.cb_travel_location_no_select, "field 'cb_travel_location_no_select'",
                RadioButton.class);
        target.rl_goto_setting = Utils.findRequiredViewAsType(
                source, R.id.rl_goto_setting, "field 'rl_goto_setting'",
                RelativeLayout.class);
        target.ll_location_top = Utils.findRequiredViewAsType(
                source, R.id.ll_location_top, "field 'll_location_top'",
                LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind fails here instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rv_travel_add_locayion_list = null;
        target.rl_travel_location_no = null;
        target.cb_travel_location_no_select = null;
        target.rl_goto_setting = null;
        target.ll_location_top = null;
        this.target = null;
    }
}
