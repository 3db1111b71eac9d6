/*
 * Shows one map's name and its description page, then lets the user take or pick a single photo
 * and upload it. The upload sends the image with the map id and the last known location. The path
 * runs from the photo button to a two-item sheet that sets chooseType, then a permission request,
 * then the camera or gallery picker. Its result comes back in onActivityResult, goes through the
 * handler, and ends in requestMapUpload. MapUploader replies through onSucceed or onFail. A
 * one-shot location fix is requested in initData. If it has not arrived by upload time, empty
 * coordinates are sent.
 */
package com.pelvinia.liuda.activity.tourLine;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.res.ResourcesCompat;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.BaseActivity;
import com.pelvinia.liuda.datacenter.request.MapUploader;
import com.pelvinia.liuda.dialog.ActionSheetDialog;
import com.pelvinia.liuda.function.location.LocationHelper;
import com.pelvinia.liuda.interfaces.ProgressCallback;
import com.pelvinia.liuda.model.MapEntity;
import com.pelvinia.liuda.model.request.MapUploadEntity;
import com.pelvinia.liuda.utils.ToastUtils;
import com.pelvinia.liuda.view.LoadingView;

import java.util.ArrayList;
import java.util.List;

import me.weyye.hipermission.HiPermission;
import me.weyye.hipermission.PermissionCallback;
import me.weyye.hipermission.PermissionItem;

/**
 * 类描述：地图名称
 */

public class MapNameActivity extends BaseActivity implements View.OnClickListener, LocationHelper.LocationCallback, ProgressCallback {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.mapWebview)
    WebView mWebView;
    @BindView(R.id.iv_choosePhoto)
    ImageView ivChoosePhoto;
    @BindView(R.id.tv_mapName)
    TextView tvMapName;

    /**
     * Read from the "obj" extra in initView; the screen needs it for the name, the description URL
     * and the upload id.
     */
    private MapEntity mapEntity;
    private LocationHelper locationHelper;
    private MapUploader uploadManager;
    /**
     * 0 means camera and 1 means gallery. It is set by the sheet before checkPermiss and read in
     * the permission callback's onFinish.
     */
    private int chooseType;
    /**
     * Stays null until the first onLocation callback; requestMapUpload then sends empty strings.
     */
    private AMapLocation aMapLocation;

    /**
     * Set only in onSucceed, so finish reports RESULT_OK only after a successful upload.
     */
    private boolean isSucced;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mapname);
        ButterKnife.bind(this);
        addListener();
        initView();
        initData();
    }

    @Override
    public void finish() {
        // Without this, the back button finishes with the default RESULT_CANCELED, so the caller
        // can tell an upload happened.
        if (isSucced) {
            setResult(RESULT_OK);
        }
        super.finish();
    }


    /**
     * Defers the upload out of onActivityResult onto this thread's message queue. msg.obj must
     * hold the compressed image path as a String.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String path = (String) msg.obj;
            requestMapUpload(path);
        }
    };

    private void addListener() {
        ivBack.setOnClickListener(this);
        ivChoosePhoto.setOnClickListener(this);
    }

    private void initData() {
        locationHelper = LocationHelper.getInstance();
        // Asks for a single fix. onLocation then normally updates aMapLocation once and keeps that
        // value.
        locationHelper.setOnceLocation(true);
        locationHelper.start(this);
        locationHelper.setCallback(this);

        uploadManager = MapUploader.getInstance();
        // MapUploader is a shared instance, so registering here routes the upload callbacks to
        // this activity.
        uploadManager.setListener(this);
    }


    private void initView() {
        // Assumes the launching Intent carries extras with a MapEntity under "obj"; otherwise this
        // throws and the screen cannot open.
        mapEntity = (MapEntity) getIntent().getExtras().getSerializable("obj");
        tvMapName.setText(mapEntity.getName());

        //加载webview
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setUseWideViewPort(true);

        // Always true on any API level 7 or newer.
        if (Build.VERSION.SDK_INT >= 7) {
            webSettings.setLoadWithOverviewMode(true);
        }

        // A plain WebViewClient makes links open inside this WebView rather than handing them to
        // another app.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(mapEntity.getDescriptionUrl());
    }

    private void showChoosePhotoDialog() {
        // The sheet cannot be dismissed by back or an outside touch. Each item records its source
        // in chooseType and then starts the permission flow.
        new ActionSheetDialog(this).builder().setCancelable(false).setCanceledOnTouchOutside(false)
                .addSheetItem(getResources().getString(R.string.string_Photograph),
                        ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                chooseType = 0;
                                checkPermiss();
                            }
                        })
                .addSheetItem(getResources().getString(R.string.string_Gallery), ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                chooseType = 1;
                                checkPermiss();
                            }
                        }).show();
    }

    /**
     * The camera and both storage permissions are requested for either source, so the gallery path
     * also asks for the camera.
     */
    private void checkPermiss() {
        List<PermissionItem> permissionItems = new ArrayList<>();
        permissionItems.add(new PermissionItem(Manifest.permission.CAMERA, "照相机", R.drawable.permission_ic_camera));
        permissionItems.add(new PermissionItem(Manifest.permission.WRITE_EXTERNAL_STORAGE, "写入SD卡", R.drawable.permission_ic_storage));
        permissionItems.add(new PermissionItem(Manifest.permission.READ_EXTERNAL_STORAGE, "读取SD卡", R.drawable.permission_ic_storage));

        HiPermission.create(this)
                .title("权限申请")
                .permissions(permissionItems)
                .filterColor(ResourcesCompat.getColor(getResources(), R.color.colorPrimary, getTheme()))//图标的颜色
                .msg(getString(R.string.permission_apply_msg))
                .animStyle(R.style.PermissionAnimModal)
                .style(R.style.PermissionDefaultBlueStyle)
                .checkMutiPermission(new PermissionCallback() {
                    @Override
                    public void onClose() {
                        // When the dialog is closed without granting, only a toast is shown and no
                        // picker opens.
                        ToastUtils.showOnce(MapNameActivity.this, "用户权限拒绝");
                    }

                    @Override
                    public void onFinish() {
                        // Runs after the permissions are granted and chooses the picker recorded
                        // by the sheet item.
                        if (chooseType == 0) {
                            openCamera();
                        } else {
                            openGallery();
                        }
                    }

                    @Override
                    public void onDeny(String permission, int position) {

                    }

                    @Override
                    public void onGuarantee(String permission, int position) {

                    }
                });

    }

    private void openCamera() {
        // Captures one image, then lets the user crop it freely and compresses it; the result
        // arrives as CHOOSE_REQUEST in onActivityResult.
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.SINGLE)
                .isCamera(false)
                .selectionMode(PictureConfig.SINGLE)
                .enableCrop(true)
                .compress(true)
                .compressMode(1)
                .freeStyleCropEnabled(true)
                .showCropFrame(true)
                .scaleEnabled(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    private void openGallery() {
        // Same crop and compress settings as the camera, but the image is picked from the gallery
        // and compressMode is set to 2 instead of 1.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.SINGLE)
                .isCamera(false)
                .selectionMode(PictureConfig.SINGLE)
                .enableCrop(true)
                .compress(true)
                .compressMode(2)
                .freeStyleCropEnabled(true)
                .showCropFrame(true)
                .scaleEnabled(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    Message message = new Message();
                    message.obj = selectList.get(0).getCompressPath();
                    handler.sendMessage(message);
                    break;
            }
        }
    }


    /**
     * 地图上传
     */
    private void requestMapUpload(String path) {
        LoadingView.showLoading(this);
        // Defaults sent when no location fix has arrived yet.
        String gpsx = "";
        String gpsy = "";
        if (aMapLocation != null) {
            // gpsx carries latitude and gpsy longitude, turned into text by string concatenation,
            // for example 30.25 becomes "30.25".
            gpsx = aMapLocation.getLatitude() + "";
            gpsy = aMapLocation.getLongitude() + "";
        }
        MapUploadEntity uploadEntity = new MapUploadEntity.Builder()
                .setId(mapEntity.getId())
                .setGpsx(gpsx)
                .setGpsy(gpsy)
                .build();

        // Sends the file path, a fixed endpoint and the built entity. onProgress ignores progress,
        // so the loading view stays up until onSucceed or onFail.
        uploadManager.uploadMap(path, "http://upload.travel.example/api/Map/UploadMapForBase64", uploadEntity);

    }

    @Override
    public void onLocation(AMapLocation aMapLocation) {
        // Each callback overwrites the stored fix, so the upload uses the latest one received.
        this.aMapLocation = aMapLocation;
    }

    @Override
    public void onLocationFail(String msg) {
        ToastUtils.showOnce(this, msg);
    }

    @Override
    public void onSucceed() {
        LoadingView.dismissLoading();
        // Must be set before finish so the override sets RESULT_OK.
        isSucced = true;
        finish();
    }

    @Override
    public void onFail(String msg) {
        // The screen stays open after a failure, so the user can pick a photo and try again.
        LoadingView.dismissLoading();
        ToastUtils.showOnce(this, msg);
    }

    @Override
    public void onProgress(int s) {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_choosePhoto:
                showChoosePhotoDialog();
                break;
        }
    }

}
