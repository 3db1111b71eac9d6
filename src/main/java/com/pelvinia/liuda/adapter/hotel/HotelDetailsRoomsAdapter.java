/*
 * Binds a hotel's room entries as cards showing picture, name, memo and price. Taps on the card
 * container or any of these child views go to an OnHotelListItemClickListener, along with the
 * position and the room.
 */
package com.pelvinia.liuda.adapter.hotel;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.adapter.ListenerWithPosition;
import com.pelvinia.liuda.adapter.baseAdapter.CommonRecyclerViewAdapter;
import com.pelvinia.liuda.adapter.baseAdapter.CommonRecyclerViewHolder;
import com.pelvinia.liuda.model.hotel.HotelDetailsVo;
import com.pelvinia.liuda.utils.ImageLoader2;
import com.pelvinia.liuda.utils.StringUtils2;

import java.util.List;

/**
 * 酒店详情戴的
 * 房间
 */
public class HotelDetailsRoomsAdapter extends CommonRecyclerViewAdapter<HotelDetailsVo.RoomListBean> implements ListenerWithPosition.OnClickWithPositionListener {

    private OnHotelListItemClickListener itemClickListener;

    public HotelDetailsRoomsAdapter(Context context, List<HotelDetailsVo.RoomListBean> items, int itemViewLayoutId) {
        super(context, items, itemViewLayoutId);
    }

    @Override
    public void bindItem(CommonRecyclerViewHolder holder, HotelDetailsVo.RoomListBean listItem) {
        ImageView imageView = holder.findView(R.id.iv_hotel_list_item);
        // Appending "" means a null picture reaches the loader as the text "null"; corner value 0
        // is used with the 1:1 placeholder.
        ImageLoader2.loadRoundedImage(context, listItem.getPicture() + "", imageView, 0, R.drawable.icon_default_1_1);
        holder.setText(R.id.tv_hotel_list_item_name, listItem.getName());
        holder.setText(R.id.tv_hotel_list_item_location, listItem.getRoomMemo());
        // Concatenation turns whatever getAmount returns, null included, into text before
        // StringUtils2.stripTrailingZeros formats it.
        holder.setText(R.id.tv_hotel_list_item_price,StringUtils2.stripTrailingZeros(listItem.getAmount() + ""));
        // The same handler is registered on the container and on each child view, so a tap that
        // lands on any of them reaches onClick.
        holder.setOnClickListeners(this, R.id.ll_hotel_list_item,R.id.iv_hotel_list_item,R.id.tv_hotel_list_item_name,R.id.tv_hotel_list_item_location,R.id.tv_hotel_list_item_price);

    }

    public void setItemClickListener(OnHotelListItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onClick(View v, int position, Object obj) {
        // With no listener set, taps do nothing.
        if (itemClickListener != null) {
            // position indexes items directly, since there is no header row.
            itemClickListener.onClick(position, items.get(position));
        }
    }

    public interface OnHotelListItemClickListener {
        void onClick(int position, HotelDetailsVo.RoomListBean item);
    }
}
