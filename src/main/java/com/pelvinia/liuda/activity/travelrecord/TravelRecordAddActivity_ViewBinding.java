/*
 * Fills the ten view fields of TravelRecordAddActivity from a root view and nulls them on unbind,
 * so TravelRecordAddActivity must declare these fields with types the lookups can assign.
 */
package com.pelvinia.liuda.activity.travelrecord;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.view.SelectEditText;
import com.pelvinia.liuda.view.flow.FlowLayout;

public class TravelRecordAddActivity_ViewBinding<T extends TravelRecordAddActivity> implements Unbinder {

    /**
     * Set in the constructor and cleared by unbind, which uses null to detect a repeat call.
     */
    protected T target;

    public TravelRecordAddActivity_ViewBinding(T target, View source) {
        this.target = target;
        // Each lookup finds the id under source and casts it to the given class, failing with the
        // quoted field name if the view is absent or of another type.
        target.et_travel_add_content = Utils.findRequiredViewAsType(source,
                R.id.et_travel_add_content, "field 'et_travel_add_content'", SelectEditText.class);
        target.ll_travel_add_imgs = Utils.findRequiredViewAsType(source,
                R.id.ll_travel_add_imgs, "field 'll_travel_add_imgs'", FlowLayout.class);
        target.iv_travel_add_img = Utils.findRequiredViewAsType(source,
                R.id.iv_travel_add_img, "field 'iv_travel_add_img'", ImageView.class);
        target.ib_travel_add_link_img = Utils.findRequiredViewAsType(source,
                R.id.ib_travel_add_link_img, "field 'ib_travel_add_link_img'", ImageButton.class);
        target.ib_travel_add_link_video = Utils.findRequiredViewAsType(source,
                R.id.ib_travel_add_link_video, "field 'ib_travel_add_link_video'", ImageButton.class);
        target.ib_travel_add_link_topic = Utils.findRequiredViewAsType(source,
                R.id.ib_travel_add_link_topic, "field 'ib_travel_add_link_topic'", ImageButton.class);
        // The class argument, not the rl_ prefix, decides the type checked, so this row is looked
        // up as a LinearLayout.
        target.rl_travel_add_location = Utils.findRequiredViewAsType(source,
                R.id.rl_travel_add_location, "field 'rl_travel_add_location'", LinearLayout.class);
        target.rl_travel_add_permission = Utils.findRequiredViewAsType(source,
                R.id.rl_travel_add_permission, "field 'rl_travel_add_permission'", RelativeLayout.class);
        target.tv_travel_add_permission = Utils.findRequiredViewAsType(source,
                R.id.tv_travel_add_permission, "field 'tv_travel_add_permission'", TextView.class);
        target.tv_travel_add_location = Utils.findRequiredViewAsType(source,
                R.id.tv_travel_add_location, "field 'tv_travel_add_location'", TextView.class);
    }

    @Override
    public void unbind() {
        // Nulling every field drops the activity's references to the views, and a second call
        // throws IllegalStateException.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.et_travel_add_content = null;
        target.ll_travel_add_imgs = null;
        target.iv_travel_add_img = null;
        target.ib_travel_add_link_img = null;
        target.ib_travel_add_link_video = null;
        target.ib_travel_add_link_topic = null;
        target.rl_travel_add_location = null;
        target.rl_travel_add_permission = null;
        target.tv_travel_add_permission = null;
        target.tv_travel_add_location = null;
        this.target = null;
    }
}
