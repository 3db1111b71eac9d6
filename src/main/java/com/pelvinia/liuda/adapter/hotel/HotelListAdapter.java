/*
 * Binds hotel list results as cards showing picture, name, place and price. Taps anywhere on a
 * card go to the listener with the position and the HotelListItem.
 */
package com.pelvinia.liuda.adapter.hotel;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.adapter.ListenerWithPosition;
import com.pelvinia.liuda.adapter.baseAdapter.CommonRecyclerViewAdapter;
import com.pelvinia.liuda.adapter.baseAdapter.CommonRecyclerViewHolder;
import com.pelvinia.liuda.model.hotel.HotelListItem;
import com.pelvinia.liuda.utils.ImageLoader2;
import com.pelvinia.liuda.utils.StringUtils2;

import java.util.List;

/**
 * Description :酒店列表
 */

public class HotelListAdapter extends CommonRecyclerViewAdapter<HotelListItem> implements ListenerWithPosition.OnClickWithPositionListener {

    private OnHotelListItemClickListener itemClickListener;

    public HotelListAdapter(Context context, List<HotelListItem> items, int itemViewLayoutId) {
        super(context, items, itemViewLayoutId);
    }

    @Override
    public void bindItem(CommonRecyclerViewHolder holder, HotelListItem listItem) {
        ImageView imageView = holder.findView(R.id.iv_hotel_list_item);
        // getPictures() becomes text through concatenation, so null becomes "null"; the
        // rectangular 1:1 placeholder is used.
        ImageLoader2.loadRoundedImage(context, listItem.getPictures()+"", imageView, 0, R.drawable.icon_default_1_1_rec);
        holder.setText(R.id.tv_hotel_list_item_name, listItem.getName());
        holder.setText(R.id.tv_hotel_list_item_location, listItem.getPlace());
        // An empty price shows "0", and any other price passes through
        // StringUtils2.stripTrailingZeros first.
        holder.setText(R.id.tv_hotel_list_item_price, StringUtils2.isNotEmpty(listItem.getPrice())?StringUtils2.stripTrailingZeros(listItem.getPrice()):"0");
        // The container and every child view share one handler, so a tap on any part of the card
        // reaches onClick.
        holder.setOnClickListeners(this, R.id.ll_hotel_list_item,R.id.iv_hotel_list_item,R.id.tv_hotel_list_item_name,R.id.tv_hotel_list_item_location,R.id.tv_hotel_list_item_price);

    }

    public void setItemClickListener(OnHotelListItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onClick(View v, int position, Object obj) {
        // With no listener set, taps do nothing; otherwise position indexes items directly.
        if (itemClickListener != null) {
            itemClickListener.onClick(position, items.get(position));
        }
    }

    public interface OnHotelListItemClickListener {
        void onClick(int position, HotelListItem item);
    }
}
