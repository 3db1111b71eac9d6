/*
 * Binds album entries into rows of cover images through the shared recycler base adapter. Each
 * cover gets a fixed height, and a play overlay is shown only for video entries. Taps on an item's
 * container come back through onClick with the holder's position. They are then forwarded, along
 * with the whole item list, to the listener set by setOnItemClickListener.
 */
package com.pelvinia.liuda.adapter.album;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.adapter.ListenerWithPosition;
import com.pelvinia.liuda.adapter.baseAdapter.CommonRecyclerViewAdapter;
import com.pelvinia.liuda.adapter.baseAdapter.CommonRecyclerViewHolder;
import com.pelvinia.liuda.model.album.AlbumListItem;
import com.pelvinia.liuda.utils.ImageLoader2;

import java.util.List;

public class AlbumListAdapter extends CommonRecyclerViewAdapter<AlbumListItem> implements ListenerWithPosition.OnClickWithPositionListener {
    private AlbumListAdapter.OnItemClickListener itemClickListener;
    /**
     * Height in pixels given to every cover's layout params; the constructor always replaces the
     * 100 default with its argument.
     */
    private int coverHeight = 100;

    public AlbumListAdapter(Context context, List<AlbumListItem> items, int layoutId,int coverHeight) {
        super(context, items, layoutId);
        this.coverHeight = coverHeight;
    }

    @Override
    public void bindItem(CommonRecyclerViewHolder holder, AlbumListItem item) {
        // Type 1 hides the play overlay and type 2 shows it; any other
        // type leaves whatever state a recycled holder had.
        if (item.getType() == 1) {//照片
            ImageView iv_album = holder.findView(R.id.iv_album_list_item);
            // New layout params are built on every bind, so each cover fills the row's width at
            // coverHeight whatever height the item layout declares.
            RelativeLayout.LayoutParams mLayoutParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, coverHeight);
            iv_album.setLayoutParams(mLayoutParams1);
            ImageLoader2.loadImage(context, TextUtils.isEmpty(item.getImagePath()) ? "" : item.getImagePath().trim(), iv_album);
            holder.setVisibility(R.id.iv_album_list_item_play, View.GONE);
        }
        if (item.getType() == 2) {//视频
            ImageView iv_video = holder.findView(R.id.iv_album_list_item);
            // Video covers are cropped to fill the fixed height; the photo branch sets no scale
            // type of its own.
            iv_video.setScaleType(ImageView.ScaleType.CENTER_CROP);
            RelativeLayout.LayoutParams mLayoutParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, coverHeight);
            iv_video.setLayoutParams(mLayoutParams2);
            ImageLoader2.loadImageWithPlaceholder(context, TextUtils.isEmpty(item.getImagePath()) ? "" : item.getImagePath().trim(), iv_video, 0);
            holder.setVisibility(R.id.iv_album_list_item_play, View.VISIBLE);
        }
        // Registered on every bind, including unknown types, so each row is clickable. The
        // listener captures the position the base adapter stored just before calling bindItem.
        holder.setOnClickListeners(this, R.id.rl_album_list_item);
    }

    @Override
    public void onClick(View v, int position, Object positionTag) {
        // With no listener set, the tap is dropped. The listener receives the adapter's live list
        // rather than a copy.
        if (this.itemClickListener != null)
            this.itemClickListener.onItemClick(this.items, position);
    }

    public void setOnItemClickListener(AlbumListAdapter.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * postion indexes the list passed alongside it.
     */
    public interface OnItemClickListener {
        void onItemClick(List<AlbumListItem> items, int postion);
    }

}
