/*
 * Binds a list of picture URL strings as rounded-corner thumbnails, hides each cell's play icon,
 * and reports taps with the whole list and the tapped position. HotelAlbumVPAdapter creates one of
 * these for each category grid it shows.
 */
package com.pelvinia.liuda.adapter.hotel;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.adapter.ListenerWithPosition;
import com.pelvinia.liuda.adapter.baseAdapter.CommonRecyclerViewAdapter;
import com.pelvinia.liuda.adapter.baseAdapter.CommonRecyclerViewHolder;
import com.pelvinia.liuda.utils.ImageLoader2;

import java.util.List;

public class HotelAlbumPicturesAdapter extends CommonRecyclerViewAdapter<String> implements ListenerWithPosition.OnClickWithPositionListener {

    private OnItemClickListener itemClickListener;

    public HotelAlbumPicturesAdapter(Context context, List<String> items, int itemViewLayoutId) {
        super(context, items, itemViewLayoutId);
    }

    @Override
    public void bindItem(CommonRecyclerViewHolder holder, String listItem) {
        ImageView imageView = holder.findView(R.id.iv_album_list_item);
        // A null or empty URL becomes "" before loading with corner value 5.
        ImageLoader2.loadRoundedCornerImage(context, TextUtils.isEmpty(listItem) ? "" : listItem, imageView, 5);//圆角
        // The play overlay is hidden in every cell this adapter binds.
        holder.setVisibility(R.id.iv_album_list_item_play, View.GONE);
        // Only the rl_album_list_item container is wired, so a tap on the cell reaches onClick
        // with its position.
        holder.setOnClickListeners(this, R.id.rl_album_list_item);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onClick(View v, int position, Object obj) {
        if (itemClickListener != null) {
            // Passes the whole backing list as well as the index, so the receiver can look up the
            // tapped URL or its neighbours.
            itemClickListener.onItemClick(items, position);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(List<String> list, int position);
    }

}
