/*
 * Shows an auto-playing Banner of images, with Glide drawing each page through the inner loader.
 * The image paths must reach the fragment through setImgData before initEventAndData runs, because
 * that method passes whatever list imgs holds at that moment to the banner and then starts it.
 */
package com.pelvinia.liuda.fragment;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.fragment.base.BaseExtendFragment;
import com.pelvinia.liuda.view.banner.Banner;
import com.pelvinia.liuda.view.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class BannerFragment extends BaseExtendFragment {

    @BindView(R.id.banner)
    Banner banner;

    /**
     * Starts empty, so a banner started before setImgData is given an empty list.
     */
    List<String> imgs = new ArrayList<>();

    public static BannerFragment newInstance(){
        BannerFragment bannerFragment = new  BannerFragment();
        return bannerFragment;
    }

    @Override
    protected void onCreateViewExtend(Bundle savedInstanceState) {
        super.onCreateViewExtend(savedInstanceState);
        setContentView(R.layout.item_banner);
    }

    protected void initEventAndData() {
        // The loader is set before start so that every page can be drawn by Glide.
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(imgs);
        banner.isAutoPlay(true);
        banner.setDelayTime(1500);
        banner.setIndicatorGravity(6);
        banner.start();
    }

    public void setImgData(List<String> imgs){
        // Keeps the caller's list rather than a copy, so later changes the caller makes to that
        // list are seen through imgs.
        this.imgs = imgs ;
    }

    public class GlideImageLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // path is an Object, so it can be any source Glide accepts, such as a URL string.
            Glide.with(context).load(path).into(imageView);
        }

    }

}
