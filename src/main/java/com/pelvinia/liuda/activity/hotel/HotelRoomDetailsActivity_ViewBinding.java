/*
 * Fills a HotelRoomDetailsActivity's view fields from its layout and clears them again. The
 * constructor looks up each id under the source view and casts it to the field's type, and
 * Utils.findRequiredViewAsType throws if a view is missing or has another type. unbind nulls the
 * same fields and drops the target, so it may run only once.
 */
package com.pelvinia.liuda.activity.hotel;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.view.OkScrollView;

/**
 * <b>描    述</b>：酒店房间详情的绑定控制器<br>
 */
public class HotelRoomDetailsActivity_ViewBinding<T extends HotelRoomDetailsActivity> implements Unbinder {
    /**
     * The activity being filled. It becomes null after unbind, which marks the binding as cleared.
     */
    protected T target;

    public HotelRoomDetailsActivity_ViewBinding(T target, View source) {
        this.target = target;
        // The id rl_room_details_img is looked up as an ImageView and stored in
        // iv_room_details_img. The description string names the field, not the id, in any lookup
        // error.
        target.iv_room_details_img = Utils.findRequiredViewAsType(source, R.id.rl_room_details_img, "field 'iv_room_details_img'", ImageView.class);
        target.rl_room_details_back = Utils.findRequiredViewAsType(source, R.id.rl_room_details_back, "field 'rl_room_details_back'", RelativeLayout.class);
        target.tv_room_details_info = Utils.findRequiredViewAsType(source, R.id.tv_room_details_info, "field 'tv_room_details_info'", TextView.class);
        target.rv_room_details_services = Utils.findRequiredViewAsType(source, R.id.rv_room_details_services, "field 'rv_room_details_services'", RecyclerView.class);
        target.tv_room_details_order_info = Utils.findRequiredViewAsType(source, R.id.tv_room_details_order_info, "field 'tv_room_details_order_info'", TextView.class);
        target.tv_room_details_price = Utils.findRequiredViewAsType(source, R.id.tv_room_details_price, "field 'tv_room_details_price'", TextView.class);
        target.tv_room_details_submit_order = Utils.findRequiredViewAsType(source, R.id.tv_room_details_submit_order, "field 'tv_room_details_submit_order'", TextView.class);
        target.tv_room_details_name = Utils.findRequiredViewAsType(source, R.id.tv_room_details_name, "field 'tv_room_details_name'", TextView.class);
        target.osv_room_details = Utils.findRequiredViewAsType(source, R.id.osv_room_details, "field 'osv_room_details'", OkScrollView.class);
        // The header and back image bound here are the views the activity's scroll listener
        // recolours and swaps.
        target.rl_hotel_details_head= Utils.findRequiredViewAsType(source, R.id.rl_hotel_details_head, "field 'rl_hotel_details_head'", RelativeLayout.class);
        target.img_back= Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds the target already null and throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Each field set in the constructor is cleared here. A newly bound field must be added to
        // both lists.
        target.iv_room_details_img = null;
        target.rl_room_details_back = null;
        target.tv_room_details_info = null;
        target.rv_room_details_services = null;
        target.tv_room_details_order_info = null;
        target.tv_room_details_price = null;
        target.tv_room_details_submit_order = null;
        target.tv_room_details_name = null;
        target.osv_room_details = null;
        target.rl_hotel_details_head = null;
        target.img_back = null;


        // Dropping the target is what makes the check above fail on any later call.
        this.target = null;
    }
}
