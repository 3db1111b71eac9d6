/*
 * Shows a hotel's facility entries as icons only: each ServicesBean supplies an icon URL for one
 * ImageView, with no text and no click handling.
 */
package com.pelvinia.liuda.adapter.hotel;

import android.content.Context;
import android.widget.ImageView;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.adapter.baseAdapter.CommonRecyclerViewAdapter;
import com.pelvinia.liuda.adapter.baseAdapter.CommonRecyclerViewHolder;
import com.pelvinia.liuda.model.hotel.HotelDetailsVo;
import com.pelvinia.liuda.utils.ImageLoader2;

import java.util.List;

/**
 * 酒店详情戴的
 * 设施
 */
public class HotelDetailsServicesAdapter extends CommonRecyclerViewAdapter<HotelDetailsVo.ServicesBean> {

    public HotelDetailsServicesAdapter(Context context, List<HotelDetailsVo.ServicesBean> items, int itemViewLayoutId) {
        super(context, items, itemViewLayoutId);
    }

    @Override
    public void bindItem(CommonRecyclerViewHolder holder, HotelDetailsVo.ServicesBean listItem) {
        ImageView imageView = holder.findView(R.id.iv_hotel_details_service_item);
        // Concatenating "" turns a null icon URL into the text "null"; the 1:1 default drawable is
        // given as the placeholder.
        ImageLoader2.loadImageWithPlaceholder(context,listItem.getIconUrl()+"",imageView,R.drawable.icon_default_1_1);
    }
}
