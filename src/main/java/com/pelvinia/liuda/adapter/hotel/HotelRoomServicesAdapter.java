/*
 * Binds hotel room service entries to rows, showing each service's icon loaded from its URL with a
 * default drawable as placeholder, plus the service name.
 */
package com.pelvinia.liuda.adapter.hotel;

import android.content.Context;
import android.widget.ImageView;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.adapter.baseAdapter.CommonRecyclerViewAdapter;
import com.pelvinia.liuda.adapter.baseAdapter.CommonRecyclerViewHolder;
import com.pelvinia.liuda.model.hotel.HotelRoomDetailsVo;
import com.pelvinia.liuda.utils.ImageLoader2;

import java.util.List;

public class HotelRoomServicesAdapter extends CommonRecyclerViewAdapter<HotelRoomDetailsVo.ServicesBean> {
    public HotelRoomServicesAdapter(Context context, List<HotelRoomDetailsVo.ServicesBean> items, int layoutId) {
        super(context, items, layoutId);
    }

    @Override
    public void bindItem(CommonRecyclerViewHolder holder, HotelRoomDetailsVo.ServicesBean itemsBean) {
        ImageLoader2.loadImageWithPlaceholder(context, itemsBean.getIconUrl(),  (ImageView) holder.findView(R.id.iv_hotel_room_serices_item), R.drawable.icon_default_3_5);
        // Concatenating with an empty string turns a null name into the text "null".
        holder.setText(R.id.tv_hotel_room_serices_item, itemsBean.getName() + "");
    }
}
