/*
 * Binds the views of a hotel details screen into the fields of a HotelDetailsActivity, and later
 * clears them. The constructor looks up each view by resource id under the given root view and
 * stores it in the matching field of the target. unbind sets every one of those fields back to
 * null and then drops the target reference. Both methods share the one target field, so unbind
 * succeeds once after construction and a second call throws.
 */
package com.pelvinia.liuda.activity.hotel;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.view.HotelDetailsFeaturesView;
import com.pelvinia.liuda.view.OkScrollView;
import com.pelvinia.liuda.view.typeview.ProgressLayout;

public class HotelDetailsActivity_ViewBinding<T extends HotelDetailsActivity> implements Unbinder {
    /**
     * The activity whose fields are filled. It stays non-null from construction until unbind, and
     * unbind uses a null value here to detect that it has already run.
     */
    protected T target;

    /**
     * Each lookup is required: if an id is missing under view, or the found view is not the
     * requested class, Butterknife throws, and the quoted field description is used in its
     * message. Fields assigned before the failing lookup stay set on the target.
     */
    public HotelDetailsActivity_ViewBinding(T t, View view) {
        this.target = t;
        t.iv_hotel_details_img = Utils.findRequiredViewAsType(view, R.id.iv_hotel_details_img, "field 'iv_hotel_details_img'", ImageView.class);
        t.rv_hotel_details_back = Utils.findRequiredViewAsType(view, R.id.rv_hotel_details_back, "field 'rv_hotel_details_back'", RelativeLayout.class);
        t.rv_hotel_details_share = Utils.findRequiredViewAsType(view, R.id.rv_hotel_details_share, "field 'rv_hotel_details_share'", RelativeLayout.class);
        t.tv_hotel_details_open_time = Utils.findRequiredViewAsType(view, R.id.tv_hotel_details_open_time, "field 'tv_hotel_details_open_time'", TextView.class);
        t.tv_hotel_details_name = Utils.findRequiredViewAsType(view, R.id.tv_hotel_details_name, "field 'tv_hotel_details_name'", TextView.class);
        t.ll_hotel_details_album = Utils.findRequiredViewAsType(view, R.id.ll_hotel_details_album, "field 'll_hotel_details_album'", LinearLayout.class);
        t.tv_hotel_details_album_num = Utils.findRequiredViewAsType(view, R.id.tv_hotel_details_album_num, "field 'tv_hotel_details_album_num'", TextView.class);
        t.ll_hotel_details_location = Utils.findRequiredViewAsType(view, R.id.ll_hotel_details_location, "field 'll_hotel_details_location'", LinearLayout.class);
        t.tv_hotel_details_location = Utils.findRequiredViewAsType(view, R.id.tv_hotel_details_location, "field 'tv_hotel_details_location'", TextView.class);
        t.rv_hotel_details_service_list = Utils.findRequiredViewAsType(view, R.id.rv_hotel_details_service_list, "field 'rv_hotel_details_service_list'", RecyclerView.class);
        t.ll_hotel_details_inout_time = Utils.findRequiredViewAsType(view, R.id.ll_hotel_details_inout_time, "field 'll_hotel_details_inout_time'", LinearLayout.class);
        t.tv_hotel_details_in_time = Utils.findRequiredViewAsType(view, R.id.tv_hotel_details_in_time, "field 'tv_hotel_details_in_time'", TextView.class);
        t.tv_hotel_details_out_time = Utils.findRequiredViewAsType(view, R.id.tv_hotel_details_out_time, "field 'tv_hotel_details_out_time'", TextView.class);
        t.tv_hotel_details_inout_num = Utils.findRequiredViewAsType(view, R.id.tv_hotel_details_inout_num, "field 'tv_hotel_details_inout_num'", TextView.class);
        t.hdfv_hotel_details = Utils.findRequiredViewAsType(view, R.id.hdfv_hotel_details, "field 'hdfv_hotel_details'", HotelDetailsFeaturesView.class);
        t.rv_hotel_details_room_list = Utils.findRequiredViewAsType(view, R.id.rv_hotel_details_room_list, "field 'rv_hotel_details_room_list'", RecyclerView.class);
        t.ll_hotel_details_services = Utils.findRequiredViewAsType(view, R.id.ll_hotel_details_services, "field 'll_hotel_details_services'", LinearLayout.class);
        t.rl_hotel_details_head = Utils.findRequiredViewAsType(view, R.id.rl_hotel_details_head, "field 'rl_hotel_details_head'", RelativeLayout.class);
        t.tv_head_title = Utils.findRequiredViewAsType(view, R.id.tv_head_title, "field 'tv_head_title'", TextView.class);
        t.oksv_hotel_details = Utils.findRequiredViewAsType(view, R.id.oksv_hotel_details, "field 'oksv_hotel_details'", OkScrollView.class);
        // Bound as a plain View, so no cast is done and only the view's presence is checked.
        t.view_title_line = Utils.findRequiredView(view, R.id.view_title_line, "field 'view_title_line'");
        t.img_hotel_details_share = Utils.findRequiredViewAsType(view, R.id.img_hotel_details_share, "field 'img_hotel_details_share'", ImageView.class);
        t.img_back = Utils.findRequiredViewAsType(view, R.id.img_back, "field 'img_back'", ImageView.class);
        t.pl_hotel_details = Utils.findRequiredViewAsType(view, R.id.pl_hotel_details, "field 'pl_hotel_details'", ProgressLayout.class);
    }

    @Override
    public void unbind() {
        T t = this.target;
        // Guards against a repeat call. The target is nulled at the end of this method, so a
        // second unbind fails here instead of doing nothing.
        if (t == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling each field drops the activity's references into the bound view tree, so those
        // views are no longer held through these fields.
        t.iv_hotel_details_img = null;
        t.rv_hotel_details_back = null;
        t.rv_hotel_details_share = null;
        t.tv_hotel_details_open_time = null;
        t.tv_hotel_details_name = null;
        t.ll_hotel_details_album = null;
        t.tv_hotel_details_album_num = null;
        t.ll_hotel_details_location = null;
        t.tv_hotel_details_location = null;
        t.rv_hotel_details_service_list = null;
        t.ll_hotel_details_inout_time = null;
        t.tv_hotel_details_in_time = null;
        t.tv_hotel_details_out_time = null;
        t.tv_hotel_details_inout_num = null;
        t.hdfv_hotel_details = null;
        t.rv_hotel_details_room_list = null;
        t.ll_hotel_details_services = null;
        t.rl_hotel_details_head = null;
        t.tv_head_title = null;
        t.oksv_hotel_details = null;
        t.view_title_line = null;
        t.img_hotel_details_share = null;
        t.img_back = null;
        t.pl_hotel_details = null;
        // Cleared last so that any later unbind sees the cleared state and throws at the guard
        // above.
        this.target = null;
    }
}
