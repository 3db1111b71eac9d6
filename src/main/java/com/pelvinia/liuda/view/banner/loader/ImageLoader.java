/*
 * Banner calls createImageView once per page and then displayImage with that page's item;
 * subclasses supply the loading.
 */
package com.pelvinia.liuda.view.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Makes and fills the image view of each banner page.
 */
public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);

    /**
     * Centre-crop, so every page is covered edge to edge.
     */
    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
