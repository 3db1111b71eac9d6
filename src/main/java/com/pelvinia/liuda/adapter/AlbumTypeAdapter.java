/*
 * Shows each album category as a cover image labelled with its name and photo count, and forwards
 * row taps to an optional listener as the row's current adapter position.
 */
package com.pelvinia.liuda.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.model.AlbumTypeEntity;
import com.pelvinia.liuda.utils.ImageLoader2;
import com.pelvinia.liuda.utils.ViewUtils;

import java.util.List;

/*
  回忆相册分类信息，和子项图片adapter
 */

public class AlbumTypeAdapter extends BaseQuickAdapter {

    private Context context;
    /**
     * Optional; taps are ignored while it is null.
     */
    private AlbumTypeAdapterListener listener;

    public AlbumTypeAdapter(Context context, List list) {
        super(context, R.layout.layout_albumtype, list);
        this.context = context;
    }

    public interface AlbumTypeAdapterListener {
        public void onItemClickListener(int atPosition);
    }

    protected void bindAlbumType(final BaseViewHolder holder, AlbumTypeEntity data) {
        ImageView ivCover = (ImageView) holder.getView(R.id.iv_albumCover);
        ViewUtils.getInstance().setSquareSize(ivCover, 2, 45);
        ImageLoader2.loadImage(context, data.getCoverMap(), ivCover);
        holder.setText(R.id.iv_albumType, data.getAlbumName() + "" + data.getCount());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    // The position is read at tap time, not bind time, so it follows later
                    // insertions or removals; RecyclerView reports NO_POSITION (-1) if the row is
                    // no longer bound to data.
                    listener.onItemClickListener(holder.getAdapterPosition());
                }
            }
        });
    }

    public void setListener(AlbumTypeAdapterListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The list must hold only AlbumTypeEntity objects, or this cast fails.
        AlbumTypeEntity entity = (AlbumTypeEntity) item;
        bindAlbumType(helper, entity);
    }

}
