/*
 * Implements a screen for composing or editing a travel post made of text with an optional
 * coloured topic prefix, up to nine images or a single video, a location and a visibility level.
 * Picked media are shown as square tiles in a flow grid, and each file is uploaded on its own
 * background thread as soon as it is picked. The server paths that come back are collected in
 * imgPath, or in currentFile for a video. Publishing from the title button, or pressing Back to
 * save a draft, builds a TravelAddParam from that shared state and posts it through
 * DataDispatcher. The one responseListener tells the two replies apart by cache key. The type
 * field decides whether the image or the video branch is used everywhere, and topicName holds the
 * text prefix that the key and selection listeners protect.
 */
package com.pelvinia.liuda.activity.travelrecord;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.config.PictureConfig;
import com.pelvinia.liuda.LiuDaApplication;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.BaseActivity;
import com.pelvinia.liuda.activity.LoginActivity;
import com.pelvinia.liuda.datacenter.DataDispatcher;
import com.pelvinia.liuda.datacenter.DataRepeater;
import com.pelvinia.liuda.datacenter.RequestCallback;
import com.pelvinia.liuda.datacenter.request.FileUploader;
import com.pelvinia.liuda.interfaces.DownloadCallback;
import com.pelvinia.liuda.model.travelrecord.ImageUploadVo;
import com.pelvinia.liuda.model.travelrecord.TravelAddParam;
import com.pelvinia.liuda.model.travelrecord.TravelListItem;
import com.pelvinia.liuda.utils.CommonUtils;
import com.pelvinia.liuda.utils.DisplayUtils;
import com.pelvinia.liuda.utils.ToastUtils;
import com.pelvinia.liuda.view.SelectEditText;
import com.pelvinia.liuda.view.flow.FlowLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An activity that needs ButterKnife binding in onCreate before init runs, because init and every
 * later method use the bound views.
 */
public class TravelRecordEditActivity extends BaseActivity {
    /**
     * Request code for the video picker, handled as case 1 in onActivityResult.
     */
    private static int TYPE_VIDEO = 1;
    /**
     * Request code for the image picker, handled as case 2 in onActivityResult.
     */
    private static int TYPE_IMG = 2;
    @BindView(R.id.ib_travel_add_link_img)
    ImageButton ib_travel_add_link_img;
    @BindView(R.id.ib_travel_add_link_video)
    ImageButton ib_travel_add_link_video;
    @BindView(R.id.ib_travel_add_link_topic)
    ImageButton ib_travel_add_link_topic;
    @BindView(R.id.rl_travel_add_location)
    RelativeLayout rl_travel_add_location;
    @BindView(R.id.tv_travel_add_location)
    TextView tv_travel_add_location;
    @BindView(R.id.rl_travel_add_permission)
    RelativeLayout rl_travel_add_permission;
    @BindView(R.id.tv_travel_add_permission)
    TextView tv_travel_add_permission;
    @BindView(R.id.ll_travel_add_imgs)
    FlowLayout ll_travel_add_imgs;
    @BindView(R.id.iv_travel_add_img)
    ImageView iv_travel_add_img;
    @BindView(R.id.et_travel_add_content)
    SelectEditText et_travel_add_content;
    /**
     * Local paths of picked videos. At most one is added per pick, because pickMedia limits video
     * selection to 1.
     */
    private List<String> videos = new ArrayList<>();
    /**
     * Local paths shown as grid tiles. In video mode it holds only the saved first-frame image,
     * which is also uploaded as the cover.
     */
    private List<String> imgs = new ArrayList<>();
    private List<TravelAddParam.FilesBean> videoPath = new ArrayList<>();
    /**
     * Server-side image beans, appended in the order their uploads finish rather than the order
     * they were picked.
     */
    private List<TravelAddParam.FilesBean> imgPath = new ArrayList<>();
    /**
     * Maps a local image path to its uploaded bean, so that deleting a tile can find and remove
     * the matching entry in imgPath.
     */
    private Map<String, TravelAddParam.FilesBean> uploadedImgs = new HashMap<>();
    private String location;
    private double latitude;
    private double longitude;
    private String topicName = "";
    private String topicId = "";
    private int type = 2;//1=视频,2=图片(默认是图片)
    private TravelListItem travelListItem;//游记带过来的实体类
    /**
     * Shared callback for both the publish and the draft request. The cache key given to each
     * request builder selects the branch.
     */
    private RequestCallback responseListener = new RequestCallback() {
        @Override
        public void requestDone(DataRepeater repeater) {
            switch (repeater.getCacheKey()) {
                case "TRAVELADD":
                    // Only the isSucceeded branch is treated as success here. Any other result
                    // shows the server message instead.
                    if (repeater.isSucceeded()) {
                        Log.e(TAG, repeater.getJson());
                        ToastUtils.showOnce(TravelRecordEditActivity.this, "发布成功");
                        // An empty TravelListItem posted on EventBus works only as a refresh
                        // signal to subscribers; its fields carry no data.
                        EventBus.getDefault().post(new TravelListItem());//刷新游记
                        finish();
                    } else {
                        Log.e(TAG, repeater.getStatus().getCode() + "------" + repeater.getStatus().getMessage() + "-----" + repeater.getJson());
                        ToastUtils.showOnce(TravelRecordEditActivity.this, repeater.getStatus().getMessage() + "");
                        // A 401 status opens the login screen. NEW_TASK is required because the
                        // start is made from the application context, not from an Activity.
                        if (repeater.getStatus().code == 401) {
                            Context context = LiuDaApplication.getInstance().getApplicationContext();
                            Intent intent = new Intent(context, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                    | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                            context.startActivity(intent);
                        }
                    }
                    break;
                case "TRAVELDRAFT"://草稿
                    if (repeater.isSucceeded()) {
                        Log.e(TAG, repeater.getJson());
                        ToastUtils.showOnce(TravelRecordEditActivity.this, "保存草稿成功");
                        finish();
                    } else {
                        Log.e(TAG, repeater.getStatus().getCode() + "------" + repeater.getStatus().getMessage() + "-----" + repeater.getJson());
                        ToastUtils.showOnce(TravelRecordEditActivity.this, repeater.getStatus().getMessage() + "");
                        if (repeater.getStatus().code == 401) {
                            Context context = LiuDaApplication.getInstance().getApplicationContext();
                            Intent intent = new Intent(context, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                    | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                            context.startActivity(intent);
                        }
                    }
                    break;
            }
        }
    };
    /**
     * The one video bean that gets sent. upload fills its video path and then its cover path in
     * two steps, and setEditData sets it from an existing video record.
     */
    private TravelAddParam.FilesBean currentFile;
    private boolean isDelete = true;
    /**
     * The previous topic string. setSpan uses its length to cut the old prefix off the text before
     * the new topic is put in front.
     */
    private String oldTopicName = "";
    /**
     * The progress bar of the most recently built video tile. Each addVideo call replaces it, and
     * the video upload callbacks write progress to it.
     */
    private ProgressBar progressBar;
    Unbinder bind;

    //添加图片
    private void addImg(int layoutWidth, final int index) {
        // Builds one square tile for imgs[index], using the full decoded file, a delete badge and
        // the shared margins, and appends it to the grid.
        String imgSrc = imgs.get(index);
        //创建相对布局
        RelativeLayout layout = new RelativeLayout(this);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(layoutWidth, layoutWidth);
        layoutParams.setMargins(0, DisplayUtils.dp2px(15.0F), DisplayUtils.dp2px(15.0F), 0);
        layout.setLayoutParams(layoutParams);
        //删除按钮的位置
        RelativeLayout.LayoutParams deleteParams = new RelativeLayout.LayoutParams(DisplayUtils.dp2px(18.0F), DisplayUtils.dp2px(18.0F));
        // The badge sits at the top-right corner. For example, with layoutWidth 213px at density
        // 3, 20dp is 60px, giving a left margin of 153px; the 54px-wide badge then ends at 207px.
        deleteParams.setMargins(layoutWidth - DisplayUtils.dp2px(20.0F), 0, 0, 0);
        //删除按钮的图片
        ImageView img_delete = new ImageView(this);
        img_delete.setImageResource(R.drawable.icon_travel_add_delete_img);
        img_delete.setLayoutParams(deleteParams);
        //删除图片功能
        img_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removes the local path at the captured index, uses that path as the key to take
                // the bean out of uploadedImgs, and removes that bean from imgPath. If no bean is
                // mapped yet, the lookup yields null.
                imgPath.remove(uploadedImgs.remove(imgs.remove(index)));
                // Rebuilding every tile re-captures the indices, so each delete badge matches its
                // position in imgs again after a removal.
                refreshImgList(2);
            }
        });
        //显示图片
        ImageView iv = new ImageView(this);
        // decodeFile returns null when the file cannot be decoded, and the tile then shows no
        // picture.
        Bitmap bm = BitmapFactory.decodeFile(imgSrc);
        RelativeLayout.LayoutParams imgParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        imgParams.setMargins(0, 0, 0, 0);
        iv.setLayoutParams(imgParams);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        iv.setImageBitmap(bm);
        //添加view
        layout.addView(iv);
        layout.addView(img_delete);
        ll_travel_add_imgs.addView(layout);
    }

    //添加视频
    private void addVideo(int layoutWidth, final int index) {
        // Despite its name, imgSrc here is the video path taken from videos. It is used to extract
        // the preview frame.
        String imgSrc = videos.get(index);
        //创建相对布局
        RelativeLayout layout = new RelativeLayout(this);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(layoutWidth, layoutWidth);
        layoutParams.setMargins(0, DisplayUtils.dp2px(15.0F), DisplayUtils.dp2px(15.0F), 0);
        layout.setLayoutParams(layoutParams);
        //删除按钮的位置
        RelativeLayout.LayoutParams deleteParams = new RelativeLayout.LayoutParams(DisplayUtils.dp2px(18.0F), DisplayUtils.dp2px(18.0F));
        deleteParams.setMargins(layoutWidth - DisplayUtils.dp2px(20.0F), 0, 0, 0);
        //删除按钮的图片
        ImageView img_delete = new ImageView(this);
        img_delete.setImageResource(R.drawable.icon_travel_add_delete_img);
        img_delete.setLayoutParams(deleteParams);
        //删除视频功能
        img_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deleting the video returns to image mode, empties videos and the cover entry in
                // imgs, and rebuilds in video mode. With no videos left, that rebuild re-enables
                // both picker buttons.
                type = 2;
                videos.remove(0);
                imgs.clear();
                refreshImgList(1);
            }
        });
        // The inflated bar is stored in the field so that the upload callbacks started in
        // onActivityResult can update it.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_pb_model, null);
        progressBar = (ProgressBar) view.findViewById(R.id.pb_model);
        progressBar.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams pbParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // A top margin of layoutWidth minus 20dp places the bar near the bottom edge of the square
        // tile.
        pbParams.setMargins(0, (layoutWidth - DisplayUtils.dp2px(20.0F)), 0, 0);
        progressBar.setLayoutParams(pbParams);
        progressBar.setHorizontalScrollBarEnabled(true);
        //显示视频
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        mmr.setDataSource(imgSrc);
        // getFrameAtTime with no argument asks the retriever for a representative frame of the
        // local video, which is used as the tile thumbnail.
        Bitmap bm = mmr.getFrameAtTime();
        ImageView iv = new ImageView(this);
        RelativeLayout.LayoutParams imgParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        imgParams.setMargins(0, 0, 0, 0);
        iv.setLayoutParams(imgParams);
        iv.setImageBitmap(bm);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        //添加view
        layout.addView(iv);
        layout.addView(img_delete);
        layout.addView(progressBar);
        ll_travel_add_imgs.addView(layout);
    }

    //获取权限
    private int getAccess() {
        // Maps the visibility label to a server code: 公开 gives 0, 粉丝可见 gives 1, and any other text
        // gives 2. It is the inverse of the mapping in setEditData.
        return tv_travel_add_permission.getText().equals("公开") ? 0 : tv_travel_add_permission.getText().equals("粉丝可见") ? 1 : 2;
    }

    private void init() {
        // Gson returns null for a null string, so with no "details" extra travelListItem stays
        // null and the screen starts empty.
        travelListItem = new Gson().fromJson(getIntent().getStringExtra("details"), TravelListItem.class);
        initListener();
        // Runs after the listeners are attached, so a topic loaded here is already protected by
        // the key and selection handlers.
        setEditData();
    }

    private void initListener() {
        setOnClickListeners(this, ib_travel_add_link_img, ib_travel_add_link_video, ib_travel_add_link_topic, rl_travel_add_location,
                rl_travel_add_permission, tv_right);
        et_travel_add_content.setLongClickable(false);//屏蔽长按事件
        //删除话题相关
        et_travel_add_content.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                int selectionStart = et_travel_add_content.getSelectionStart();
                Editable editable = et_travel_add_content.getText();
                int editTextLen = et_travel_add_content.getText().length();
                Log.e(TAG, "onEditorAction:----" + keyCode + "----- 软键盘删除键" + et_travel_add_content.getSelectionStart() + "---" + topicName.length());
                //按键删除  删除整个话题
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN &&
                        et_travel_add_content.getSelectionStart() == topicName.length()) {
                    //删除话题
                    et_travel_add_content.setText(editable.replace(0, topicName.length(), ""));
                    // When Delete is pressed with the cursor right after the topic, the whole
                    // prefix is cut at once. For example, with "# Sea #" (length 7) and the cursor
                    // at 7, characters 0 to 7 are removed and the topic id is dropped with it.
                    topicName = "";
                    topicId = "";
                    // Consuming the key stops the default handler from also deleting a character
                    // of the remaining text.
                    return true;
                }
                return false;
            }
        });
        et_travel_add_content.setEditTextSelectChange(new SelectEditText.EditTextSelectChange() {
            @Override
            public void change(int start, int end) {
                // Pushes the cursor out of the topic. With a length-7 topic, any selection ending
                // at 7 or earlier moves to 7. The rule applies only while text follows the topic,
                // so a field holding just the topic is left alone.
                if (end < topicName.length() + 1&&et_travel_add_content.getText().length()>topicName.length()) {
                    et_travel_add_content.setSelection(topicName.length());
                }
            }
        });
    }

    /**
     * Builds the same request as pubTravel but skips the empty-text check and sends the text with
     * the topic prefix still in place. It posts under the TRAVELDRAFT key, and the screen closes
     * only when that request succeeds.
     */
    private void saveDraft() {
        TravelAddParam travelAddParam = new TravelAddParam();
        travelAddParam.setAccess(getAccess());
        travelAddParam.setContent(et_travel_add_content.getText().toString());
        // Coordinates are sent only after a place name has been picked; otherwise latitude and
        // longitude stay at their 0.0 defaults and are omitted.
        if (location != null && !location.equals("")) {
            travelAddParam.setLongX(longitude + "");
            travelAddParam.setLat(latitude + "");
            travelAddParam.setPlace(location + "");
        }
        // The screen's type 2 (images) becomes server type 0, and the screen's type 1 (video)
        // becomes server type 1.
        if (type == 2) {
            travelAddParam.setType(0);
            travelAddParam.setFiles(imgPath);
        } else {
            // An empty video or cover path means that part of the upload has not finished. The
            // draft is then not sent, and the screen stays open.
            if ("".equals(currentFile.getImagePath()) || "".equals(currentFile.getVideoPath())) {
                ToastUtils.showOnce(this, "视频还未上传完成，请等待");
                return;
            }
            //只要视频类型的文件只有一个
            videoPath.clear();
            videoPath.add(currentFile);
            travelAddParam.setType(1);
            travelAddParam.setFiles(videoPath);
        }
        // The topic id is attached only when it is non-empty. Like publishing, the request is a
        // no-cache POST-style call (method 1) with a 7,200,000 ms expiry, which is two hours.
        if (topicId != null && !"".equals(topicId)) {
            travelAddParam.setTopicId(topicId);
        }
        // 保存草稿
        new DataDispatcher(this, responseListener)
                .request(new DataRepeater.Builder<Object>()
                        .setUrl("http://api.example/api/Travel/SaveTravelDraft")
                        .setName(TAG)
                        .setCacheKey("TRAVELDRAFT")
                        .setRequestMethod(1)
                        .setCacheEnabled(false)
                        .setData(travelAddParam)
                        .setExpireTime(7200000L)
                        .build());
    }

    /**
     * Fills the form from an existing record: content first, then the coloured topic prefix, the
     * place label, the visibility label, and the file beans for the matching mode.
     */
    private void setEditData() {
        if (travelListItem == null) {
            Log.e(TAG, "没有接收到实体类");
        } else {
            // oldTopicName is still "" at this point, so setSpan keeps the whole content after the
            // coloured topic.
            et_travel_add_content.setText(travelListItem.getContent());
            //设置话题相关
            if (travelListItem.getTopicName() != null) {
                topicName = travelListItem.getTopicName();
                topicId = travelListItem.getTopicId();
                setSpan(travelListItem.getTopicName());
            }
            //设置地理位置
            tv_travel_add_location.setText(travelListItem.getPlace());
            //设置权限
            tv_travel_add_permission.setText(travelListItem.getAccess() == 0 ? "公开" :
                    travelListItem.getAccess() == 1 ? "粉丝可见" : "仅自己可见");
            //设置视频或者图片
            if (travelListItem != null && travelListItem.getFiles() != null && travelListItem.getFiles().size() != 0) {
                // Files from an existing record go into imgPath for type 0. Otherwise the screen
                // turns to video mode and the file, with its thumbnail as the cover, becomes the
                // current video. An image's unused video path is left as "".
                for (int i = 0; i < travelListItem.getFiles().size(); i++) {
                    //设置图片
                    if (travelListItem.getType() == 0) {
                        // Image bean: aspect ratio, original URL as the image path, and an empty
                        // video path.
                        TravelAddParam.FilesBean filesBean = new TravelAddParam.FilesBean(
                                travelListItem.getFiles().get(i).getAspectRatio(),
                                travelListItem.getFiles().get(i).getOriginalUrl(), "");
                        imgPath.add(filesBean);
                    } else {//设置视频
                        // Video bean: thumbnail URL as the cover and original URL as the video.
                        // With several files, currentFile ends up as the last one.
                        TravelAddParam.FilesBean filesBean = new TravelAddParam.FilesBean(
                                travelListItem.getFiles().get(i).getAspectRatio(),
                                travelListItem.getFiles().get(i).getThumbnailUrl(), travelListItem.getFiles().get(i).getOriginalUrl());
                        videoPath.add(filesBean);
                        type = 1;
                        currentFile = filesBean;
                    }
                }
            }
        }
    }

    //设置文本样式
    private void setSpan(String line) {
        // Colours the whole topic with an exclusive-exclusive span, so text typed at either edge
        // of the topic does not take the colour.
        SpannableStringBuilder spanStr = new SpannableStringBuilder("");
        SpannableString topic = new SpannableString(line);
        //设置文本颜色
        topic.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.clickable_text_color)),
                0, line.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanStr.append(topic);
        //修改光标位置
        String s = et_travel_add_content.getText().toString();
        if (s.startsWith("#")) {
            // Cuts the old topic off the front before the new one is added. For example, old "# A
            // #" (5 characters) and text "# A #hi" leave "hi", and the result becomes "# B #hi".
            s = s.substring(oldTopicName.length(), s.length());
        }
        et_travel_add_content.setText(spanStr);
        // Appending after setText keeps the rest of the text plain and places it after the
        // coloured topic.
        et_travel_add_content.append(s);
    }

    /**
     * finalItype 1 uploads the image at imgs[finalI], and 2 uploads the video at videos[finalI]
     * followed by its cover; this is the reverse of the type field's coding. aspectRatioF is sent
     * as text in the bean.
     */
    private void upload(final int finalI, final int finalItype, final double aspectRatioF) {
        if (finalItype == 1) {
            // The path is read at call time and used as the key in uploadedImgs, so deleting the
            // tile can later find this upload's bean.
            final String imgSrc = imgs.get(finalI);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    FileUploader fileUploader = FileUploader.getInstance();
                    fileUploader.setListener(new DownloadCallback() {
                        @Override
                        public void onProgress(int progress) {
                            Log.e(TAG, "----------" + progress);
                        }

                        @Override
                        public void onSucceed(String path) {
                            Log.e(TAG, "---------上传成功-----" + finalItype + " ---\n" + path);
                            // The upload response is JSON whose data field holds the server path
                            // of the stored file.
                            ImageUploadVo data = new Gson().fromJson(path, ImageUploadVo.class);
                            if (finalItype == 1) {
                                TravelAddParam.FilesBean bean = new TravelAddParam.FilesBean(aspectRatioF + "", data.getData(), "");
                                uploadedImgs.put(imgSrc, bean);
                                imgPath.add(bean);
                            } else {
                                videoPath.add(new TravelAddParam.FilesBean(aspectRatioF + "", "", data.getData()));
                            }
                        }

                        @Override
                        public void onFail(String error) {
                            ToastUtils.showOnce(TravelRecordEditActivity.this, "上传失败");
                        }
                    });
                    fileUploader.uploadFile(imgs.get(finalI), "http://api.example/api/Travel/TravelPicUploadForFile");
                }
            }).start();
        } else {
            // A fresh empty bean is assigned before the thread starts, so publish and draft see a
            // bean whose paths stay empty until both uploads complete.
            currentFile = new TravelAddParam.FilesBean();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    FileUploader fileUploader = FileUploader.getInstance();
                    //视频
                    fileUploader.setListener(new DownloadCallback() {
                        @Override
                        public void onProgress(int progress) {
                            Log.e(TAG, "-------此处---" + progress);
                            progressBar.setProgress(progress);
                        }

                        @Override
                        public void onSucceed(String path) {
                            Log.e(TAG, "---------上传成功-----" + finalItype + " ---\n" + path);
                            ImageUploadVo data = new Gson().fromJson(path, ImageUploadVo.class);
                            // The video path is set first. The cover goes up only after this
                            // succeeds, so a failed video upload never sends a cover.
                            currentFile.setVideoPath(data.getData());
                            //图片上传
                            FileUploader fileUploader2 = new FileUploader();
                            fileUploader2.setListener(new DownloadCallback() {
                                @Override
                                public void onProgress(int progress) {
                                    Log.e(TAG, "-----不是-----" + progress);
                                    progressBar.setProgress(progress);
                                }

                                @Override
                                public void onSucceed(String path) {
                                    Log.e(TAG, "---------上传成功-----" + finalItype + " ---\n" + path);
                                    // The progress bar is hidden only after the cover finishes,
                                    // which is the last step of a video upload.
                                    progressBar.setVisibility(View.GONE);
                                    ImageUploadVo data = new Gson().fromJson(path, ImageUploadVo.class);
                                    currentFile.setImagePath(data.getData());
                                }

                                @Override
                                public void onFail(String error) {
                                    ToastUtils.showOnce(TravelRecordEditActivity.this, "上传失败");
                                    progressBar.setVisibility(View.GONE);
                                }
                            });
                            // With finalI equal to 0, this is the first-frame image saved in
                            // onActivityResult case 1.
                            fileUploader2.uploadFile(imgs.get(finalI), "http://api.example/api/Travel/TravelPicUploadForFile");
                        }

                        @Override
                        public void onFail(String error) {
                            ToastUtils.showOnce(TravelRecordEditActivity.this, "上传失败");
                            progressBar.setVisibility(View.GONE);
                        }
                    });
                    fileUploader.uploadFile(videos.get(finalI), "http://api.example/api/Travel/TravelVideoUpload");
                }
            }).start();
        }
    }

    //获取屏幕宽度
    public int getWindowsSize() {
        // Returns the default display's width in pixels, which refreshImgList uses to size the
        // tiles.
        WindowManager wm = this.getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results are handled; a cancelled picker or sub-screen leaves all state
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            switch (requestCode) {
                case 1://视频
                    // Video mode: each picked video gets a saved first-frame cover that replaces
                    // imgs, a grid rebuild, and an upload started with aspect ratio equal to width
                    // divided by height. For example, 1920×1080 gives about 1.78.
                    type = 1;
                    for (LocalMedia media : selectList) {
                        videos.add(media.getPath());
                        //生成第一帧视频截图
                        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                        mmr.setDataSource(media.getPath());
                        Bitmap bm = mmr.getFrameAtTime();
                        String s = CommonUtils.saveBitmapAndGetPath(this, bm);
                        Log.e(TAG, "视频第一帧图片保存位置" + s);
                        // Clearing first leaves the saved cover as the only entry, at index 0,
                        // which is the index upload reads.
                        imgs.clear();
                        imgs.add(0, s);
                        refreshImgList(1);
                        // 开始上传视频
                        upload(0, 2, bm.getWidth() * 1.0 / bm.getHeight());
                    }
                    break;
                case 2://照片
                    type = 2;
                    for (LocalMedia media : selectList) {
                        // The compressed path is used because pickMedia enables compression.
                        // imgs.size() - 1 is the index of the image just added, and its ratio is
                        // width over height; for example, 1080×1440 gives 0.75.
                        imgs.add(media.getCompressPath());
                        // 开始上传照片
                        upload(imgs.size() - 1, 1, media.getWidth() * 1.0 / media.getHeight());
                    }
                    // The grid is rebuilt once, after all picked images have been added and their
                    // uploads started.
                    refreshImgList(2);
                    break;
                case 3://地理位置
                    // The location screen returns the name and coordinates. Missing coordinates
                    // default to 0.0.
                    location = data.getStringExtra("location");
                    Log.e(TAG, "定位数据返回" + location);
                    latitude = data.getDoubleExtra("latitude", 0.0);
                    longitude = data.getDoubleExtra("longitude", 0.0);
                    tv_travel_add_location.setText(location);
                    break;
                case 4://隐私
                    // The permission screen returns its label under the "location" extra key. That
                    // label text is what getAccess later maps to a code.
                    String permission = data.getStringExtra("location");
                    tv_travel_add_permission.setText(permission);
                    break;
                case 5:
                    // The old topic is remembered before it is replaced, so setSpan can strip
                    // exactly that many characters.
                    oldTopicName = topicName;
                    // 获取话题相关
                    topicName = "# " + data.getStringExtra("name") + " #";
                    topicId = data.getStringExtra("id");
                    setSpan(topicName);
                    break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ib_travel_add_link_img:
                // Offers only the remaining slots out of nine. For example, 3 images already
                // picked allow up to 6 more.
                pickMedia(PictureMimeType.ofImage(), 9 - imgs.size(), TYPE_IMG);
                break;
            case R.id.ib_travel_add_link_video:
                pickMedia(PictureMimeType.ofVideo(), 1, TYPE_VIDEO);
                break;
            case R.id.ib_travel_add_link_topic:
                // Request codes 5, 3 and 4 open the topic, location and permission screens, and
                // are read back in onActivityResult.
                startActivityForResult(new Intent(this, TravelLinkTopicListActivity.class), 5);
                break;
            case R.id.rl_travel_add_location:
                startActivityForResult(new Intent(this, TravelLocationActivity.class), 3);
                break;
            case R.id.rl_travel_add_permission:
                startActivityForResult(new Intent(this, TravelAddPermissionActivity.class), 4);
                break;
            case R.id.tv_title_right:
                pubTravel();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_travel_record);
        setTitle("写微游记", "", "发表", R.drawable.icon_back, 0);
        // Binding must follow setContentView so the annotated fields resolve to views in the
        // inflated layout.
        bind = ButterKnife.bind(this);
        init();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back always attempts a draft save. Closing happens in the draft callback, and a
            // failed or blocked save keeps the screen open.
            saveDraft();
        }
        // Only Back is consumed here. Back does not close the screen directly; it saves a draft,
        // and the activity finishes only when the draft callback reports success.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    //图片选择器
    public void pickMedia(int mediaType, int picMaxCount, int requestCode) {
        // Opens the gallery in multi-select mode for the given media type, allowing from 0 up to
        // picMaxCount items, with compression on. The result comes back to onActivityResult under
        // requestCode.
        PictureSelector.create(this)
                .openGallery(mediaType)// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .maxSelectNum(picMaxCount)// 最大图片选择数量 int
                .minSelectNum(0)// 最小选择数量 int
                .imageSpanCount(4)// 每行显示个数 int
                .selectionMode(PictureConfig.MULTIPLE)// 多选
                .previewImage(true)// 是否可预览图片 true or false
                .previewVideo(true)// 是否可预览视频 true or false
                .enablePreviewAudio(true) // 是否可播放音频 true or false
                .compressGrade(3)// luban压缩档次
                .isCamera(true)// 是否显示拍照按钮 true or false
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
                .setOutputCameraPath("/liuda")// 自定义拍照保存路径
                .compress(true)// 是否压缩 true or false
                .compressMode(1)// 压缩方式
                .glideOverride(105, 105)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(16, 9)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(true)// 是否隐藏uCrop工具栏 true or false
                .isGif(true)// 是否显示gif图片 true or false
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false   true or false
                .showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false    true or false
                .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中) true or false
                .cropCompressQuality(90)// 裁剪压缩质量 int
                .compressMaxKB(1000)//压缩最大值kb int
                .videoQuality(0)// 视频录制质量 0 or 1 int
                .videoSecond(10)// 最长视频录制时长 int
                .recordVideoSecond(10)// 录制视频秒数 int
                .forResult(requestCode);//结果回调onActivityResult code
    }

    //发表游记
    public void pubTravel() {
        // Publishing needs non-empty text. A field that holds only the topic prefix passes this
        // check and is sent as an empty body.
        if (et_travel_add_content.getText().toString() == null || "".equals(et_travel_add_content.getText().toString())) {
            ToastUtils.showOnce(this, "请填写您想说的话！");
            return;
        }
        TravelAddParam travelAddParam = new TravelAddParam();
        travelAddParam.setAccess(getAccess());
        String editText = et_travel_add_content.getText().toString();
        if (topicName != null && !"".equals(topicName) && !"".equals(editText)) {
            //去掉前面话题的内容
            editText = editText.subSequence(topicName.length(), editText.length()).toString();
            travelAddParam.setContent(editText);
        } else {
            travelAddParam.setContent(editText);
        }
        if (location != null && !location.equals("")) {
            travelAddParam.setLongX(longitude + "");
            travelAddParam.setLat(latitude + "");
            travelAddParam.setPlace(location + "");
        }
        // Same mapping as saveDraft: image mode sends server type 0 with imgPath, and video mode
        // sends type 1 with only currentFile.
        if (type == 2) {
            travelAddParam.setType(0);
            travelAddParam.setFiles(imgPath);
        } else {
            // Publishing waits until both the video and its cover have server paths; otherwise it
            // stops and shows a wait message.
            if ("".equals(currentFile.getImagePath()) || "".equals(currentFile.getVideoPath())) {
                ToastUtils.showOnce(this, "视频还未上传完成，请等待");
                return;
            }
            //只要视频类型的文件只有一个
            videoPath.clear();
            videoPath.add(currentFile);
            travelAddParam.setType(1);
            travelAddParam.setFiles(videoPath);
        }
        // The topic id is added only when one is set. The reply is handled under the TRAVELADD
        // key, which closes the screen and posts the refresh event on success.
        if (topicId != null && !"".equals(topicId)) {
            travelAddParam.setTopicId(topicId);
        }
        // 发布游记
        new DataDispatcher(this, responseListener)
                .request(new DataRepeater.Builder<Object>()
                        .setUrl("http://api.example/api/Travel/PublishTravel")
                        .setName(TAG)
                        .setCacheKey("TRAVELADD")
                        .setRequestMethod(1)
                        .setCacheEnabled(false)
                        .setData(travelAddParam)
                        .setExpireTime(2 * 60 * 60 * 1000L)
                        .build());
    }

    /**
     * 刷新保存的图片
     *
     * @param type 1=视频,2=照片
     */
    public void refreshImgList(int type) {
        // The type parameter hides the field of the same name: 2 draws image tiles and 1 draws
        // video tiles. Every call clears the grid and rebuilds it from imgs or videos.
        int size;
        ll_travel_add_imgs.removeAllViews();//先移除所有图片
        Log.e(TAG, "---------------屏幕宽度" + getWindowsSize());
        // Four tiles per row with five 15dp gaps. For example, 1080px wide at density 3 gives 15dp
        // = 45px, so (1080 − 225) / 4 = 213px per tile.
        int layoutWidth = (getWindowsSize() - DisplayUtils.dp2px(15.0F) * 5) / 4;
        Log.e(TAG, "---------------图片宽度" + layoutWidth);
        if (type == 2) {//图片
            for (int i = 0; i < imgs.size(); i++) {
                addImg(layoutWidth, i);
            }
            size = imgs.size();
            // With no images, the extra image view is hidden and both picker buttons are
            // re-enabled.
            if (size == 0) {
                iv_travel_add_img.setVisibility(View.GONE);
                ib_travel_add_link_video.setClickable(true);
                ib_travel_add_link_video.setImageResource(R.drawable.icon_travel_add_video);
                ib_travel_add_link_img.setImageResource(R.drawable.icon_travel_add_img);
                ib_travel_add_link_img.setClickable(true);
            } else if (size > 0 && size < 9) {
                ImageView imageView = new ImageView(this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(layoutWidth, layoutWidth);
                params.setMargins(0, DisplayUtils.dp2px(15.0F), DisplayUtils.dp2px(15.0F), 0);
                imageView.setLayoutParams(params);
                imageView.setImageResource(R.drawable.icon_travel_add_new_img);
                ll_travel_add_imgs.addView(imageView);
                ib_travel_add_link_video.setClickable(false);
                ib_travel_add_link_video.setImageResource(R.drawable.release_video_false);
            } else if (size >= 9) {
                ib_travel_add_link_img.setClickable(false);
                ib_travel_add_link_img.setImageResource(R.drawable.release_img_false);
            }
        } else {//视频
            // Each video tile disables both picker buttons, so nothing more can be added while a
            // video is present.
            for (int i = 0; i < videos.size(); i++) {
                addVideo(layoutWidth, i);
                ib_travel_add_link_img.setClickable(false);
                ib_travel_add_link_img.setImageResource(R.drawable.release_img_false);
                ib_travel_add_link_video.setClickable(false);
                ib_travel_add_link_video.setImageResource(R.drawable.release_video_false);
            }
            // With no video left, both buttons are restored to their enabled icons.
            if (videos.size() == 0) {
                ib_travel_add_link_video.setClickable(true);
                ib_travel_add_link_video.setImageResource(R.drawable.icon_travel_add_video);
                ib_travel_add_link_img.setImageResource(R.drawable.icon_travel_add_img);
                ib_travel_add_link_img.setClickable(true);
            }
        }
    }

}
