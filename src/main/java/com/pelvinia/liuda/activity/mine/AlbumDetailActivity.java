/*
 * Shows full-size album photos in a ViewPager, one page per photo, starting at the index passed in
 * the intent. The intent supplies two parallel lists: ImageInfo for the pictures shown and
 * PhotoEntity for per-photo data, and the same index reads both. currentItem is updated by the
 * page listener and is the shared state used by the page counter, the praise box and every button
 * in onClick. The buttons save the photo, share its URL, toggle a praise for its topic or travel
 * record, or open that topic or record. Praise results come back through likeClick.
 */
package com.pelvinia.liuda.activity.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.BaseActivity;
import com.pelvinia.liuda.activity.topic.TopicDetailActivity;
import com.pelvinia.liuda.activity.travelrecord.TravelRecordDetailsActivity;
import com.pelvinia.liuda.adapter.album.AlbumDetailsVPAdapter;
import com.pelvinia.liuda.dialog.ShareDialog;
import com.pelvinia.liuda.interfaces.LikeListener;
import com.pelvinia.liuda.model.AlbumTypeEntity;
import com.pelvinia.liuda.model.PhotoEntity;
import com.pelvinia.liuda.model.album.AlbumDetailPageParam;
import com.pelvinia.liuda.model.album.AlbumListItem;
import com.pelvinia.liuda.utils.CommonUtils;
import com.pelvinia.liuda.utils.PraiseHelper;
import com.pelvinia.liuda.utils.ToastUtils;
import com.pelvinia.liuda.view.CustomTextView;
import com.pelvinia.liuda.view.preview.ImageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册详情
 */
public class AlbumDetailActivity extends BaseActivity  implements LikeListener {

    /**
     * Intent extra keys read in initData: IMAGE_DATA holds the PhotoEntity list, IMAGE_INFO the
     * ImageInfo list, IMAGE_TYPE the AlbumTypeEntity and CURRENT_ITEM the start index.
     */
    public static final String IMAGE_DATA = "IMAGE_DATA";
    public static final String IMAGE_INFO = "IMAGE_INFO";
    public static final String IMAGE_TYPE = "IMAGE_TYPE";
    public static final String CURRENT_ITEM = "CURRENT_ITEM";
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tv_pager)
    TextView tvPager;
    @BindView(R.id.iv_download)
    ImageView ivDownload;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.ll_praise)
    LinearLayout ll_praise;
    @BindView(R.id.cb_praise)
    CheckBox cb_praise;
    @BindView(R.id.tv_see)
    CustomTextView tvSee;
    @BindView(R.id.rootView)
    RelativeLayout rootView;
    @BindView(R.id.iv_goback)
    ImageView ivGoback;
    private AlbumDetailPageParam albumDetailPageParam;
    /**
     * Index of the page in view; it is set from the intent and then by onPageSelected.
     */
    private int currentItem;
    private List<PhotoEntity> photoEntitys;
    private List<ImageInfo> imageInfo;
    /**
     * Type 2 treats the photos as topic photos and any other value as travel-record photos. When
     * this is null, praise and the jump button do nothing and the jump button keeps its layout
     * text.
     */
    private AlbumTypeEntity albumTypeEntity;
    /**
     * Holds one AlbumListItem per ImageInfo; it is built in initData and handed to the pager
     * adapter.
     */
    private List<AlbumListItem> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_album_detail);
        ButterKnife.bind(this);

        // initData runs before addListener, so the page listener is not yet registered when the
        // start page is set; initData therefore writes the counter and praise state for that page
        // itself.
        initData();
        addListener();
    }

    private void addListener() {
        // All five views share this activity's onClick, which branches on the view id.
        ivGoback.setOnClickListener(this);
        ivDownload.setOnClickListener(this);
        ivShare.setOnClickListener(this);
        ll_praise.setOnClickListener(this);
        tvSee.setOnClickListener(this);

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps currentItem in step with the pager. For example, swiping to the third of
                // five photos gives position 2, and the counter is formatted with 3 and 5.
                currentItem=position;
                PhotoEntity photoEntity =photoEntitys.get(currentItem);
                tvPager.setText(String.format(getString(R.string.String_preview_page),
                        position + 1,
                        imageInfo.size()));

                // Praise is shown through the selected state of the box, not its checked state.
                cb_praise.setSelected(photoEntity.isThumpUp());
            }
        });
    }

    private void initData() {
        Intent intent = getIntent();
        imageInfo = (List<ImageInfo>) intent.getSerializableExtra(IMAGE_INFO);

        photoEntitys = (List<PhotoEntity>) intent.getSerializableExtra(IMAGE_DATA);

        albumTypeEntity = (AlbumTypeEntity) intent.getSerializableExtra(IMAGE_TYPE);

        currentItem = intent.getIntExtra(CURRENT_ITEM, 0);

        // Builds the pager items from the big image URLs of imageInfo. photoEntitys needs at least
        // as many entries, because the same index reads both lists.
        for (int i = 0; i < imageInfo.size(); i++) {
            AlbumListItem albumListItem = new AlbumListItem();
            albumListItem.setImagePath(imageInfo.get(i).bigImageUrl);
            list.add(albumListItem);
        }

        albumDetailPageParam = new AlbumDetailPageParam();
        albumDetailPageParam.setList(list);
        viewPager.setAdapter(new AlbumDetailsVPAdapter(albumDetailPageParam, this));
        viewPager.setCurrentItem(currentItem);
        tvPager.setText(String.format(getString(R.string.String_preview_page),
                currentItem + 1,
                imageInfo.size()));

        // Only the label of the jump button depends on the type: type 2 points it at the topic,
        // other types at the travel record.
        if (albumTypeEntity!=null){
            if (albumTypeEntity.getAlbumType()==2){
                tvSee.setText("查看所在话题");
            }else {
                tvSee.setText("查看所在微游记");
            }
        }

        // Sets the praise box for the start photo, because onPageSelected has not fired for it.
        cb_praise.setSelected(photoEntitys.get(currentItem).isThumpUp());

    }

    @Override
    public void onClick(View v) {
        PhotoEntity photoEntity = photoEntitys.get(currentItem);
        switch (v.getId()) {
            case R.id.iv_goback:
                finish();
                break;
            case R.id.iv_download:
                // Glide loads the photo as a bitmap asynchronously; saving and the toast happen
                // only once the bitmap is ready.
                Glide.with(this).asBitmap().load(photoEntitys.get(currentItem).getImageUrl()).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        CommonUtils.saveBitmap(AlbumDetailActivity.this,resource);
                        ToastUtils.showOnce(AlbumDetailActivity.this,"保存成功！");
                    }
                });
                break;
            case R.id.iv_share:
                PhotoEntity photoEntity1 = photoEntitys.get(currentItem);
                if (photoEntity1!=null){
                    ShareDialog dialog=new ShareDialog(this,photoEntity1.getImageUrl());
                    dialog.show();
                }
                break;
            case R.id.ll_praise:
                PhotoEntity photoEntity2 = photoEntitys.get(currentItem);
                if (photoEntity2!=null&&albumTypeEntity!=null){
                    // thump is the inverse of the photo's current praise state, so each click
                    // toggles it.
                    Boolean thump= !photoEntity2.isThumpUp();
                    // Type 2 sends "1" with the topic id and any other type sends "2" with the
                    // travel id. Both pass this activity as the LikeListener.
                    if (albumTypeEntity.getAlbumType()==2){
                        PraiseHelper.togglePraise(this,"1",thump,photoEntity2.getTopicId(),this);
                    }else {
                        PraiseHelper.togglePraise(this,"2",thump,photoEntity2.getTravelId(),this);
                    }
                }
                break;
            case R.id.tv_see:
                PhotoEntity photoEntity3= photoEntitys.get(currentItem);
                if (photoEntity3!=null&&albumTypeEntity!=null){
                    Intent intent;
                    // Type 2 opens TopicDetailActivity with the topic id, and other types open
                    // TravelRecordDetailsActivity with the travel id, both under the "id" extra.
                    if (albumTypeEntity.getAlbumType()==2){
                        intent = new Intent(this, TopicDetailActivity.class);
                        intent.putExtra("id", photoEntity3.getTopicId());
                    }else {
                        intent = new Intent(this, TravelRecordDetailsActivity.class);
                        intent.putExtra("id", photoEntity3.getTravelId());
                    }
                    this.startActivity(intent);
                }
                break;
        }
    }


    @Override
    public void likeClick(boolean thump) {
        for (int i=0;i<photoEntitys.size();i++){
            if (albumTypeEntity.getAlbumType()==2){
                if (photoEntitys.get(i).getTopicId().equals(photoEntitys.get(currentItem).getTopicId())){
                    photoEntitys.get(i).setThumpUp(thump);
                }
            }else{
                if (photoEntitys.get(i).getTravelId().equals(photoEntitys.get(currentItem).getTravelId())){
                    photoEntitys.get(i).setThumpUp(thump);
                }
            }
        }
        // The box follows the new state, since the current photo is among those just updated.
        cb_praise.setSelected(thump);
    }
}
