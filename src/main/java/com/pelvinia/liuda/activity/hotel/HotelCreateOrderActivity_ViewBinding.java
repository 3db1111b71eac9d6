/*
 * Fills 41 view fields of HotelCreateOrderActivity from the layout by id and clears the same 41 on
 * unbind. The constructor keeps the target, then looks up each field with findRequiredViewAsType,
 * which requires a view under that id and casts it to the class passed in; the quoted field name
 * is only used in the error message when a lookup fails. unbind reverses this by nulling every
 * field and then the target, so only the first unbind succeeds.
 */
package com.pelvinia.liuda.activity.hotel;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.view.ClearEditText;

public class HotelCreateOrderActivity_ViewBinding<T extends HotelCreateOrderActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind; the null check in unbind depends on
   * this field becoming null.
   */
  protected T target;

  /**
   * source is the view tree searched for each id and target receives the views. Every lookup fails
   * at once if its id is absent, so the layout must contain all 41 ids for construction to finish.
   */
  public HotelCreateOrderActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Stay dates, room name and room info, all bound as TextView.
    target.tv_hotel_order_inout_date = Utils.findRequiredViewAsType(source, R.id.tv_hotel_order_inout_date, "field 'tv_hotel_order_inout_date'", TextView.class);
    target.tv_hotel_order_room_name = Utils.findRequiredViewAsType(source, R.id.tv_hotel_order_room_name, "field 'tv_hotel_order_room_name'", TextView.class);
    target.tv_hotel_order_room_info = Utils.findRequiredViewAsType(source, R.id.tv_hotel_order_room_info, "field 'tv_hotel_order_room_info'", TextView.class);
    // The two tv_ room-count controls around the count are bound as ImageView, not TextView, so
    // the matching activity fields must be declared with ImageView types; the count itself is a
    // TextView.
    target.tv_hotel_order_room_num_down = Utils.findRequiredViewAsType(source, R.id.tv_hotel_order_room_num_down, "field 'tv_hotel_order_room_num_down'", ImageView.class);
    target.tv_hotel_order_room_num = Utils.findRequiredViewAsType(source, R.id.tv_hotel_order_room_num, "field 'tv_hotel_order_room_num'", TextView.class);
    target.tv_hotel_order_room_num_up = Utils.findRequiredViewAsType(source, R.id.tv_hotel_order_room_num_up, "field 'tv_hotel_order_room_num_up'", ImageView.class);
    // Phone row and its entry; the entry is the app's ClearEditText, so the activity field must
    // have that type, not plain EditText.
    target.ll_hotel_order_phone = Utils.findRequiredViewAsType(source, R.id.ll_hotel_order_phone, "field 'll_hotel_order_phone'", LinearLayout.class);
    target.et_hotel_order_phone = Utils.findRequiredViewAsType(source, R.id.et_hotel_order_phone, "field 'et_hotel_order_phone'", ClearEditText.class);
    // go_time row as a LinearLayout with a plain EditText; a RelativeLayout with a similar name is
    // bound separately further down.
    target.ll_hotel_order_go_time = Utils.findRequiredViewAsType(source, R.id.ll_hotel_order_go_time, "field 'll_hotel_order_go_time'", LinearLayout.class);
    target.et_hotel_order_go_time = Utils.findRequiredViewAsType(source, R.id.et_hotel_order_go_time, "field 'et_hotel_order_go_time'", EditText.class);
    // liudabi check box; its row and entry field are bound near the end of the list.
    target.cb_hotel_order_liudabi = Utils.findRequiredViewAsType(source, R.id.cb_hotel_order_liudabi, "field 'cb_hotel_order_liudabi'", CheckBox.class);
    // hongbao row with a ClearEditText entry, followed by the fapiao row with a plain EditText.
    target.ll_hotel_order_hongbao = Utils.findRequiredViewAsType(source, R.id.ll_hotel_order_hongbao, "field 'll_hotel_order_hongbao'", LinearLayout.class);
    target.et_hotel_order_hongbao = Utils.findRequiredViewAsType(source, R.id.et_hotel_order_hongbao, "field 'et_hotel_order_hongbao'", ClearEditText.class);
    target.ll_hotel_order_fapiao = Utils.findRequiredViewAsType(source, R.id.ll_hotel_order_fapiao, "field 'll_hotel_order_fapiao'", LinearLayout.class);
    target.et_hotel_order_fapiao = Utils.findRequiredViewAsType(source, R.id.et_hotel_order_fapiao, "field 'et_hotel_order_fapiao'", EditText.class);
    // Read check box with its label text, then the protocol text.
    target.cb_hotel_order_id_read = Utils.findRequiredViewAsType(source, R.id.cb_hotel_order_id_read, "field 'cb_hotel_order_id_read'", CheckBox.class);
    target.tv_hotel_order_id_read = Utils.findRequiredViewAsType(source, R.id.tv_hotel_order_id_read, "field 'tv_hotel_order_id_read'", TextView.class);
    target.tv_hotel_order_protocol = Utils.findRequiredViewAsType(source, R.id.tv_hotel_order_protocol, "field 'tv_hotel_order_protocol'", TextView.class);
    // Price and to_pay texts.
    target.tv_hotel_order_price = Utils.findRequiredViewAsType(source, R.id.tv_hotel_order_price, "field 'tv_hotel_order_price'", TextView.class);
    target.tv_hotel_order_to_pay = Utils.findRequiredViewAsType(source, R.id.tv_hotel_order_to_pay, "field 'tv_hotel_order_to_pay'", TextView.class);
    // The two RecyclerView fields (in_members here and pay_details below) are bound as views only;
    // their adapters must be set by the activity.
    target.rv_hotel_order_in_members = Utils.findRequiredViewAsType(source, R.id.rv_hotel_order_in_members, "field 'rv_hotel_order_in_members'", RecyclerView.class);
    target.rl_hotel_order_go_time = Utils.findRequiredViewAsType(source, R.id.rl_hotel_order_go_time, "field 'rl_hotel_order_go_time'", RelativeLayout.class);
    // The day-count field keeps the spelling holtel in both its field name and its id, so any
    // rename must change both together.
    target.tv_hotel_order_pay_details = Utils.findRequiredViewAsType(source, R.id.tv_hotel_order_pay_details, "field 'tv_hotel_order_pay_details'", TextView.class);
    target.tv_holtel_order_day_num = Utils.findRequiredViewAsType(source, R.id.tv_holtel_order_day_num, "field 'tv_holtel_order_day_num'", TextView.class);
    // Totals for the pay details; the liudabi and hongbao totals come after the RecyclerView.
    target.tv_pay_activity_total = Utils.findRequiredViewAsType(source, R.id.tv_pay_activity_total, "field 'tv_pay_activity_total'", TextView.class);
    target.rv_pay_details = Utils.findRequiredViewAsType(source, R.id.rv_pay_details, "field 'rv_pay_details'", RecyclerView.class);
    target.tv_pay_activity_liudabi_total = Utils.findRequiredViewAsType(source, R.id.tv_pay_activity_liudabi_total, "field 'tv_pay_activity_liudabi_total'", TextView.class);
    target.tv_pay_activity_hongbao_total = Utils.findRequiredViewAsType(source, R.id.tv_pay_activity_hongbao_total, "field 'tv_pay_activity_hongbao_total'", TextView.class);
    // Pay details containers and the NestedScrollView around them.
    target.ll_pay_details = Utils.findRequiredViewAsType(source, R.id.ll_pay_details, "field 'll_pay_details'", LinearLayout.class);
    target.ll_pay_details_p = Utils.findRequiredViewAsType(source, R.id.ll_pay_details_p, "field 'll_pay_details_p'", LinearLayout.class);
    target.nsv_hotel_order_pay_details = Utils.findRequiredViewAsType(source, R.id.nsv_hotel_order_pay_details, "field 'nsv_hotel_order_pay_details'", NestedScrollView.class);
    // hongbao and liudabi rows, bound as RelativeLayout, unlike the LinearLayout hongbao row
    // above.
    target.rl_hotel_order_hongbao = Utils.findRequiredViewAsType(source, R.id.rl_hotel_order_hongbao, "field 'rl_hotel_order_hongbao'", RelativeLayout.class);
    target.rl_hotel_order_liudabi = Utils.findRequiredViewAsType(source, R.id.rl_hotel_order_liudabi, "field 'rl_hotel_order_liudabi'", RelativeLayout.class);
    target.ll_hotel_order_space1 = Utils.findRequiredViewAsType(source, R.id.ll_hotel_order_space1, "field 'll_hotel_order_space1'", LinearLayout.class);
    // Title text and the back ImageView.
    target.tv_hotel_order_title = Utils.findRequiredViewAsType(source, R.id.tv_hotel_order_title, "field 'tv_hotel_order_title'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    // liudabi entry, a ClearEditText like the phone and hongbao entries.
    target.et_hotel_order_liudabi = Utils.findRequiredViewAsType(source, R.id.et_hotel_order_liudabi, "field 'et_hotel_order_liudabi'", ClearEditText.class);
    // hongbao and liuda rows of the pay details, each followed by its price text.
    target.rl_pay_details_hongbao = Utils.findRequiredViewAsType(source, R.id.rl_pay_details_hongbao, "field 'rl_pay_details_hongbao'", RelativeLayout.class);
    target.tv_pay_details_hongbao_price = Utils.findRequiredViewAsType(source, R.id.tv_pay_details_hongbao_price, "field 'tv_pay_details_hongbao_price'", TextView.class);
    target.rl_pay_details_liuda = Utils.findRequiredViewAsType(source, R.id.rl_pay_details_liuda, "field 'rl_pay_details_liuda'", RelativeLayout.class);
    target.tv_pay_details_liuda_price = Utils.findRequiredViewAsType(source, R.id.tv_pay_details_liuda_price, "field 'tv_pay_details_liuda_price'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind: target is cleared at the end, so only the first call gets
    // past here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field bound in the constructor is nulled here in the same order, so the activity holds
    // no views after unbinding; a field added to the constructor needs a matching line in this
    // list.
    target.tv_hotel_order_inout_date = null;
    target.tv_hotel_order_room_name = null;
    target.tv_hotel_order_room_info = null;
    target.tv_hotel_order_room_num_down = null;
    target.tv_hotel_order_room_num = null;
    target.tv_hotel_order_room_num_up = null;
    target.ll_hotel_order_phone = null;
    target.et_hotel_order_phone = null;
    target.ll_hotel_order_go_time = null;
    target.et_hotel_order_go_time = null;
    target.cb_hotel_order_liudabi = null;
    target.ll_hotel_order_hongbao = null;
    target.et_hotel_order_hongbao = null;
    target.ll_hotel_order_fapiao = null;
    target.et_hotel_order_fapiao = null;
    target.cb_hotel_order_id_read = null;
    target.tv_hotel_order_id_read = null;
    target.tv_hotel_order_protocol = null;
    target.tv_hotel_order_price = null;
    target.tv_hotel_order_to_pay = null;
    target.rv_hotel_order_in_members = null;
    target.rl_hotel_order_go_time = null;
    target.tv_hotel_order_pay_details = null;
    target.tv_holtel_order_day_num = null;
    target.tv_pay_activity_total = null;
    target.rv_pay_details = null;
    target.tv_pay_activity_liudabi_total = null;
    target.tv_pay_activity_hongbao_total = null;
    target.ll_pay_details = null;
    target.ll_pay_details_p = null;
    target.nsv_hotel_order_pay_details = null;
    target.rl_hotel_order_hongbao = null;
    target.rl_hotel_order_liudabi = null;
    target.ll_hotel_order_space1 = null;
    target.tv_hotel_order_title = null;
    target.iv_back = null;
    target.et_hotel_order_liudabi = null;
    target.rl_pay_details_hongbao = null;
    target.tv_pay_details_hongbao_price = null;
    target.rl_pay_details_liuda = null;
    target.tv_pay_details_liuda_price = null;

    // Cleared last, so the guard above stops any later call.
    this.target = null;
  }
}
