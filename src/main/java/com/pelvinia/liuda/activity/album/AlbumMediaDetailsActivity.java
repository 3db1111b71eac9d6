/*
 * Pages through an album's items in a ViewPager, starting at the tapped position. It has a 1-based
 * current/total counter, a cancel button that closes the screen and a save button for the image on
 * screen. onCreate parses the "albumPage" JSON extra, and only when that succeeds do initView and
 * initListener run, in that order. currentPos is shared between the page listener, which updates
 * it on each swipe, and the save handler, which reads it to pick the image.
 */
package com.pelvinia.liuda.activity.album;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.BaseActivity;
import com.pelvinia.liuda.adapter.album.AlbumDetailsVPAdapter;
import com.pelvinia.liuda.model.album.AlbumDetailPageParam;
import com.pelvinia.liuda.utils.CommonUtils;
import com.pelvinia.liuda.utils.ToastUtils;

/**
 * 模块名称：相册列表--照片详情
 */

public class AlbumMediaDetailsActivity extends BaseActivity {


    private AlbumDetailPageParam albumDetailPageParam;
    /**
     * Index of the page on screen. Once initView runs it starts from the passed position, not 0.
     */
    private int currentPos=0;


    @BindView(R.id.vp_album_details)
    ViewPager vp_album_details;
    @BindView(R.id.tv_album_details_current_num)
    TextView tv_album_details_current_num;
    @BindView(R.id.tv_album_details_all_num)
    TextView tv_album_details_all_num;
    @BindView(R.id.tv_media_save_img)
    TextView tv_media_save_img;
    @BindView(R.id.tv_media_cancel)
    TextView tv_media_cancel;

    private void initListener() {
        //取消按钮
        tv_media_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //总共的页面数
        tv_album_details_all_num.setText(albumDetailPageParam.getList().size()+"");
        //页面监听事件
        vp_album_details.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pages are 0-based, so position 0 is shown as 1.
                tv_album_details_current_num.setText((position+1)+"");
                currentPos=position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        //保存事件
        tv_media_save_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Glide loads the current image as a Bitmap in the background. The save and the
                // success message happen only in onResourceReady, so if the load fails neither of
                // them runs.
                Glide.with(AlbumMediaDetailsActivity.this)
                        .asBitmap()
                        .load(albumDetailPageParam.getList().get(currentPos).getImagePath()).into(new SimpleTarget<Bitmap>(){
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> glideAnimation) {
                        CommonUtils.saveBitmap(AlbumMediaDetailsActivity.this,resource);
                        ToastUtils.showOnce(AlbumMediaDetailsActivity.this,"保存成功！");
                    }
                });
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_album_media_details);

        ButterKnife.bind(this);

        // Gson returns null for a missing extra. That leads to the error message and leaves the
        // pager empty and every button without a listener.
        albumDetailPageParam=new Gson().fromJson(getIntent().getStringExtra("albumPage"),AlbumDetailPageParam.class);

        if (albumDetailPageParam == null) {
            ToastUtils.showOnce(this,"参数传递有误");
        }else{
            initView();
            initListener();
        }

    }

    private void initView() {
        vp_album_details.setAdapter(new AlbumDetailsVPAdapter(albumDetailPageParam,this));
        // The page listener is attached later, in initListener, so currentPos and the counter are
        // set here by hand instead of through onPageSelected.
        vp_album_details.setCurrentItem(albumDetailPageParam.getPos());
        currentPos=albumDetailPageParam.getPos();
        tv_album_details_current_num.setText((currentPos+1)+"");
    }
}
