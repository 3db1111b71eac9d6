/*
 * Connects the 29 view fields of TravelRecordDetailsActivity to views found under a root view and
 * removes them all on unbind. The constructor must run before the activity touches any of these
 * fields, and unbind can run only once. The two field lists match one for one, so a field added to
 * one must be added to the other.
 */
package com.pelvinia.liuda.activity.travelrecord;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.view.OkScrollView;
import com.pelvinia.liuda.view.typeview.ProgressLayout;

/**
 * T is bounded by TravelRecordDetailsActivity so the lookups can write straight into its
 * non-private fields.
 */
public class TravelRecordDetailsActivity_ViewBinding<T extends TravelRecordDetailsActivity> implements Unbinder {

    /**
     * The bound activity; null after unbind, which is how a repeat unbind is detected.
     */
    protected T target;

    /**
     * Lookups run in field order. The first missing id or mismatched type throws from Utils, and
     * the fields after it stay unset.
     */
    public TravelRecordDetailsActivity_ViewBinding(T target, View source) {
        this.target = target;
        target.rl_travel_details_back = Utils.findRequiredViewAsType(source,
                R.id.rl_travel_details_back, "field 'rl_travel_details_back'", RelativeLayout.class);
        target.tv_travel_details_img_pos = Utils.findRequiredViewAsType(source,
                R.id.tv_travel_details_img_pos, "field 'tv_travel_details_img_pos'", TextView.class);
        target.tv_travel_details_img_count = Utils.findRequiredViewAsType(source,
                R.id.tv_travel_details_img_count, "field 'tv_travel_details_img_count'", TextView.class);
        // The image pager is a support-library ViewPager, so the layout must use that class or a
        // subclass for the cast to pass.
        target.vp_travel_details_imgs = Utils.findRequiredViewAsType(source,
                R.id.vp_travel_details_imgs, "field 'vp_travel_details_imgs'", ViewPager.class);
        target.iv_travel_list_item_head = Utils.findRequiredViewAsType(source,
                R.id.iv_travel_list_item_head, "field 'iv_travel_list_item_head'", ImageView.class);
        target.tv_travel_details_nickname = Utils.findRequiredViewAsType(source,
                R.id.tv_travel_details_nickname, "field 'tv_travel_details_nickname'", TextView.class);
        target.tv_travel_details_pub_time = Utils.findRequiredViewAsType(source,
                R.id.tv_travel_details_pub_time, "field 'tv_travel_details_pub_time'", TextView.class);
        target.tv_travel_details_content = Utils.findRequiredViewAsType(source,
                R.id.tv_travel_details_content, "field 'tv_travel_details_content'", TextView.class);
        target.tv_travel_details_location = Utils.findRequiredViewAsType(source,
                R.id.tv_travel_details_location, "field 'tv_travel_details_location'", TextView.class);
        target.tv_travel_details_read_count = Utils.findRequiredViewAsType(source,
                R.id.tv_travel_details_read_count, "field 'tv_travel_details_read_count'", TextView.class);
        target.fl_travel_details_comment = Utils.findRequiredViewAsType(source,
                R.id.fl_travel_details_comment, "field 'fl_travel_details_comment'", FrameLayout.class);
        target.rl_travel_details_comment = Utils.findRequiredViewAsType(source,
                R.id.rl_travel_details_comment, "field 'rl_travel_details_comment'", RelativeLayout.class);
        target.rl_travel_details_like = Utils.findRequiredViewAsType(source,
                R.id.rl_travel_details_like, "field 'rl_travel_details_like'", RelativeLayout.class);
        target.rl_travel_details_share = Utils.findRequiredViewAsType(source,
                R.id.rl_travel_details_share, "field 'rl_travel_details_share'", RelativeLayout.class);
        // Typed as CheckBox, so the like control in the layout must be a CheckBox or a subclass of
        // it.
        target.cb_travel_details_like = Utils.findRequiredViewAsType(source,
                R.id.cb_travel_details_like, "field 'cb_travel_details_like'", CheckBox.class);
        // Both bottom bars, edit and normal, are bound here; this class only fetches them and
        // leaves their visibility to the activity.
        target.ll_travel_details_bottom_edit = Utils.findRequiredViewAsType(source,
                R.id.ll_travel_details_bottom_edit, "field 'll_travel_details_bottom_edit'", LinearLayout.class);
        target.ll_travel_details_bottom_normal = Utils.findRequiredViewAsType(source,
                R.id.ll_travel_details_bottom_normal, "field 'll_travel_details_bottom_normal'", LinearLayout.class);
        // Reply input bound as an EditText; no listener is attached here.
        target.edt_travel_details_reply_content = Utils.findRequiredViewAsType(source,
                R.id.edt_travel_details_reply_content, "field 'edt_travel_details_reply_content'", EditText.class);
        target.tv_travel_details_to_reply = Utils.findRequiredViewAsType(source,
                R.id.tv_travel_details_to_reply, "field 'tv_travel_details_to_reply'", TextView.class);
        // OkScrollView and ProgressLayout are the app's own view classes, and the layout must use
        // exactly those or subclasses for the casts to succeed.
        target.nsv_travel_details = Utils.findRequiredViewAsType(source,
                R.id.nsv_travel_details, "field 'nsv_travel_details'", OkScrollView.class);
        target.pl_travel_details = Utils.findRequiredViewAsType(source,
                R.id.pl_travel_details, "field 'pl_travel_details'", ProgressLayout.class);
        target.iv_travel_details_back = Utils.findRequiredViewAsType(source,
                R.id.iv_travel_details_back, "field 'iv_travel_details_back'", ImageView.class);
        target.rl_travel_details_bac = Utils.findRequiredViewAsType(source,
                R.id.rl_travel_details_bac, "field 'rl_travel_details_bac'", RelativeLayout.class);
        target.iv_travel_details_right = Utils.findRequiredViewAsType(source,
                R.id.iv_travel_details_right, "field 'iv_travel_details_right'", ImageView.class);
        target.tv_travel_details_img_middle = Utils.findRequiredViewAsType(source,
                R.id.tv_travel_details_img_middle, "field 'tv_travel_details_img_middle'", TextView.class);
        target.rl_travel_details_right = Utils.findRequiredViewAsType(source,
                R.id.rl_travel_details_right, "field 'rl_travel_details_right'", RelativeLayout.class);
        target.iv_travel_details_head_bac = Utils.findRequiredViewAsType(source,
                R.id.iv_travel_details_head_bac, "field 'iv_travel_details_head_bac'", ImageView.class);
        target.ll_travel_add_top = Utils.findRequiredViewAsType(source,
                R.id.ll_travel_add_top, "field 'll_travel_add_top'", LinearLayout.class);
        target.iv_travel_details_location = Utils.findRequiredViewAsType(source,
                R.id.iv_travel_details_location, "field 'iv_travel_details_location'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target doubles as the bound flag: null means unbind already ran, and a second call
        // throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rl_travel_details_back = null;
        target.tv_travel_details_img_pos = null;
        target.tv_travel_details_img_count = null;
        target.vp_travel_details_imgs = null;
        target.iv_travel_list_item_head = null;
        target.tv_travel_details_nickname = null;
        target.tv_travel_details_pub_time = null;
        target.tv_travel_details_content = null;
        target.tv_travel_details_location = null;
        target.tv_travel_details_read_count = null;
        target.fl_travel_details_comment = null;
        target.rl_travel_details_comment = null;
        target.rl_travel_details_like = null;
        target.rl_travel_details_share = null;
        target.cb_travel_details_like = null;
        target.ll_travel_details_bottom_edit = null;
        target.ll_travel_details_bottom_normal = null;
        target.edt_travel_details_reply_content = null;
        target.tv_travel_details_to_reply = null;
        target.nsv_travel_details = null;
        target.pl_travel_details = null;
        target.iv_travel_details_back = null;
        target.rl_travel_details_bac = null;
        target.iv_travel_details_right = null;
        target.tv_travel_details_img_middle = null;
        target.rl_travel_details_right = null;
        target.iv_travel_details_head_bac = null;
        target.ll_travel_add_top = null;
        target.iv_travel_details_location = null;
        // Cleared last, after the fields, so the guard above rejects any later call.
        this.target = null;
    }
}
