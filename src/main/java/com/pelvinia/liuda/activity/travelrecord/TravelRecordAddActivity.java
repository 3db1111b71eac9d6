/*
 * Lets the user compose a travel post with text led by an optional topic tag, up to nine images or
 * a single video, a location and a visibility setting, then publish it or save it as a draft.
 * Picked media arrives in onActivityResult and is uploaded at once by upload and uploadVideoImg.
 * The server paths that come back build up in imgPath or currentFile, and refreshImgList redraws
 * the thumbnail grid from that state. imgs and videos record what the user picked, while pubTravel
 * and saveDraft send only the server-side entries. When a "details" extra is present, init fetches
 * that draft and setEditData refills all of this state before the user edits.
 */
package com.pelvinia.liuda.activity.travelrecord;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.content.res.ResourcesCompat;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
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
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.luck.picture.lib.config.PictureConfig;
import com.pelvinia.liuda.AppFlags;
import com.pelvinia.liuda.LiuDaApplication;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.BaseActivity;
import com.pelvinia.liuda.activity.LoginActivity;
import com.pelvinia.liuda.datacenter.DataDispatcher;
import com.pelvinia.liuda.datacenter.DataRepeater;
import com.pelvinia.liuda.datacenter.RequestCallback;
import com.pelvinia.liuda.datacenter.storage.PreferenceStore;
import com.pelvinia.liuda.dialog.SaveDraftDialog;
import com.pelvinia.liuda.model.travelrecord.DraftDetailsParam;
import com.pelvinia.liuda.model.travelrecord.ImageUploadVo;
import com.pelvinia.liuda.model.travelrecord.TravelAddParam;
import com.pelvinia.liuda.model.travelrecord.TravelConfig;
import com.pelvinia.liuda.model.travelrecord.TravelDraftDetailsVo;
import com.pelvinia.liuda.model.travelrecord.TravelListItem;
import com.pelvinia.liuda.model.travelrecord.TravelVideoUploadVo;
import com.pelvinia.liuda.utils.CommonUtils;
import com.pelvinia.liuda.utils.DisplayUtils;
import com.pelvinia.liuda.utils.ImageLoader2;
import com.pelvinia.liuda.utils.ToastUtils;
import com.pelvinia.liuda.view.LoadingView;
import com.pelvinia.liuda.view.SelectEditText;
import com.pelvinia.liuda.view.flow.FlowLayout;

import cz.msebera.android.httpclient.Header;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import me.weyye.hipermission.HiPermission;
import me.weyye.hipermission.PermissionCallback;
import me.weyye.hipermission.PermissionItem;

/**
 * One screen drives all posting state; every network reply comes back through responseListener and
 * every click through onClick.
 */
public class TravelRecordAddActivity extends BaseActivity {

    @BindView(R.id.et_travel_add_content)
    SelectEditText et_travel_add_content;
    @BindView(R.id.ib_travel_add_link_img)
    ImageButton ib_travel_add_link_img;
    @BindView(R.id.ib_travel_add_link_video)
    ImageButton ib_travel_add_link_video;
    @BindView(R.id.ib_travel_add_link_topic)
    ImageButton ib_travel_add_link_topic;
    @BindView(R.id.ll_travel_add_imgs)
    FlowLayout ll_travel_add_imgs;
    @BindView(R.id.tv_travel_add_location)
    TextView tv_travel_add_location;
    @BindView(R.id.rl_travel_add_location)
    LinearLayout rl_travel_add_location;
    @BindView(R.id.tv_travel_add_permission)
    TextView tv_travel_add_permission;
    @BindView(R.id.rl_travel_add_permission)
    RelativeLayout rl_travel_add_permission;
    @BindView(R.id.iv_travel_add_img)
    ImageView iv_travel_add_img;
    /**
     * Set only by the TRAVELDRAFTDETAILS response, just before setEditData reads it.
     */
    private TravelDraftDetailsVo travelDraftDetailsVo;

    /**
     * The one video entry being assembled: upload sets the aspect ratio and server video path, and
     * uploadVideoImg sets the thumbnail image path last. pubTravel and saveDraft treat an empty
     * image or video path as an upload still in progress. A new instance is made in init and
     * whenever the video tile is deleted.
     */
    private TravelAddParam.FilesBean currentFile;
    /**
     * Used both as gallery request codes, so pickMedia(…, TYPE_IMG) comes back as case 2 in
     * onActivityResult, and as the mode flag passed to refreshImgList.
     */
    private static int TYPE_VIDEO = 1;
    /**
     * pubTravel and saveDraft compare the type field with the literal 2, so this value and those
     * checks must stay equal.
     */
    private static int TYPE_IMG = 2;
    Unbinder bind;
    /**
     * Local paths of picked or recorded videos. Entries restored from a draft hold the placeholder
     * "1", which addVideo detects by length 1 and then loads the server thumbnail instead of
     * reading a local frame.
     */
    private List<String> videos = new ArrayList<>();
    /**
     * Local paths of picked images, or the saved video frame at index 0 in video mode; draft
     * entries are "1" placeholders. Its size sets how many more images may be picked (9 -
     * imgs.size()).
     */
    private List<String> imgs = new ArrayList<>();
    /**
     * Cleared and refilled with currentFile alone right before a video post or draft is sent.
     */
    private List<TravelAddParam.FilesBean> videoPath = new ArrayList<>();
    /**
     * Server entries for uploaded images, appended in upload's success callback in the order
     * uploads finish, which can differ from the order they were picked. This list, not imgs, is
     * what gets sent.
     */
    private List<TravelAddParam.FilesBean> imgPath = new ArrayList<>();
    /**
     * Latitude, longitude and location come from the location picker (request code 3) and are sent
     * only when location is non-empty.
     */
    private double latitude;
    private double longitude;
    private String location;
    /**
     * Holds the full tag text including its "# " and " #" wrapper, and always sits at the very
     * start of the edit field, so its length is the offset where the user's own text begins.
     * Example: topic "Beach" gives "# Beach #", length 9.
     */
    private String topicName = "";
    /**
     * Sent with the post only when it is non-empty; cleared together with topicName when the tag
     * is deleted.
     */
    private String topicId = "";
    /**
     * 2 (TYPE_IMG) means an image post and any other value a video post; it is set by the pick
     * results, by deleting the video tile and by setEditData.
     */
    private int type = 2;
    private boolean isDelete = true;
    /**
     * init parses it from the "details" extra. When it is non-null the screen works in draft-edit
     * mode: the draft is fetched on start, its id is sent as draftId on publish and as id on save.
     */
    private TravelListItem travelListItem;//编辑草稿传过来的数据

    /**
     * One callback serves all three requests, and the branch is chosen by the cache key given when
     * the request was built. Every branch dismisses the loading view. On failure the server
     * message is toasted, and status 401 opens LoginActivity from the application context, which
     * needs FLAG_ACTIVITY_NEW_TASK because that context is not an activity.
     */
    private RequestCallback responseListener = new RequestCallback() {
        @Override
        public void requestDone(DataRepeater dataRepeater) {

            switch (dataRepeater.getCacheKey()) {
                case "TRAVELDRAFTDETAILS":
                    if (dataRepeater.isSucceeded()) {
                        Log.e(TAG, dataRepeater.getJson());
                        LoadingView.dismissLoading();
                        // setEditData reads travelDraftDetailsVo, so the parse has to come first.
                        travelDraftDetailsVo = new Gson().fromJson(dataRepeater.getJson(), TravelDraftDetailsVo.class);
                        setEditData();
                    } else {
                        LoadingView.dismissLoading();
                        Log.e(TAG, dataRepeater.getStatus().getCode() + "------" + dataRepeater.getStatus().getMessage() + "-----" + dataRepeater.getJson());
                        ToastUtils.showOnce(TravelRecordAddActivity.this, dataRepeater.getStatus().getMessage() + "");
                        if (dataRepeater.getStatus().code == 401) {
                            Context ctx = LiuDaApplication.getInstance().getApplicationContext();
                            Intent loginIntent = new Intent(ctx, LoginActivity.class);
                            loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                            ctx.startActivity(loginIntent);
                        }
                    }
                    break;
                case "TRAVELDRAFT":
                    if (dataRepeater.isSucceeded()) {
                        Log.e(TAG, dataRepeater.getJson());
                        LoadingView.dismissLoading();
                        // The draft was stored on the server, so the screen closes; this is the
                        // end of the path started by the save-draft dialog in onBackPress.
                        ToastUtils.showOnce(TravelRecordAddActivity.this, "保存草稿成功");
                        finish();
                    } else {
                        LoadingView.dismissLoading();
                        Log.e(TAG, dataRepeater.getStatus().getCode() + "------" + dataRepeater.getStatus().getMessage() + "-----" + dataRepeater.getJson());
                        ToastUtils.showOnce(TravelRecordAddActivity.this, dataRepeater.getStatus().getMessage() + "");
                        if (dataRepeater.getStatus().code == 401) {
                            Context ctx = LiuDaApplication.getInstance().getApplicationContext();
                            Intent loginIntent = new Intent(ctx, LoginActivity.class);
                            loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                            ctx.startActivity(loginIntent);
                        }
                    }
                    break;
                case "TRAVELADD":
                    if (dataRepeater.isSucceeded()) {
                        LoadingView.dismissLoading();
                        ToastUtils.showOnce(TravelRecordAddActivity.this, "发布成功");
                        // The "from_travel_publish" string event tells any EventBus subscriber
                        // that a post was published before this screen closes.
                        EventBus.getDefault().post("from_travel_publish");
                        finish();
                    } else {
                        LoadingView.dismissLoading();
                        ToastUtils.showOnce(TravelRecordAddActivity.this, dataRepeater.getStatus().getMessage() + "");
                        if (dataRepeater.getStatus().code == 401) {
                            Context ctx = LiuDaApplication.getInstance().getApplicationContext();
                            Intent loginIntent = new Intent(ctx, LoginActivity.class);
                            loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                            ctx.startActivity(loginIntent);
                        }
                    }
                    break;

            }
        }
    };


    private void init() {
        // Created before any upload can run, because the upload callbacks and pubTravel write to
        // and read from it without null checks.
        currentFile = new TravelAddParam.FilesBean();
        // With no "details" extra Gson gets null and returns null, so the screen starts empty and
        // no draft is fetched.
        travelListItem = new Gson().fromJson(getIntent().getStringExtra("details"), TravelListItem.class);
        initListener();
        if (travelListItem != null) {
            LoadingView.showLoading(TravelRecordAddActivity.this);
            // Loads the draft by the id from the list item; the reply goes to the
            // TRAVELDRAFTDETAILS branch, which fills the screen through setEditData.
            new DataDispatcher(TravelRecordAddActivity.this, responseListener).request(
                    new DataRepeater.Builder<>().setUrl("http://travel-api.example/api/Travel/GetTravelDraftDetails")
                            .setName(TAG)
                            .setCacheKey("TRAVELDRAFTDETAILS")
                            .setRequestMethod(0)
                            .setCacheEnabled(false)
                            .setData(new DraftDetailsParam(travelListItem.getId()))
                            .setExpireTime(7200000L)
                            .build());
        }
    }

    /**
     * 得到公开，仅粉丝可见的值
     */
    private int getAccess() {
        // Turns the visibility label back into the code the server expects: "公开" gives 0, "粉丝可见"
        // gives 1, and any other text, including "仅自己可见" set by setEditData, gives 2.
        return tv_travel_add_permission.getText().equals("公开") ? 0 : tv_travel_add_permission.getText().equals("粉丝可见") ? 1 : 2;
    }

    /**
     * 初始化监听
     */
    private void initListener() {
        // Makes this activity the click handler for the toolbar buttons, the picker rows, the
        // add-image tile and the title-bar views inherited from BaseActivity; onClick then
        // dispatches by view id.
        setOnClickListeners(TravelRecordAddActivity.this, ib_travel_add_link_img, ib_travel_add_link_video, ib_travel_add_link_topic, rl_travel_add_location, rl_travel_add_permission, tv_right, iv_travel_add_img, left_iv);
        //editView滑动冲突
        et_travel_add_content.setOnTouchListener(new View.OnTouchListener() {
            @Override

            public boolean onTouch(View v, MotionEvent event) {

                // While the text can still scroll, the parent is asked not to take the touch so
                // the drag scrolls the field instead of the outer container. Interception is
                // allowed again on ACTION_UP. Returning false lets the EditText still handle the
                // touch for the cursor and selection.
                if (v.getId() == R.id.et_travel_add_content) {

                    if (canVerticalScroll(et_travel_add_content)) {

                        v.getParent().requestDisallowInterceptTouchEvent(true);

                        if (event.getAction() == MotionEvent.ACTION_UP) {

                            v.getParent().requestDisallowInterceptTouchEvent(false);

                        }

                    }

                }

                return false;

            }

        });
        //软键盘删除键监听
        et_travel_add_content.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                int start = et_travel_add_content.getSelectionStart();
                Editable edt = et_travel_add_content.getText();
                int len = et_travel_add_content.getText().length();
                //删除键的值为67,上下左右键的结果为19,20,21,22
                Log.e(TAG, "onEditorAction:----" + keyCode + "----- 软键盘删除键" + et_travel_add_content.getSelectionStart() + "---" + topicName.length());
                // A delete key-down with the cursor right after the tag removes the whole tag at
                // once. Example: "# Beach #hello" with the cursor at 9 becomes "hello". Returning
                // true consumes the key so the normal single-character delete does not also run.
                // With no topic and the cursor at 0, the replace removes nothing but the key is
                // still consumed.
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN && et_travel_add_content.getSelectionStart() == topicName.length()) {
                    //整体删除话题
                    et_travel_add_content.setText(edt.replace(0, topicName.length(), ""));
                    topicName = "";
                    topicId = "";
                    // The topic button was disabled when the tag was added (case 5), so it is
                    // enabled again here.
                    ib_travel_add_link_topic.setClickable(true);
                    ib_travel_add_link_topic.setImageResource(R.drawable.icon_travel_add_link_topic);
                    return true;
                }
                return false;
            }
        });
        //光标不能移到话题前面
        et_travel_add_content.setEditTextSelectChange(new SelectEditText.EditTextSelectChange() {
            @Override
            public void change(int selStart, int selEnd) {
                // Keeps the cursor out of the tag: any selection end at or before the tag's last
                // index moves to just after it. Example: tag length 9, tap at 4, cursor goes to 9.
                // The length check keeps setSelection within the text. With no topic this only
                // moves a cursor at 0 back to 0.
                if (selEnd < (topicName.length() + 1) && et_travel_add_content.getText().length() >= topicName.length()) {
                    et_travel_add_content.setSelection(topicName.length());
                }
            }
        });
    }

    /**
     * 是否能够竖直滑动
     */

    private boolean canVerticalScroll(EditText editText) {

        //滚动的距离

        int scrollY = editText.getScrollY();

        //控件内容的总高度

        int scrollRange = editText.getLayout().getHeight();

        //控件实际显示的高度

        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();

        //控件内容总高度与实际显示高度的差值

        int scrollDifference = scrollRange - scrollExtent;


        // Content height minus visible height; a difference of exactly 0 means there is nothing to
        // scroll.
        if (scrollDifference == 0) {

            return false;

        }

        // True when the view is scrolled down from the top or has not reached the bottom. Example:
        // content 500 px, visible 300, difference 200; scrollY 0 gives true because 0 < 199. If
        // the content is shorter than the view the difference is negative and scrollY 0 gives
        // false.
        return (scrollY > 0) || (scrollY < scrollDifference - 1);

    }

    //加载图片
    public void pickMedia(final int chooseModel, int count, final int type) {
        // Opens the gallery for the given media kind, allowing up to count items, and delivers the
        // result to onActivityResult with request code type. Callers pass 9 - imgs.size(), so the
        // total stays at nine or fewer; with 3 already picked, up to 6 more can be chosen.
        // Compression is on, and the image result handler reads each item's compressed path.
        PictureSelectionModel model = PictureSelector.create(TravelRecordAddActivity.this)
                .openGallery(chooseModel)
                .maxSelectNum(count)// 最大图片选择数量
                .minSelectNum(0)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.MULTIPLE)// 多选
                .previewImage(true)// 是否可预览图片
                .previewVideo(true)// 是否可预览视频
                .enablePreviewAudio(true) // 是否可播放音频
                .compressGrade(3)// luban压缩档次
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间
                .setOutputCameraPath("/liuda")// 自定义拍照保存路径
                .compress(true)// 是否压缩
                .compressMode(1)// 压缩模式
                .glideOverride(105, 105)// glide 加载宽高
                .withAspectRatio(16, 9)// 裁剪比例
                .hideBottomControls(true)// 是否隐藏uCrop工具栏
                .isGif(true)// 是否显示gif图片
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(true)// 是否显示裁剪矩形边框
                .showCropGrid(true)// 是否显示裁剪矩形网格
                .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验
                .cropCompressQuality(90)// 裁剪压缩质量
                .compressMaxKB(100)// 压缩最大值kb
                .videoQuality(1)// 视频录制质量
                .videoSecond(11)// 显示多少秒以内的视频
                .recordVideoSecond(10);//录制视频秒数
        if (chooseModel == PictureMimeType.ofImage()) {

        } else {

        }
        model.forResult(type);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // init uses the bound views, so the layout and ButterKnife.bind must both run before it.
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_travel_record);
        setTitle("写微游记", "", "发表", R.drawable.icon_back, 0);
        bind = ButterKnife.bind(this);
        init();
    }

    /**
     * 返回获取屏幕宽度
     */
    public int getWindowsSize() {
        // Width of the default display in pixels; refreshImgList uses it to size the grid tiles.
        WindowManager wm = this.getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // TravelConfig.pos is a static value that outlives this screen, so it is set back to 0
        // when the screen is destroyed.
        TravelConfig.pos = 0;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored and leave all state unchanged. The media list is
        // parsed for every request code but only the gallery cases use it.
        if (resultCode == RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            switch (requestCode) {
                // Videos picked in the gallery use request code TYPE_VIDEO (1).
                case 1:
                    // 视频选择结果回调
                    type = TYPE_VIDEO;


                    // For each video: record its path, grab a frame with MediaMetadataRetriever,
                    // save the frame to a file, make it the only entry in imgs, redraw the grid,
                    // then upload the video. Width over height gives the aspect ratio, for example
                    // 1920x1080 gives about 1.778.
                    for (LocalMedia media : selectList) {
                        videos.add(media.getPath());

                        MediaMetadataRetriever media2 = new MediaMetadataRetriever();
                        media2.setDataSource(media.getPath());
                        Bitmap bitmap = media2.getFrameAtTime();

                        String imgPath = CommonUtils.saveBitmapAndGetPath(this, bitmap);
                        Log.e(TAG, "视频第一帧图片保存位置" + imgPath);
                        // Clearing imgs first keeps the thumbnail at index 0, which uploadVideoImg
                        // and both failure handlers depend on when they call imgs.remove(0).
                        imgs.clear();
                        imgs.add(0, imgPath);
                        refreshImgList(1);
                        // In upload, type 2 means video, which is a different numbering from
                        // TYPE_IMG (also 2).
                        upload(0, 2, bitmap.getWidth() * 1.0 / bitmap.getHeight());
                    }
                    break;
                case 2:
                    // 图片选择结果回调
                    type = TYPE_IMG;
                    // Each compressed image is decoded only to read its size for the aspect ratio
                    // (4000x3000 gives about 1.333). Its path is then added to imgs and uploaded
                    // by its new index, imgs.size() - 1: with two images already present, the
                    // third is uploaded from index 2.
                    for (LocalMedia media : selectList) {
                        FileInputStream fis = null;
                        try {
                            fis = new FileInputStream(media.getCompressPath());
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                        Bitmap bitmap = BitmapFactory.decodeStream(fis);
                        imgs.add(media.getCompressPath());
                        upload(imgs.size() - 1, 1, (bitmap.getWidth() * 1.0 / bitmap.getHeight()));
                    }
                    break;
                case 3:
                    //位置
                    location = data.getStringExtra("location");
                    Log.e(TAG, "定位数据返回" + location);
                    latitude = data.getDoubleExtra("latitude", 0D);
                    longitude = data.getDoubleExtra("longitude", 0D);
                    tv_travel_add_location.setText(location);
                    break;
                case 4:
                    //权限
                    String permission = data.getStringExtra("location");
                    tv_travel_add_permission.setText(permission);
                    break;
                case 5:
                    // The previous tag must be saved before topicName changes, because setSpan
                    // cuts the old tag off the text by oldTopicName's length.
                    oldTopicName = topicName;
                    // The tag is stored with its "# " and " #" wrapper, so its length counts the
                    // wrapper too.
                    topicName = "# " + data.getStringExtra("name") + " #";
                    topicId = data.getStringExtra("id");
                    //标签
                    setSpan(topicName);
                    // Only one topic is allowed; the button stays disabled until the delete-key
                    // handler removes the tag.
                    ib_travel_add_link_topic.setClickable(false);
                    ib_travel_add_link_topic.setImageResource(R.drawable.icon_travel_add_link_topic_no);
                    break;
                // Request code 909 comes back from CameraActivity, which is opened after
                // checkPermiss grants the permissions, and is also used by recordVideo. The
                // recorded file's path is read from the "path" extra.
                case 909:
                    type = TYPE_VIDEO;
                    //录像
                    String path = data.getStringExtra("path");
                    Log.e(TAG, "onActivityResult: 拍视频返回路径" + path);
                    videos.add(path);

                    MediaMetadataRetriever media2 = new MediaMetadataRetriever();
                    media2.setDataSource(path);
                    Bitmap bitmap = media2.getFrameAtTime();
                    String imgPath = CommonUtils.saveBitmapAndGetPath(this, bitmap);
                    Log.e(TAG, "视频第一帧图片保存位置" + imgPath);
                    imgs.clear();
                    imgs.add(0, imgPath);
                    // Unlike the gallery case, the grid is not redrawn here; it is drawn in video
                    // mode when the thumbnail upload in uploadVideoImg succeeds.
                    upload(0, 2, bitmap.getWidth() * 1.0 / bitmap.getHeight());
                    break;
            }
        }
    }

    /**
     * Set in case 5 just before topicName changes. Starting as "" means the first tag strips
     * nothing from the existing text.
     */
    private String oldTopicName = "";
    /**
     * 设置话题样式
     */
    private void setSpan(String topic) {
        // Rebuilds the field as the coloured tag followed by the old body text. Example: text "# A
        // #hi" with oldTopicName "# A #" and new topic "# Bee #" gives "# Bee #hi". The span is
        // EXCLUSIVE_EXCLUSIVE, so characters typed at either edge of the tag are not coloured.
        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder("");
        SpannableString span1 = new SpannableString(topic);
        span1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.clickable_text_color)), 0, topic.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableBuilder.append(span1);
        //先把之前的文字保存后再添加
        String content = et_travel_add_content.getText().toString();
        if (content.startsWith("#")) {
            content = content.substring(oldTopicName.length(), content.length());
        }
        et_travel_add_content.setText(spannableBuilder);
        //并且追加之前的文字
        et_travel_add_content.append(content);
    }

    @Override
    public void onClick(View v) {
        // The picker rows use request codes 5 (topic), 4 (visibility) and 3 (location), which
        // match the cases in onActivityResult. The video button goes through the permission check
        // to CameraActivity, and both image buttons open the gallery with the slots still free.
        switch (v.getId()) {
            case R.id.tv_title_right:
                pubTravel();
                break;
            case R.id.left_iv:
                onBackPress();
                break;
            case R.id.rl_left:
                onBackPress();
                break;
            //话题/标签
            case R.id.ib_travel_add_link_topic:
                startActivityForResult(new Intent(TravelRecordAddActivity.this, TravelLinkTopicListActivity.class), 5);
                break;
            //权限
            case R.id.rl_travel_add_permission:
                startActivityForResult(new Intent(TravelRecordAddActivity.this, TravelAddPermissionActivity.class), 4);
                break;
            //位置
            case R.id.rl_travel_add_location:
                startActivityForResult(new Intent(TravelRecordAddActivity.this, TravelLocationActivity.class), 3);
                break;
            case R.id.ib_travel_add_link_video:
                checkPermiss();
                break;
            case R.id.ib_travel_add_link_img:
                pickMedia(PictureMimeType.ofImage(), 9 - imgs.size(), TYPE_IMG);
                break;
            //图片
            case R.id.iv_travel_add_img:
                pickMedia(PictureMimeType.ofImage(), 9 - imgs.size(), TYPE_IMG);
                break;
        }
    }

    /**
     * 检查权限
     */
    private void checkPermiss() {
        // Requests camera, audio recording and external storage through HiPermission. Only
        // onFinish, reached once the permissions are settled, opens CameraActivity with request
        // code 909; closing the dialog only shows a toast.
        List<PermissionItem> permissionItems = new ArrayList<>();
        permissionItems.add(new PermissionItem(Manifest.permission.CAMERA, "照相机", R.drawable.permission_ic_camera));
        permissionItems.add(new PermissionItem(Manifest.permission.RECORD_AUDIO, "音频", R.drawable.permission_ic_camera));
        permissionItems.add(new PermissionItem(Manifest.permission.WRITE_EXTERNAL_STORAGE, "读写SD卡", R.drawable.permission_ic_storage));
        HiPermission.create(this)
                .title("权限申请")
                .permissions(permissionItems)
                .filterColor(ResourcesCompat.getColor(getResources(), R.color.colorPrimary, getTheme()))//图标的颜色
                .msg(getString(R.string.permission_apply_msg))
                .animStyle(R.style.PermissionAnimModal)//动画
                .style(R.style.PermissionDefaultBlueStyle)//主题样式
                .checkMutiPermission(new PermissionCallback() {
                    @Override
                    public void onClose() {
                        ToastUtils.showOnce(TravelRecordAddActivity.this, "您需要同意权限才能进行");
                    }

                    @Override
                    public void onFinish() {
                        Intent intent = new Intent(TravelRecordAddActivity.this, CameraActivity.class);
                        startActivityForResult(intent, 909);
                    }

                    @Override
                    public void onDeny(String permission, int position) {
                    }

                    @Override
                    public void onGuarantee(String permission, int position) {
                    }

                });
    }

    /**
     * 录制视频
     */
    private String cameraPath = "";

    /**
     * Uses the system video capture intent only when some app can handle it. The output goes to a
     * new file under "/liuda" through parUri, and the path is kept in cameraPath. The extras limit
     * the clip to 10 seconds, high quality (1) and 1024 * 256 = 262,144 bytes, and the result
     * comes back under request code 909 like CameraActivity's.
     */
    private void recordVideo() {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        if (intent.resolveActivity(getPackageManager()) != null) {
            File cameraFile = PictureFileUtils.createCameraFile(this, 2, "/liuda");
            cameraPath = cameraFile.getAbsolutePath();
            Log.e(TAG, "recordVideo: 拍视频的路径" + cameraPath);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, parUri(cameraFile));
            intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 10);
            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
            intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 1024 * 256);

            startActivityForResult(intent, 909);
        }
    }

    /**
     * On API 23 and above the file is wrapped by FileProvider using the authority packageName +
     * ".provider", for example "a.b.provider" for package "a.b", which must match the provider
     * declared for the app. Older versions use a plain file URI.
     */
    private Uri parUri(File cameraFile) {
        Uri imageUri;
        String authority = getPackageName() + ".provider";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            imageUri = FileProvider.getUriForFile(mContext, authority, cameraFile);
        } else {
            imageUri = Uri.fromFile(cameraFile);
        }
        return imageUri;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 100 comes from toVideo. Only the first result is checked, and a denial
        // closes the whole screen.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 100:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                } else {
                    ToastUtils.showOnce(TravelRecordAddActivity.this, "您拒绝了相机权限的请求");
                    finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 动态监听权限
     */
    private void toVideo() {
        // Requests CAMERA and RECORD_AUDIO together whenever either one is missing; the answer
        // arrives in onRequestPermissionsResult under code 100.
        if ((ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
                || (ContextCompat.checkSelfPermission(this,
                Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED)) {
            Log.e(TAG, "请求权限");
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, 100);
        }
    }


    /**
     * 退出活动的处理
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key always goes to onBackPress and is reported as handled, so the default back
        // action that would finish the screen never runs. Other keys go to the superclass.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                onBackPress();
                break;
        }
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    private void onBackPress() {
        // Closes at once only when nothing has been entered. Otherwise a dialog that cannot be
        // dismissed by touching outside offers to save a draft. On OK it shows the loading view
        // and calls saveDraft, and the TRAVELDRAFT response then closes the screen.
        if (isAllEmpty()) {
            finish();
        } else {
            SaveDraftDialog saveDraftDialog = SaveDraftDialog.newInstance(TravelRecordAddActivity.this);
            saveDraftDialog.setOnOkKeyClick(new SaveDraftDialog.OnOkKeyClick() {
                @Override
                public void okClick() {
                    LoadingView.showLoading(TravelRecordAddActivity.this);
                    saveDraft();
                }

                @Override
                public void onCancel() {

                }
            });
            saveDraftDialog.setOutCancel(false);
            saveDraftDialog.show(getSupportFragmentManager());
        }
    }

    /**
     * 发表游记
     */
    public void pubTravel() {
        // Builds the publish request from the screen state, and attaches the draft id when a draft
        // is being edited. The reply is handled in the TRAVELADD branch, which closes the screen
        // on success.
        TravelAddParam travelAddParam = new TravelAddParam();
        travelAddParam.setAccess(getAccess());
        if (travelListItem != null) {
            travelAddParam.setDraftId(travelListItem.getId());
        }
        String content = et_travel_add_content.getText().toString();
        if (topicName != null && !"".equals(content)) {
            // Removes the tag prefix by its length, relying on the tag always leading the text.
            // Example: "# Beach #hello" with topicName "# Beach #" sends "hello"; with no topic
            // the length is 0 and the text is sent whole.
            content = content.subSequence(topicName.length(), content.length()).toString();
        }
        travelAddParam.setContent(content);
        if (location != null && !location.equals("")) {
            travelAddParam.setLongX("" + longitude);//经度
            travelAddParam.setLat("" + latitude);//纬度
            travelAddParam.setPlace("" + location);//地址
        }
        Log.e(TAG, "pubTravel: ----" + imgPath + "--" + imgPath.size() + "---" + currentFile.getVideoPath() + "--");
        // Counts only uploaded images (imgPath) and the uploaded video path, so images still
        // uploading are neither counted nor sent.
        if ((imgPath == null || imgPath.size() == 0) && (currentFile.getVideoPath() == null || "".equals(currentFile.getVideoPath()))) {
            ToastUtils.showOnce(TravelRecordAddActivity.this, "请至少上传一张图片或者一段视频");
            return;
        }
        // Image mode sends server type 0 with imgPath; video mode sends type 1 with currentFile as
        // the only entry.
        if (type == 2) {
            travelAddParam.setType(0);
            travelAddParam.setFiles(imgPath);
        } else {
            // A video post needs both the server video path and the thumbnail path; uploadVideoImg
            // sets the thumbnail path last.
            if ("".equals(currentFile.getImagePath()) || "".equals(currentFile.getVideoPath())) {
                ToastUtils.showOnce(TravelRecordAddActivity.this, "视频还未上传完成，请等待");
                return;
            }
            videoPath.clear();
            videoPath.add(currentFile);
            travelAddParam.setType(1);
            travelAddParam.setFiles(videoPath);
        }
        if (topicId != null && !"".equals(topicId)) {
            travelAddParam.setTopicId(topicId);//添加topicId
        }
        LoadingView.showLoading(TravelRecordAddActivity.this);
        new DataDispatcher(TravelRecordAddActivity.this, responseListener).request(
                new DataRepeater.Builder<>().setUrl("http://travel-api.example/api/Travel/PublishTravel")
                        .setName(TAG)
                        .setCacheKey("TRAVELADD")
                        .setRequestMethod(1)
                        .setCacheEnabled(false)
                        .setData(travelAddParam)
                        .setExpireTime(7200000L)
                        .build());
    }


    /**
     * 保存草稿
     */
    private void saveDraft() {

        // Builds the same request as pubTravel but without the minimum-media check. When editing a
        // draft with a non-empty id it sets id instead of draftId, and it sends to the draft
        // endpoint under the TRAVELDRAFT key. The loading view was already shown by onBackPress
        // before this call.
        TravelAddParam travelAddParam = new TravelAddParam();
        travelAddParam.setAccess(getAccess());
        String content = et_travel_add_content.getText().toString();
        if (topicName != null && !"".equals(content)) {
            content = content.subSequence(topicName.length(), content.length()).toString();
        }
        if (travelListItem != null && travelListItem.getId() != null && !"".equals(travelListItem.getId())) {//travelListItem不为空也不代表id不为空字符串
            travelAddParam.setId(travelListItem.getId());
        }
        travelAddParam.setContent(content);
        if (location != null && !location.equals("")) {
            travelAddParam.setLongX("" + longitude);//经度
            travelAddParam.setLat("" + latitude);//纬度
            travelAddParam.setPlace("" + location);//地址
        }

        if (type == 2) {
            travelAddParam.setType(0);
            travelAddParam.setFiles(imgPath);
        } else {

            // While a video upload is still running the method returns early and sends no request.
            if ("".equals(currentFile.getImagePath()) || "".equals(currentFile.getVideoPath())) {
                ToastUtils.showOnce(TravelRecordAddActivity.this, "视频还未上传完成，请等待");
                return;
            }
            videoPath.clear();
            videoPath.add(currentFile);
            travelAddParam.setType(1);
            travelAddParam.setFiles(videoPath);
        }
        if (topicId != null && !"".equals(topicId)) {
            travelAddParam.setTopicId(topicId);//添加topicId
        }
        new DataDispatcher(TravelRecordAddActivity.this, responseListener).request(
                new DataRepeater.Builder<>().setUrl("http://travel-api.example/api/Travel/SaveTravelDraft")
                        .setName(TAG)
                        .setCacheKey("TRAVELDRAFT")
                        .setRequestMethod(1)
                        .setCacheEnabled(false)
                        .setData(travelAddParam)
                        .setExpireTime(7200000L)
                        .build());

    }

    /**
     * 判断内容、图片、视频、位置和话题是否都为空
     */
    public boolean isAllEmpty() {
        // True only when the text is empty, no image has been uploaded, no video has been picked,
        // the location row is blank and there is no topic. Any tag also puts text into the field,
        // so a topic alone already makes this false.
        return et_travel_add_content.getText().length() <= 0 &&
                !(imgPath != null && imgPath.size() > 0) &&
                !(videoPath != null && videos.size() > 0) && tv_travel_add_location.getText().length() <= 0
                && (!(topicId != null && !"".equals(topicId)));//必须全部为空才能直接退出
    }

    /**
     * 上传文件
     * finalI 上传文件的位置
     * type 1 图片，2 视频
     */
    private void upload(final int finalI, final int type, final double aspectRatio) {
        // Here type 1 means image and type 2 means video, a different numbering from TYPE_IMG and
        // TYPE_VIDEO. The local path is read from imgs or videos at finalI and posted as multipart
        // field "file" with the session token header. RequestParams.put throws
        // FileNotFoundException for a missing file. The callbacks run on the thread that created
        // the handler, here the UI thread, so they may change views.
        if (type == 1) {//上传图片
            try {
                AsyncHttpClient client = new AsyncHttpClient();
                client.addHeader("token", PreferenceStore.getInstance().getSession().getToken());
                final String url = imgs.get(finalI);
                RequestParams requestParams = new RequestParams();
                requestParams.put("file", new File(url));
                client.post(AppFlags.serverUrl("http://travel-api.example/api/Travel/TravelPicUploadForFile"), requestParams, new AsyncHttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        Log.e(TAG, "onSuccess: " + new String(responseBody));
                        ImageUploadVo imageUploadVo = new Gson().fromJson(new String(responseBody), ImageUploadVo.class);
                        // The aspect ratio is stored as a string next to the server path, with an
                        // empty video path. Entries are added in the order uploads finish.
                        imgPath.add(new TravelAddParam.FilesBean(aspectRatio + "", imageUploadVo.getData(), ""));
                        refreshImgList(TYPE_IMG);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        Log.e(TAG, "-----" + url + "-----上传失败");
                        ToastUtils.showOnce(TravelRecordAddActivity.this, "上传失败");
                        // The local path is removed by value, so the first matching entry in imgs
                        // is dropped and the grid is redrawn without it.
                        imgs.remove(url);
                        refreshImgList(TYPE_IMG);
                    }

                });
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                LoadingView.dismissLoading();
            }
        } else {//上传视频
            // The loading view stays up for the whole two-step chain and is dismissed by the
            // thumbnail upload's result or by any failure.
            currentFile.setAspectRatio(aspectRatio + "");
            LoadingView.showLoading(TravelRecordAddActivity.this);
            try {
                AsyncHttpClient client = new AsyncHttpClient();
                client.addHeader("token", PreferenceStore.getInstance().getSession().getToken());
                String url = videos.get(finalI);
                RequestParams requestParams = new RequestParams();
                requestParams.put("file", new File(url));
                client.post(AppFlags.serverUrl("http://travel-api.example/api/Travel/TravelVideoUpload"), requestParams, new AsyncHttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        Log.e(TAG, "onSuccess: " + new String(responseBody));
                        TravelVideoUploadVo travelVideoUpload = new Gson().fromJson(new String(responseBody), TravelVideoUploadVo.class);
                        currentFile.setVideoPath(travelVideoUpload.getData());
                        currentFile.setAspectRatio(aspectRatio + "");
                        // The thumbnail upload starts only after the video upload succeeds, at the
                        // same index, which holds the saved frame.
                        uploadVideoImg(finalI);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        LoadingView.dismissLoading();
                        ToastUtils.showOnce(TravelRecordAddActivity.this, "上传失败");
                        if (progressBar != null) {
                            progressBar.setVisibility(View.GONE);
                        }
                        // On failure the picked video and its thumbnail at index 0 are dropped,
                        // and the grid is redrawn in image mode, which enables both pick buttons
                        // again when imgs is empty.
                        videos.clear();//删除没有上传成功的视频
                        imgs.remove(0);//删除没有上传成功的视频缩略图
                        refreshImgList(TYPE_IMG);
                    }

                });
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                LoadingView.dismissLoading();
            }
        }
    }

    /**
     * 上传视频的时候，也需要将视频的第一张图片上传到服务器
     */
    private void uploadVideoImg(final int position) {
        // Uploads the saved video frame at imgs[position] to the picture endpoint. On success its
        // server path completes currentFile, which pubTravel and saveDraft require, and the grid
        // is drawn in video mode. On failure or a missing file the thumbnail is removed from imgs
        // and the grid is redrawn in image mode.
        try {
            AsyncHttpClient client = new AsyncHttpClient();
            client.addHeader("token", PreferenceStore.getInstance().getSession().getToken());
            String url = imgs.get(position);
            RequestParams requestParams = new RequestParams();
            requestParams.put("file", new File(url));
            client.post(AppFlags.serverUrl("http://travel-api.example/api/Travel/TravelPicUploadForFile"), requestParams, new AsyncHttpResponseHandler() {

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    Log.e(TAG, "onSuccess: " + new String(responseBody));
                    LoadingView.dismissLoading();
                    ImageUploadVo imageUploadVo = new Gson().fromJson(new String(responseBody), ImageUploadVo.class);
                    currentFile.setImagePath(imageUploadVo.getData());
                    refreshImgList(TYPE_VIDEO);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    Log.e(TAG, "onSuccess: " + (responseBody != null ? new String(responseBody) : null));
                    LoadingView.dismissLoading();
                    ToastUtils.showOnce(TravelRecordAddActivity.this, "上传失败");
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }
                    imgs.remove(0);//删除没有上传成功的视频缩略图
                    refreshImgList(TYPE_IMG);
                }

            });
        } catch (FileNotFoundException e) {
            LoadingView.dismissLoading();
            e.printStackTrace();
            imgs.remove(0);//删除没有上传成功的视频缩略图
            refreshImgList(TYPE_IMG);
        }
    }

    /**
     * Points to the progress bar made by the latest addVideo call; the upload failure handlers
     * hide it.
     */
    private ProgressBar progressBar;//上传进度条

    /**
     * 刷新图片的列表
     * <p>
     * type 1 视频，2 图片
     */
    public void refreshImgList(int type) {
        Log.e(TAG, "---------------屏幕宽度" + getWindowsSize());
        // Four tiles per row, each with a 15 dp right margin: width = (screen - 5 × 15 dp) / 4.
        // Example: 1080 px wide with 15 dp = 45 px gives (1080 - 225) / 4 = 213 after integer
        // division.
        int width = (getWindowsSize() - (DisplayUtils.dp2px(15.0F) * 5)) / 4;//一行四个
        Log.e(TAG, "---------------图片宽度" + width);
        ll_travel_add_imgs.removeAllViews();
        // Image mode draws one tile per uploaded image, then sets the buttons from the picked
        // count. With none picked both buttons are enabled. With 1 to 8 picked an extra add tile
        // is added and video is disabled, since the two cannot be mixed. At 9 or more both buttons
        // are disabled.
        if (type == TYPE_IMG) {
            for (int i = 0; i < imgPath.size(); i++) {
                addImg(width, i);
            }
            if (imgs.size() == 0) {
                iv_travel_add_img.setVisibility(View.GONE);
                ib_travel_add_link_video.setClickable(true);
                ib_travel_add_link_video.setImageResource(R.drawable.icon_travel_add_video);
                ib_travel_add_link_img.setImageResource(R.drawable.icon_travel_add_img);
                ib_travel_add_link_img.setClickable(true);
            } else if (imgs.size() > 0 && imgs.size() < 9) {
                ImageView imageView = new ImageView(this);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, width);
                layoutParams.setMargins(0, DisplayUtils.dp2px(15.0F), DisplayUtils.dp2px(15.0F), 0);
                imageView.setLayoutParams(layoutParams);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    pickMedia(PictureMimeType.ofImage(), 9 - imgs.size(), TYPE_IMG);
                    }
                });
                imageView.setImageResource(R.drawable.icon_travel_add_new_img);
                ib_travel_add_link_img.setImageResource(R.drawable.icon_travel_add_img);
                ll_travel_add_imgs.addView(imageView);
                ib_travel_add_link_video.setClickable(false);
                ib_travel_add_link_video.setImageResource(R.drawable.release_video_false);
            } else if (imgs.size() >= 9) {
                ib_travel_add_link_img.setClickable(false);
                ib_travel_add_link_img.setImageResource(R.drawable.release_img_false);
                ib_travel_add_link_video.setClickable(false);
                ib_travel_add_link_video.setImageResource(R.drawable.release_video_false);
            }
        } else {
            // Video mode draws one tile per video and disables both buttons while any video is
            // present. With no videos both buttons are enabled again, which is the path taken
            // after the video tile is deleted.
            for (int i = 0; i < videos.size(); i++) {
                addVideo(width, i);
                ib_travel_add_link_img.setClickable(false);
                ib_travel_add_link_img.setImageResource(R.drawable.release_img_false);
                ib_travel_add_link_video.setClickable(false);
                ib_travel_add_link_video.setImageResource(R.drawable.release_video_false);
            }
            if (videos.size() == 0) {
                ib_travel_add_link_video.setClickable(true);
                ib_travel_add_link_video.setImageResource(R.drawable.icon_travel_add_video);
                ib_travel_add_link_img.setImageResource(R.drawable.icon_travel_add_img);
                ib_travel_add_link_img.setClickable(true);
            }
        }
    }

    /**
     * Uses index finaI in both imgs and imgPath, so both lists must be at least that long;
     * refreshImgList loops only over imgPath. The 18 dp delete icon sits at the top-right, its
     * left margin being the tile width minus 20 dp.
     */
    private void addImg(int width, final int finaI) {
        final String originImg = imgs.get(finaI);
        RelativeLayout relativeLayout = new RelativeLayout(this);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, width);
        layoutParams.setMargins(0, DisplayUtils.dp2px(15.0F), DisplayUtils.dp2px(15.0F), 0);
        relativeLayout.setLayoutParams(layoutParams);
        RelativeLayout.LayoutParams deleteParams = new RelativeLayout.LayoutParams(DisplayUtils.dp2px(18.0F), DisplayUtils.dp2px(18.0F));
        deleteParams.setMargins(width - DisplayUtils.dp2px(20.0F), 0, 0, 0);
        final ImageView deleteView = new ImageView(this);
        deleteView.setImageResource(R.drawable.icon_travel_add_delete_img);
        deleteView.setLayoutParams(deleteParams);
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //上传完成才能删除图片
                if (imgPath != null && imgs != null && imgPath.size() >= imgs.size()) {
                    imgPath.remove(finaI);
                    imgs.remove(finaI);
                    refreshImgList(TYPE_IMG);
                } else {
                    ToastUtils.showOnce(TravelRecordAddActivity.this, "图片暂时未上传完成，请稍等。");
                }
            }
        });
        ImageView view = new ImageView(this);
        if (originImg.length() != 1) {
            ImageLoader2.loadRoundedImage(this, imgPath.get(finaI).getImagePath(), view, 0, R.drawable.icon_default_1_1);
        } else {
            ImageLoader2.loadRoundedImage(this, imgPath.get(finaI).getImagePath(), view, 0, R.drawable.icon_default_1_1);
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
        params.setMargins(0, 0, 0, 0);
        view.setLayoutParams(params);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        relativeLayout.addView(view);
        relativeLayout.addView(deleteView);
        ll_travel_add_imgs.addView(relativeLayout);
    }

    private void addVideo(int width, final int finaI) {
        final String originImg = videos.get(finaI);
        RelativeLayout relativeLayout = new RelativeLayout(this);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, width);
        layoutParams.setMargins(0, DisplayUtils.dp2px(15.0F), DisplayUtils.dp2px(15.0F), 0);
        relativeLayout.setLayoutParams(layoutParams);
        RelativeLayout.LayoutParams deleteParams = new RelativeLayout.LayoutParams(DisplayUtils.dp2px(18.0F), DisplayUtils.dp2px(18.0F));
        deleteParams.setMargins(width - DisplayUtils.dp2px(20.0F), 0, 0, 0);
        ImageView deleteView = new ImageView(this);
        deleteView.setImageResource(R.drawable.icon_travel_add_delete_img);
        deleteView.setLayoutParams(deleteParams);
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deleting the video returns the screen to image mode: the videos, image lists and
                // currentFile are all reset, and refreshImgList(TYPE_VIDEO) then sees no videos
                // and enables both pick buttons.
                type = TYPE_IMG;
                if (videoPath.size() > 0)
                    videoPath.remove(0);
                if (videos.size() > 0)
                    videos.remove(0);//移除视频
                if (imgs.size() > 0)
                    imgs.clear();//移除视频之后，同时清空图片。
                if (imgPath.size() > 0)
                    imgPath.clear();//移除视频之后，同时清空图片。
                currentFile = new TravelAddParam.FilesBean();
                refreshImgList(TYPE_VIDEO);
            }
        });
        // The field is replaced on every call, so the failure handlers hide the most recent bar.
        // It is placed along the tile's bottom edge and starts hidden.
        progressBar = (ProgressBar) LayoutInflater.from(this).inflate(R.layout.layout_pb_model, null).findViewById(R.id.pb_model);
        progressBar.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams params5 = new RelativeLayout.LayoutParams(-1, -2);
        params5.setMargins(0, width - DisplayUtils.dp2px(20.0F), 0, 0);
        progressBar.setLayoutParams(params5);
        progressBar.setHorizontalScrollBarEnabled(true);
        progressBar.setVisibility(View.GONE);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
        params.setMargins(0, 0, 0, 0);
        ImageView imageView = new ImageView(this);
        imageView.setLayoutParams(params);
        // A "1" placeholder comes from a restored draft, so the thumbnail is loaded from
        // currentFile's server path. A real path is read straight from the local video file.
        if (originImg.length() == 1) {
            ImageLoader2.loadRoundedCornerImage(this, currentFile.getImagePath(), imageView, 0);
        } else {
            MediaMetadataRetriever media = new MediaMetadataRetriever();
            media.setDataSource(originImg);
            imageView.setImageBitmap(media.getFrameAtTime());
        }
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        relativeLayout.addView(imageView);
        relativeLayout.addView(deleteView);
        relativeLayout.addView(progressBar);
        ll_travel_add_imgs.addView(relativeLayout);
    }

    /**
     * Refills the screen from the fetched draft. typeFlag uses the same numbering as TYPE_VIDEO
     * (1) and TYPE_IMG (2), so it can be passed straight to refreshImgList; with 0 the grid is
     * left alone.
     */
    private void setEditData() {
        int typeFlag = 0;//0 无文件，1 视频，2 图片
        // The body is set before setSpan, which then puts the coloured tag in front of it.
        et_travel_add_content.setText(travelDraftDetailsVo.getContent());
        if (travelDraftDetailsVo.getTopicName() != null && !"".equals(travelDraftDetailsVo.getTopicName())) {//表明有标签名
            topicName = "# " + travelDraftDetailsVo.getTopicName() + " #";
            topicId = travelDraftDetailsVo.getTopicId();
            setSpan("# " + travelDraftDetailsVo.getTopicName() + " #");
        }
        tv_travel_add_location.setText(travelDraftDetailsVo.getPlace());
        // The inverse of getAccess: 0 gives "公开", 1 gives "粉丝可见", and any other value gives
        // "仅自己可见".
        tv_travel_add_permission.setText(travelDraftDetailsVo.getAccess() == 0 ? "公开" : travelDraftDetailsVo.getAccess() == 1 ? "粉丝可见" : "仅自己可见");
        if (travelDraftDetailsVo != null && travelDraftDetailsVo.getFiles() != null && travelDraftDetailsVo.getFiles().size() != 0) {
            for (int i = 0; i < travelDraftDetailsVo.getFiles().size(); i++) {
                if (travelDraftDetailsVo.getType() == 0) {
                    type = TYPE_IMG;
                    // The aspect ratio comes from the list item's file at the same index while the
                    // path comes from the draft details, so the two file lists are read in
                    // parallel. The "1" placeholder keeps imgs the same size as imgPath so the
                    // nine-image limit counts draft images.
                    TravelAddParam.FilesBean item = new TravelAddParam.FilesBean(travelListItem.getFiles().get(i).getAspectRatio(), travelDraftDetailsVo.getFiles().get(i).getImagePath(), "");
                    imgPath.add(item);
                    imgs.add("1");
                    typeFlag = 2;
                } else {
                    type = TYPE_VIDEO;
                    TravelAddParam.FilesBean item = new TravelAddParam.FilesBean(travelDraftDetailsVo.getFiles().get(i).getAspectRatio(), travelDraftDetailsVo.getFiles().get(i).getImagePath(), travelDraftDetailsVo.getFiles().get(i).getVideoPath());
                    videoPath.add(item);
                    videos.add("1");
                    // currentFile is filled from the draft so pubTravel and saveDraft find both
                    // paths already set and nothing is uploaded again.
                    currentFile.setVideoPath(item.getVideoPath());
                    currentFile.setAspectRatio(item.getAspectRatio());
                    currentFile.setImagePath(item.getImagePath());
                    typeFlag = 1;//视频
                }
            }
        }
        if (typeFlag != 0) {
            refreshImgList(typeFlag);
        }
    }
}
