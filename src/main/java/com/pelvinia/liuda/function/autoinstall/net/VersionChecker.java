/*
 * Checks the server for a newer app version, offers the update and follows the download.
 * checkUpdate stores the activity and sends the version request. requestDone parses the reply with
 * UpdateHelper's parser, shows AutoInstallerDailog when the server version compares higher, and
 * passes the result to any UpdateCallback. Tapping update asks for storage permissions, then
 * startDownload launches DownloadService, and an optional progress dialog tracks that service's
 * broadcasts. activity and versionEntity are shared fields on the single instance, so checkUpdate
 * must run before everything else.
 */
package com.pelvinia.liuda.function.autoinstall.net;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.res.ResourcesCompat;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.datacenter.DataDispatcher;
import com.pelvinia.liuda.datacenter.DataRepeater;
import com.pelvinia.liuda.datacenter.RequestCallback;
import com.pelvinia.liuda.function.autoinstall.AutoInstallerDailog;
import com.pelvinia.liuda.function.autoinstall.UpdateHelper;
import com.pelvinia.liuda.function.autoinstall.callback.UpdateCallback;
import com.pelvinia.liuda.function.autoinstall.callback.VersionParser;
import com.pelvinia.liuda.function.autoinstall.service.DownloadService;
import com.pelvinia.liuda.model.CheckedVersionEntity;
import com.pelvinia.liuda.model.request.PlatformEntity;
import com.pelvinia.liuda.utils.AppUtils;
import com.pelvinia.liuda.utils.StringUtils2;
import com.pelvinia.liuda.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import me.weyye.hipermission.HiPermission;
import me.weyye.hipermission.PermissionCallback;
import me.weyye.hipermission.PermissionItem;

/**
 * 网络请求类
 */

public class VersionChecker implements RequestCallback {

    /**
     * Set by checkUpdate and used by every later step: dialogs, permission prompts, starting the
     * service and registering the receiver.
     */
    private Activity activity;
    /**
     * Filled by requestDone from the parsed response; the dialog and startDownload read it, so
     * they only work after a successful check.
     */
    private CheckedVersionEntity versionEntity;
    private ProgressDialog progressDialog;
    private DownloadReceiver receiver;
    private static VersionChecker instance;

   /**
    * Creates the shared instance on the first call and returns it afterwards, so fields from
    * earlier checks stay in place.
    */
   public static VersionChecker getInstance() {
        if (instance == null) {
            instance = new VersionChecker();
        }
        return instance;
    }

    /**
     * 显示进度条对话框
     */
    private void showProgressDialog(final Activity activity) {
        //注册广播
        IntentFilter intentFilter = new IntentFilter();
        // Listens only for DownloadService.ACTION. The dismiss listener below unregisters the
        // receiver whenever the dialog goes away.
        intentFilter.addAction(DownloadService.ACTION);
        receiver = new DownloadReceiver();
        activity.registerReceiver(receiver, intentFilter);
        //显示下载进度条
        progressDialog = new ProgressDialog(activity);
        progressDialog.setTitle("正在下载");
        progressDialog.setCancelable(false);
        //设置进度条风格
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        //配置"后台"按钮
        progressDialog.setButton(ProgressDialog.BUTTON_POSITIVE, "后台", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        //配置“取消”按钮
        progressDialog.setButton(ProgressDialog.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                // Both buttons dismiss the dialog, which also unregisters the receiver through the
                // dismiss listener; only cancel additionally sets UpdateHelper's cancel flag.
                UpdateHelper.getInstance().setCancelDownload(true);
            }
        });
        progressDialog.show();
        progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                //在dialog被dismiss时注销广播接收者
                if (receiver != null) {
                    activity.unregisterReceiver(receiver);
                }
            }
        });
    }

    /**
     * 当版本没有跟新时，给出提示
     */
    private void showUpdateDialog() {
        // The listener is set after show() and still works, because the dialog reads it only when
        // update is tapped.
        final AutoInstallerDailog dailog = new AutoInstallerDailog(activity, versionEntity);
        dailog.show();
        dailog.setUpdateListener(new AutoInstallerDailog.OnUpdateClickListener() {
            @Override
            public void onUpdateClick() {
                requestPermission();
            }
        });
    }

    private void requestPermission() {
        List<PermissionItem> permissionItems = new ArrayList<>();
        //storage permission
        permissionItems.add(new PermissionItem(Manifest.permission.WRITE_EXTERNAL_STORAGE, "写入SD卡",
                R.drawable.permission_ic_storage));
        permissionItems.add(new PermissionItem(Manifest.permission.READ_EXTERNAL_STORAGE,"读取SD卡",
                R.drawable.permission_card1));
        // startDownload runs only from onFinish. onClose, onDeny and onGuarantee are empty, so
        // those paths start nothing.
        HiPermission.create(activity)
                .title("权限申请")
                .permissions(permissionItems)
                .filterColor(ResourcesCompat.getColor(activity.getResources(), R.color.colorPrimary, activity.getTheme()))//optional
                .msg(activity.getString(R.string.permission_apply_msg2))
                .animStyle(R.style.PermissionAnimModal)//optional
                .style(R.style.PermissionDefaultBlueStyle)//optional
                .checkMutiPermission(new PermissionCallback() {
                    @Override
                    public void onClose() {
                    }

                    @Override
                    public void onFinish() {
                        startDownload();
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
     * 发送网络请求获取版本信息
     */
    private void requestVersionInfo() {
        // This object is the RequestCallback, so the reply comes back through requestDone. Caching
        // is disabled on the request.
        DataDispatcher dataDispatcher = new DataDispatcher(activity, this);
        PlatformEntity platformEntity = new PlatformEntity(2);
        dataDispatcher.request(new DataRepeater.Builder<>()
                .setData(platformEntity)
                .setUrl("http://app.example/api/Version/GetVersionInfo")
                .setRequestMethod(0)
                .setCacheEnabled(false)
                .build());
    }

    /**
     * 提供外部调用的checkUpdate方法
     */
    public void checkUpdate(Activity activity) {
        this.activity = activity;
        // A finishing activity cancels the check only in dialog mode; every other check type still
        // sends the request.
        if (UpdateHelper.getInstance().getCheckType() == UpdateHelper.CheckType.check_with_Dialog) {
            if (activity.isFinishing()) {
                return;
            }
        }
        requestVersionInfo();
    }

    /**
     * 判断服务是否在运行中
     */
    public boolean isServiceRunning(Context context, String className) {
        boolean isRunning = false;
        // getRunningServices returns at most the requested 40 entries, and the class name must
        // match exactly.
        ActivityManager activityManager = (ActivityManager)
                context.getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningServiceInfo> serviceList
                = activityManager.getRunningServices(40);

        for (int i = 0; i < serviceList.size(); i++) {
            if (serviceList.get(i).service.getClassName().equals(className)) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }

    /**
     * 启动下载新版本
     */
    public void startDownload() {
        // Only one download runs at a time. If DownloadService is already in the running list,
        // nothing starts and a toast asks the user to wait.
        if (!isServiceRunning(activity, DownloadService.class.getName())) {
            Intent intent = new Intent(activity, DownloadService.class);
            // The version number is sent under the app-name key, so the service receives it as the
            // name.
            intent.putExtra("Key_App_Name", versionEntity.getVersionNo());
            intent.putExtra("Key_Down_Url", versionEntity.getNewVersionUrl());
            if (UpdateHelper.getInstance().getDownType() == UpdateHelper.DownType.down_auto_Install) {
                intent.putExtra("Key_Auto_Install", true);
            } else {
                intent.putExtra("Key_Auto_Install", false);
            }
            activity.startService(intent);
            // The progress dialog, and with it the broadcast receiver, exists only when
            // UpdateHelper enables progress.
            if (UpdateHelper.getInstance().isShowProgress()) {
                showProgressDialog(activity);
            }
        } else {
            ToastUtils.showOnce(activity, "正在进行下载任务，请稍后");
        }
    }

    @Override
    public void requestDone(DataRepeater mDataRepeater) {
        // A failed request is ignored entirely, so neither the dialog nor the UpdateCallback
        // fires.
        if (mDataRepeater.isSucceeded()) {
            String currentV = AppUtils.getInstance().getVersionName();
            VersionParser versionParser = UpdateHelper.getInstance().getVersionParser();
            versionEntity = versionParser.parse(mDataRepeater.getJson());
            if (versionEntity != null) {
                if (StringUtils2.isNotEmpty(versionEntity.getNewVersionUrl())) {
                    // The dialog needs a non-empty download URL and compareVersions returning 1
                    // for the server version against the current one. Any other result shows
                    // nothing.
                    if (StringUtils2.compareVersions(versionEntity.getVersionNo(), currentV) == 1) {
                        showUpdateDialog();
                    }
                }
            }

            // The flag is true whenever the two version strings differ, even when compareVersions
            // didn't return 1. After this single delivery, UpdateHelper's callback is reset by
            // passing false and null.
            UpdateCallback callback = UpdateHelper.getInstance().getUpdateCallback();
            if (callback != null && versionEntity != null) {
                //判断版本是否已经更新
                callback.Update(!currentV.equals(versionEntity.getVersionNo()) ? true : false, versionEntity);
                //布尔值false置空
                UpdateHelper.getInstance().setUpdateCallback(false, null);
            }
        }
    }

    /**
     * 广播接收者
     */
    private class DownloadReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Type 1 carries progress. Type 0 and a missing type, which defaults to -1, both close
            // the dialog.
            int type = intent.getIntExtra("Key_Broadcast_Type", -1);
            if (type == 1) {
                if (!progressDialog.isShowing()) {
                    progressDialog.show();
                }
                // Total and count are divided by 1000 first. For example, total 4,500,000 and
                // count 1,200,000 give max 4500 and progress 1200, and any value under 1000
                // becomes 0.
                progressDialog.setMax(intent.getIntExtra("Key_Broadcast_Total", 0) / 1000);
                progressDialog.setProgress(intent.getIntExtra("Key_Broadcast_Count", 0) / 1000);
            }
            if (type == 0) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }
            if (type == -1) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }
        }
    }
}
