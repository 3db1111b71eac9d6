/*
 * Turns a banner item into a Glide load: a BannerItemEntity is replaced by its image URL, and any
 * other item is passed to Glide as it is.
 */
package com.pelvinia.liuda.view.banner;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.pelvinia.liuda.model.BannerItemEntity;
import com.pelvinia.liuda.view.banner.loader.ImageLoader;

/**
 * Loads banner images with Glide; a page item is an image URL or a BannerItemEntity.
 */
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        if (path instanceof BannerItemEntity) {
            path = ((BannerItemEntity) path).getImgUrl();
        }
        Glide.with(context).load(path).into(imageView);
    }
}
