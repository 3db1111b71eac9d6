/*
 * Shows the launch screen and then opens HomeActivity. It first asks for camera, phone, storage
 * and location permissions, and once the dialog ends showMainView compares the stored version name
 * with the app's own. After a version change it stores the new name, fetches the config in the
 * background and plays the bundled intro video. Otherwise it waits two seconds. The home screen is
 * opened either when the video ends or when the progress ring is tapped after it reports finished.
 * A push message passed in the launch intent is forwarded to HomeActivity.
 */
package com.pelvinia.liuda.activity;

import android.Manifest;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.tools.ScreenUtils;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.datacenter.DataDispatcher;
import com.pelvinia.liuda.datacenter.DataRepeater;
import com.pelvinia.liuda.datacenter.RequestCallback;
import com.pelvinia.liuda.datacenter.storage.PreferenceStore;
import com.pelvinia.liuda.model.ConfigEntity;
import com.pelvinia.liuda.model.PushMessageEntity;
import com.pelvinia.liuda.utils.AppUtils;
import com.pelvinia.liuda.utils.GsonUtils;
import com.pelvinia.liuda.view.RoundProgressBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.weyye.hipermission.HiPermission;
import me.weyye.hipermission.PermissionCallback;
import me.weyye.hipermission.PermissionItem;

/**
 * 开机图
 */
public class LoadingActivity extends BaseActivity implements RequestCallback {
    /**
     * Bound by ButterKnife in onCreate. Both views are made visible only on the video path.
     */
    @BindView(R.id.surfaceView)
    SurfaceView surfaceView;
    @BindView(R.id.progressView)
    RoundProgressBar progressView;

    /**
     * Created in initMediaPlayer, which only runs after a version change, so it is null on the
     * timer path.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Set when the first surface starts playback. A later surfaceCreated only reattaches the
     * display instead of preparing the video again.
     */
    private boolean isPlayStarted = false;
    /**
     * Push message taken from the intent's "data" extra; it is null when the app is launched
     * normally.
     */
    private   PushMessageEntity msgEntity;

    /**
     * Becomes true only when the progress ring reports onFinish, and until then taps on the ring
     * are ignored.
     */
    private boolean isCanSkip = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window flag is added before the content view is set. This flag exists from API 19
        // on.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        super.onCreate (savedInstanceState);
        setContentView(R.layout.activity_loading);
        ButterKnife.bind(this);
        initData();
        addListener();
        // Runs last, because the permission callbacks use the views bound above.
        checkPermiss();
    }

    private void initData() {
        msgEntity = (PushMessageEntity) getIntent().getSerializableExtra("data");
    }

    private void addListener() {
        progressView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isCanSkip){
                    toMianActivity();
                }
            }
        });

        //监听是否播放完成
        progressView.setProgressChangeListener(new RoundProgressBar.ProgressChangeListener() {
            @Override
            public void onProgressChanged(int progress) {

            }

            @Override
            public void onFinish() {
                isCanSkip = true;
            }
        });
    }

    //检测权限
    private void checkPermiss() {
        List<PermissionItem> permissionItems = new ArrayList<PermissionItem>();
        permissionItems.add(new PermissionItem(Manifest.permission.CAMERA, "照相机", R.drawable.permission_ic_camera));
        permissionItems.add(new PermissionItem(Manifest.permission.CALL_PHONE, "拨打电话", R.drawable.permission_ic_phone));
        permissionItems.add(new PermissionItem(Manifest.permission.WRITE_EXTERNAL_STORAGE, "读写SD卡", R.drawable.permission_ic_storage));
        permissionItems.add(new PermissionItem(Manifest.permission.ACCESS_FINE_LOCATION, "定位", R.drawable.permission_ic_location));
        // Both onClose and onFinish continue to showMainView, so the app goes on whether or not
        // the permissions were granted; onDeny and onGuarantee do nothing.
        HiPermission.create(this)
                .title("权限申请")
                .permissions(permissionItems)
                .filterColor(ResourcesCompat.getColor(getResources(), R.color.colorPrimary, getTheme()))//图标的颜色
                .msg(getString(R.string.permission_apply_msg))
                .animStyle(R.style.PermissionAnimModal)
                .style(R.style.PermissionDefaultBlueStyle)
                .checkMutiPermission(new PermissionCallback() {
                    // 关闭Dialog
                    @Override
                    public void onClose() {
                        showMainView();
                    }

                    @Override
                    public void onFinish() {
                        showMainView();
                    }

                    @Override
                    public void onDeny(String permission, int position) {

                    }

                    @Override
                    public void onGuarantee(String permission, int position) {
                    }
                });
    }

    private void showMainView() {
        String version = PreferenceStore.getInstance().getVersion();
        String versionName = AppUtils.getInstance().getVersionName();
        // Any difference between the stored and current version names takes the video path.
        if (!version.equals(versionName)) {
            //版本不同 需要播放 开机动画
            PreferenceStore.getInstance().setVersion(versionName);
            //同时需要更新配置文件
            requestConfigInfo();
            surfaceView.setVisibility(View.VISIBLE);
            progressView.setVisibility(View.VISIBLE);
            initMediaPlayer();
        } else {
            //停留2秒 跳转首页
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    toMianActivity();
                }
            }, 2000);
        }
    }

    //请求配置文件信息
    private void requestConfigInfo() {
        // A new dispatcher is created for this call with this activity as the callback. The
        // request uses method 0 and cache key "CONFIG".
        DataDispatcher manager = new DataDispatcher(this, this);
        DataRepeater request = new DataRepeater.Builder<>()
                .setUrl("http://api.travel.example/api/Common/GetBasePara")
                .setName(TAG)
                .setCacheKey("CONFIG")
                .setRequestMethod(0)
                .setCacheEnabled(false)//是否保存缓存
                .build();
        manager.request(request);
    }


    protected void initMediaPlayer() {
        mediaPlayer = new MediaPlayer();
        // Playback does not start here. It starts in surfaceCreated, which only runs because the
        // callback is registered below.
        surfaceView.getHolder().setKeepScreenOn(true);
        surfaceView.getHolder().setFixedSize(ScreenUtils.getScreenHeight(this),
                ScreenUtils.getScreenWidth(this));
        surfaceView.getHolder().setFormat(PixelFormat.RGBA_8888);
        surfaceView.getHolder().addCallback(new SurfaceViewListener());
        // The end of the video opens the home screen, the same as the skip tap.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer arg0) {
                toMianActivity();
            }
        });
    }

    // 跳转到首页
    public void toMianActivity() {
        // "index" is always set to 1. "data" and showViewType 4 are added only when a push message
        // was received.
        Intent intent = new Intent(this, HomeActivity.class);
        intent.putExtra("index", 1);
        if(msgEntity != null){
            intent.putExtra("data",msgEntity);
            intent.putExtra("showViewType",4);
        }
        startActivity(intent);
        // Finishing removes the launch screen, so pressing back on the home screen does not return
        // here.
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed, so it cannot leave the launch screen; every other key gets the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    private class SurfaceViewListener implements SurfaceHolder.Callback {
        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width,
                                   int height) {
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // When the surface is created again, for example after returning to the screen, only
            // the display is reattached.
            if (isPlayStarted) {
                mediaPlayer.setDisplay(holder);
            } else {
                isPlayStarted = true;
                play();
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
        }
    }


    public void play() {
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
            // The video is read from the app's assets. If opening it fails, the error is printed
            // and setup continues.
            AssetFileDescriptor afd = getAssets().openFd("guiding.mp4");
            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(),
                    afd.getLength());
        } catch (Exception e) {
            e.printStackTrace();
        }
        mediaPlayer.setLooping(false);
        mediaPlayer.setDisplay(surfaceView.getHolder());
        // Preparation runs asynchronously, and playback begins in onPrepared once it has finished.
        mediaPlayer.prepareAsync();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            public void onPrepared(MediaPlayer arg0) {
                mediaPlayer.start();
            }
        });
    }

    /**
     * Only results that succeeded are parsed and stored as the config. Failures are silently
     * ignored.
     */
    @Override
    public void requestDone(DataRepeater result) {
        if (result.isSucceeded()) {
            ConfigEntity configEntity = GsonUtils.fromJson(result.getJson(), new TypeToken<ConfigEntity>() {
            }.getType());
            PreferenceStore.getInstance().setConfig(configEntity);
        }
    }
}
