/*
 * Binds each room amount detail row of a hotel payment breakdown. Each row shows the date, the
 * amount with trailing zeros removed, and a count marker that repeats the same room quantity,
 * fixed at construction, on every row.
 */
package com.pelvinia.liuda.adapter.hotel;

import android.content.Context;
import android.util.Log;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.adapter.baseAdapter.CommonRecyclerViewAdapter;
import com.pelvinia.liuda.adapter.baseAdapter.CommonRecyclerViewHolder;
import com.pelvinia.liuda.model.hotel.HotelDetailsVo;
import com.pelvinia.liuda.utils.StringUtils2;

import java.util.List;

public class HotelPayDetailsAdapter extends CommonRecyclerViewAdapter<HotelDetailsVo.RoomListBean.RoomAmountDetailsBean> {
    private int quantity = 0;

    public HotelPayDetailsAdapter(Context context, List<HotelDetailsVo.RoomListBean.RoomAmountDetailsBean> items, int quantity, int layoutId) {
        super(context, items, layoutId);
        this.quantity = quantity;
    }

    @Override
    public void bindItem(CommonRecyclerViewHolder holder, HotelDetailsVo.RoomListBean.RoomAmountDetailsBean itemsBean) {
        Log.e("--费用明细--", itemsBean.toString());
        holder.setText(R.id.tv_pay_details_item_user_name, itemsBean.getDate());
        // Parsing to double rewrites the amount text in Double.toString form, so "120" becomes
        // "120.0" before StringUtils2 strips zeros; a non-numeric amount throws
        // NumberFormatException.
        String priceStr = "" + Double.parseDouble(itemsBean.getAmount());
        priceStr = StringUtils2.stripTrailingZeros(priceStr);
        // Any quantity other than exactly 1, including 0, shows as "×N"; a single room leaves the
        // count text blank.
        if (quantity != 1) {
            holder.setText(R.id.tv_count, "×" + quantity);
        } else {
            holder.setText(R.id.tv_count, "");
        }
        holder.setText(R.id.tv_pay_details_item_price, priceStr);
    }
}
