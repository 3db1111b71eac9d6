/*
 * Shows an album as a grid of thumbnails. ViewUtils makes each image view square before its
 * thumbnail loads. A tap passes the tapped image view and the holder's adapter position to a
 * PhotoAdapterListener.
 */
package com.pelvinia.liuda.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.model.PhotoEntity;
import com.pelvinia.liuda.utils.ImageLoader2;
import com.pelvinia.liuda.utils.ViewUtils;

import java.util.List;

/**
 * 相册列表
 */
public class PhotoAdapter extends BaseQuickAdapter {
    private PhotoAdapterListener listener;
    private Context context;
    public PhotoAdapter(Context context, List data) {
        super(context, R.layout.layout_photo_item, data);
        this.context = context;
    }

    protected void bindItem(final BaseViewHolder holder, PhotoEntity entity) {
        final ImageView imageView = holder.getView(R.id.iv_photo);
        // The square size is set on every bind, before loading, so the image loader works with the
        // final view dimensions.
        ViewUtils.getInstance().setSquareSize(imageView,3,32);
        ImageLoader2.loadImage(context,entity.getThumbnailUrl(),imageView);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    // The image view is handed over along with the position, so the listener can
                    // use the tapped view itself as well as the index.
                    listener.onPhotoClick(imageView,holder.getAdapterPosition());
                }
            }
        });
    }

    public void setListener(PhotoAdapterListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {

        bindItem(helper,(PhotoEntity) item);
    }

    public interface PhotoAdapterListener{
        void onPhotoClick(ImageView imageView, int position);

    }
}
