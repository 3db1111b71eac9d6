/*
 * Thin static wrappers over Glide; each builds optional RequestOptions and loads a URL or drawable
 * into an ImageView. Glide.with(context) ties each request to that context's lifecycle. The
 * rounded variants convert the radius from dp with DisplayUtils.dp2px. When the radius is zero or
 * negative they fall back to a plain centre crop.
 */
package com.pelvinia.liuda.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * 图片加载（Glide）
 */
public final class ImageLoader2 {

    private ImageLoader2() {
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadImageWithPlaceholder(Context context, String url, ImageView imageView, int placeholderRes) {
        // The same resource serves as the placeholder while loading and as the image shown if the
        // load fails.
        Glide.with(context).load(url)
                .apply(new RequestOptions().centerCrop().placeholder(placeholderRes).error(placeholderRes))
                .into(imageView);
    }

    public static void loadImageWithError(Context context, String url, ImageView imageView, int errorRes) {
        Glide.with(context).load(url).apply(new RequestOptions().error(errorRes)).into(imageView);
    }

    /**
     * 圆角图片，radiusDp 为 0 时不切圆角
     */
    public static void loadRoundedImage(Context context, String url, ImageView imageView, int radiusDp, int placeholderRes) {
        RequestOptions options = new RequestOptions().placeholder(placeholderRes).error(placeholderRes);
        // CenterCrop runs before RoundedCorners so the corners are cut on the cropped bitmap; in
        // the other order the crop would trim the rounded corners away. Example: radiusDp 8 at
        // density 3 gives a 24 px radius.
        options = radiusDp > 0
                ? options.transforms(new CenterCrop(), new RoundedCorners(DisplayUtils.dp2px(radiusDp)))
                : options.centerCrop();
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /**
     * 圆角图片（无占位图），radius 为 0 时不切圆角
     */
    public static void loadRoundedCornerImage(Context context, String url, ImageView imageView, int radius) {
        RequestOptions options = radius > 0
                ? new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(DisplayUtils.dp2px(radius)))
                : new RequestOptions().centerCrop();
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /**
     * 填满控件的图片（头像等）
     */
    public static void loadRecImage(Context context, String url, ImageView imageView) {
        // Same options as loadBgImage.
        Glide.with(context).load(url).apply(new RequestOptions().centerCrop()).into(imageView);
    }

    /**
     * 背景图
     */
    public static void loadBgImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(new RequestOptions().centerCrop()).into(imageView);
    }

    public static void loadDefaultImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * Loads a drawable resource id instead of a URL, through the same pipeline.
     */
    public static void loadImageByResId(Context context, int drawableRes, ImageView imageView) {
        Glide.with(context).load(drawableRes).into(imageView);
    }
}
