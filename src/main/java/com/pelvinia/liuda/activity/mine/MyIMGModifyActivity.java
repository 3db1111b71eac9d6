/*
 * Lets the user replace their profile avatar or cover with a picture from the gallery or the
 * camera, uploads it, and returns the new image URL to the caller. The "soucre" extra sets the
 * mode: "head" means avatar, with a 1:1 crop and the head upload endpoint. Any other value means
 * cover, with a 16:9 crop and the cover endpoint. onClick starts PictureSelector with request code
 * 1 for the gallery or 2 for the camera, asking for camera permission first when needed.
 * onActivityResult collects the compressed paths into imgs and uploads the first one. On success
 * the upload callback puts the server's data in the result intent as "url" with RESULT_OK, then
 * closes.
 */
package com.pelvinia.liuda.activity.mine;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.config.PictureConfig;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.BaseActivity;
import com.pelvinia.liuda.datacenter.request.FileUploader;
import com.pelvinia.liuda.interfaces.DownloadCallback;
import com.pelvinia.liuda.model.travelrecord.ImageUploadVo;
import com.pelvinia.liuda.utils.ImageLoader2;
import com.pelvinia.liuda.utils.ToastUtils;
import com.pelvinia.liuda.utils.log.Logger2;

import java.util.ArrayList;
import java.util.List;

public class MyIMGModifyActivity extends BaseActivity {


    @BindView(R.id.iv_bg)
    ImageView iv_bg;
    @BindView(R.id.tv_title)
    TextView tv_title;

    private static int TYPE_IMG = 1;


    @BindView(R.id.rl_pic)
    RelativeLayout rl_pic;
    @BindView(R.id.rl_camera)
    RelativeLayout rl_camera;
    @BindView(R.id.rl_cancel)
    RelativeLayout rl_cancel;

    /**
     * The current image passed in by the caller, shown as the background preview.
     */
    private String url = "";
    private String soucre = "";
    /**
     * Compressed paths from the latest picker result. The list is cleared before each refill.
     */
    private List<String> imgs = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_modify_img);
        ButterKnife.bind(this);
        init();
        addLinstener();
    }

    private void addLinstener() {
        rl_pic.setOnClickListener(this);
        rl_camera.setOnClickListener(this);
        rl_cancel.setOnClickListener(this);
    }


    private void init() {
        soucre = getIntent().getStringExtra("soucre");
        url = getIntent().getStringExtra("url");

        if ("head".equals(soucre)) {
            tv_title.setText("更换个人主页头像");
        } else {
            tv_title.setText("更换个人主页封面");
        }

        ImageLoader2.loadBgImage(mContext, url, iv_bg);
    }


    /**
     * Opens the camera for a single photo, then a fixed (non-draggable) x:y crop and compression.
     * The result arrives in onActivityResult with REQUEST_CODE.
     */
    private void toCamera(int x, int y, int REQUEST_CODE) {
        PictureSelector.create(MyIMGModifyActivity.this)
                .openCamera(PictureMimeType.ofImage())//单独拍照
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .selectionMode(PictureConfig.SINGLE)// 单选
                .previewImage(false)// 是否可预览图片
                .previewVideo(false)//是否可预览视频
                .enablePreviewAudio(false) //是否可播放音频
                .isCamera(true)// 是否显示拍照按钮
                .enableCrop(true)// 是否裁剪
                .compress(true)// 是否压缩
                .glideOverride(105, 105)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(x, y)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(false)// 是否显示uCrop工具栏
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .previewEggs(false)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .forResult(REQUEST_CODE);
    }

    /**
     * Uploads to the cover endpoint on a new thread. The listener is set on the shared
     * FileUploader instance before uploadFile, so the callbacks are in place when the upload
     * starts. On success the JSON reply is parsed into ImageUploadVo, and its data goes back as
     * "url".
     */
    private void uploadBg(final String ImagePath) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final FileUploader fileUploader = FileUploader.getInstance();
                fileUploader.setListener(new DownloadCallback() {
                    @Override
                    public void onFail(String msg) {
                        ToastUtils.showOnce(MyIMGModifyActivity.this, "上传失败");
                    }

                    @Override
                    public void onProgress(int percent) {
                        Logger2.logMessage("devuser test 上传图片中" + percent);
                    }

                    @Override
                    public void onSucceed(String result) {
                        Logger2.logMessage("devuser test 上传图片成功");
                        ImageUploadVo uploadVo = new Gson().fromJson(result, ImageUploadVo.class);
                        Intent intent = new Intent();
                        intent.putExtra("url", uploadVo.getData());
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
                fileUploader.uploadFile(ImagePath, "http://api.app.example/api/UserAction/UploadCoverMap");
            }
        }).start();

    }


    /**
     * Same flow as uploadBg, but it posts to the head-image endpoint.
     */
    private void uploadHeadImg(final String ImagePath) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final FileUploader fileUploader = FileUploader.getInstance();
                fileUploader.setListener(new DownloadCallback() {
                    @Override
                    public void onFail(String msg) {
                        ToastUtils.showOnce(MyIMGModifyActivity.this, "上传失败");
                    }

                    @Override
                    public void onProgress(int percent) {
                        Logger2.logMessage("devuser test 上传图片中" + percent);
                    }

                    @Override
                    public void onSucceed(String result) {
                        Logger2.logMessage("devuser test 上传图片成功");
                        ImageUploadVo uploadVo = new Gson().fromJson(result, ImageUploadVo.class);
                        Intent intent = new Intent();
                        intent.putExtra("url", uploadVo.getData());
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
                fileUploader.uploadFile(ImagePath, "http://api.app.example/api/UserAction/UploadHead");
            }
        }).start();
    }

    // 进入相册
    public void getPic(int x, int y, final int REQUEST_CODE) {
        // Allows at most one picture. The crop frame starts at x:y but can be dragged, and the
        // picture is compressed before it is returned.
        PictureSelector.create(MyIMGModifyActivity.this)
                .openGallery(PictureMimeType.ofImage())// 图片
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(0)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.MULTIPLE)// 多选
                .previewImage(true)// 是否可预览图片
                .previewVideo(true)// 是否可预览视频
                .enablePreviewAudio(true) // 是否可播放音频
                .compressGrade(3)// luban压缩档次
                .isCamera(false)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间
                .setOutputCameraPath("/liuda")// 自定义拍照保存路径
                .compress(true)// 是否压缩
                .compressMode(1)
                .glideOverride(105, 105)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(x, y)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(true)// 是否显示uCrop工具栏
                .isGif(true)// 是否显示gif图片
                .enableCrop(true)// 是否裁剪
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .previewEggs(true)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .cropCompressQuality(90)// 裁剪压缩质量
                .compressMaxKB(1000)//压缩最大值kb
                .videoQuality(0)// 视频录制质量 0 or 1 int
                .videoSecond(10)// 显示多少秒以内的视频 int
                .recordVideoSecond(20)//视频秒数录制
                .forResult(REQUEST_CODE);//结果回调onActivityResult code
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled. A cancelled picker leaves this page open with nothing
        // uploaded.
        switch (resultCode) {
            case RESULT_OK:
                List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
                if (imgs != null && imgs.size() > 0) {
                    imgs.clear();
                }
                for (LocalMedia media : localMedias) {
                    // The compressed path is used because both pickers set compress(true).
                    imgs.add(media.getCompressPath());
                }

                switch (requestCode) {
                    // Request code 1 comes from the gallery and 2 from the camera; both upload
                    // to the endpoint that matches the mode.
                    case 1:
                    case 2:

                        // The mode, not the request code, decides which endpoint receives the
                        // picture.
                        if ("head".equals(soucre)) {
                            uploadHeadImg(imgs.get(0));
                        } else {
                            uploadBg(imgs.get(0));
                        }

                        break;


                }
                break;

        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The gallery uses request code 1. For example, avatar mode calls getPic(1, 1, 1) for
            // a square crop, and cover mode calls getPic(16, 9, 1).
            case R.id.rl_pic:
                if ("head".equals(soucre)) {
                    getPic(1, 1, 1);
                } else {
                    getPic(16, 9, 1);
                }
                break;
            case R.id.rl_camera:
                // Without camera permission, this asks for it with code 1.
                // onRequestPermissionsResult opens the camera once it is granted; otherwise the
                // camera opens straight away with request code 2.
                if (ActivityCompat.checkSelfPermission(MyIMGModifyActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(MyIMGModifyActivity.this, new String[]{Manifest.permission.CAMERA}, 1);
                } else {
                    if ("head".equals(soucre)) {
                        toCamera(1, 1, 2);
                    } else {
                        toCamera(16, 9, 2);
                    }
                }
                break;
            case R.id.rl_cancel:
                finish();
                break;
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                // An empty grantResults, as when the prompt is interrupted, counts as a denial and
                // shows the failure toast.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if ("head".equals(soucre)) {
                        toCamera(1, 1, 2);
                    } else {
                        toCamera(16, 9, 2);
                    }
                } else {
                    Toast.makeText(this, "授权失败！", Toast.LENGTH_LONG).show();
                }
                break;
            default:
                break;
        }
    }


}
