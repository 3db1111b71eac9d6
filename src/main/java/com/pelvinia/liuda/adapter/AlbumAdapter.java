/*
 * Binds each memory-album entry to a row showing its time point and a three-column grid of its
 * photos, with a nested PhotoAdapter per row. When a photo is tapped, the row's photos are turned
 * into ImageInfo records. Each record carries the tapped view's size and window position. The
 * records, the raw photo list, the album type and the tapped index are bundled into an intent for
 * AlbumDetailActivity. The status bar height is read once in the constructor and subtracted from
 * the vertical position, so y is measured from below the status bar.
 */
package com.pelvinia.liuda.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.mine.AlbumDetailActivity;
import com.pelvinia.liuda.model.AlbumEntity;
import com.pelvinia.liuda.model.AlbumTypeEntity;
import com.pelvinia.liuda.model.PhotoEntity;
import com.pelvinia.liuda.utils.DisplayUtils;
import com.pelvinia.liuda.view.GridSpacingItemDecoration;
import com.pelvinia.liuda.view.preview.ImageInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/*
  回忆相册分类信息，和子项图片adapter
 */

public class AlbumAdapter extends BaseQuickAdapter {

    /**
     * Used for the layout manager, the nested adapter and starting the detail activity; the tap
     * handler casts it to Activity, so it must be one.
     */
    private Context context;
    /**
     * Album type that is passed unchanged to the detail screen with every tap.
     */
    private AlbumTypeEntity albumType;
    /**
     * Status bar height in pixels, or -1 when the lookup failed; subtracting -1 shifts y down by
     * one pixel instead of up.
     */
    private int statusBarHeight;

    public AlbumAdapter(Context context, List<AlbumEntity> list, AlbumTypeEntity albumType) {
        super(context, R.layout.layout_album_item, list);
        this.context = context;
        this.albumType = albumType;
        statusBarHeight = getStatusBarHeight(context);
    }


    /**
     * Copies each photo's full and thumbnail URLs into a new ImageInfo in list order, so indexes
     * still match the tapped position; an empty list gives an empty result.
     */
    private ArrayList<ImageInfo> toImageInfoList(List<PhotoEntity> datas) {
        ArrayList<ImageInfo> imageInfoList = new ArrayList<>();
        for (PhotoEntity entity : datas) {
            ImageInfo imageInfo = new ImageInfo();
            imageInfo.setBigImageUrl(entity.getImageUrl());
            imageInfo.setThumbnailUrl(entity.getThumbnailUrl());
            imageInfoList.add(imageInfo);
        }
        return imageInfoList;
    }


    /**
     * Reads the platform's internal status_bar_height field by reflection; that field holds a
     * resource id, which is then resolved to pixels for this context. Any failure along the way is
     * caught, printed, and leaves the result at -1.
     */
    public int getStatusBarHeight(Context context) {
        int statusHeight = -1;
        try {
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            int height = Integer.parseInt(clazz.getField("status_bar_height").get(object).toString());
            statusHeight = context.getResources().getDimensionPixelSize(height);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusHeight;
    }

    protected void bindAlbum(BaseViewHolder viewHolder, final AlbumEntity data) {
        // 回忆事件的图片
        viewHolder.setText(R.id.tv_timePoint, data.getTimePoint());
        final RecyclerView recyclerView = (RecyclerView) viewHolder.getView(R.id.photoRv);

        int spacePixel = DisplayUtils.dp2px(10.0F);
        // The same list feeds the grid here and is read again from data when a photo is tapped.
        final List<PhotoEntity> list = data.getLists();

        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        // A new adapter is created on every bind, so a recycled row always shows this entry's
        // photos rather than the previous entry's.
        final PhotoAdapter photoAdapter = new PhotoAdapter(context, list);
        recyclerView.setAdapter(photoAdapter);
        // A recycled row keeps its spacing, so it is added only once.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, spacePixel, true));
        }

        photoAdapter.setListener(new PhotoAdapter.PhotoAdapterListener() {
            @Override
            public void onPhotoClick(ImageView imageView, int atPosition) {
                // Every entry gets the geometry of the tapped view: a tap on a view at window
                // point (40, 300) with a 72 px status bar gives x = 40 and y = 228 for all
                // entries, plus that view's width and height.
                ArrayList<ImageInfo> imageInfo = toImageInfoList(data.getLists());
                for (int i = 0; i < imageInfo.size(); i++) {
                    ImageInfo info = imageInfo.get(i);
                    info.imageViewWidth = imageView.getWidth();
                    info.imageViewHeight = imageView.getHeight();
                    int locationInt[] = new int[2];
                    imageView.getLocationInWindow(locationInt);
                    info.imageViewX = locationInt[0];
                    info.imageViewY = locationInt[1] - statusBarHeight;
                }
                Intent intent = new Intent(context, AlbumDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable(AlbumDetailActivity.IMAGE_INFO, imageInfo);
                // The photo list is cast to Serializable, so the list that data returns must be
                // serializable or this cast fails.
                bundle.putSerializable(AlbumDetailActivity.IMAGE_DATA, (Serializable) data.getLists());
                bundle.putSerializable(AlbumDetailActivity.IMAGE_TYPE, albumType);
                bundle.putInt(AlbumDetailActivity.CURRENT_ITEM, atPosition);
                intent.putExtras(bundle);
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(0, 0);
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The adapter list must hold only AlbumEntity objects; anything else fails this cast.
        AlbumEntity entity = (AlbumEntity) item;
        bindAlbum(helper, entity);
    }
}
