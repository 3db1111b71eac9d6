/*
 * Downloads an apk in the background from the URL in the start intent. onStartCommand reads the
 * app name, URL and auto-install flag, clears the shared cancel flag and runs download on a new
 * thread. download writes the response body into the file ApkStorage prepares, broadcasting
 * progress after each chunk and polling UpdateHelper's cancel flag. The thread then broadcasts the
 * outcome, optionally opens the installer, and stops the service for this start id.
 */
package com.pelvinia.liuda.function.autoinstall.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.content.FileProvider;

import com.pelvinia.liuda.function.autoinstall.UpdateHelper;
import com.pelvinia.liuda.function.autoinstall.storage.ApkStorage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 新版本 apk 下载服务：下载到 ApkStorage 准备的文件，
 * 用广播（VersionChecker 的进度框监听）报告进度：Key_Broadcast_Type 1 进度、0 完成、-1 失败或取消。
 * Key_Auto_Install 为 true 时下载完成后打开安装界面。
 */
public class DownloadService extends Service {

    public static final String ACTION = "xyz.yhsj.update.service.DownloadService";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        // A null intent carries no extras, so this start is dropped.
        if (intent == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        final String appName = intent.getStringExtra("Key_App_Name");
        final String downUrl = intent.getStringExtra("Key_Down_Url");
        final boolean autoInstall = intent.getBooleanExtra("Key_Auto_Install", false);
        // Cleared before the thread starts, so a cancel left over from an earlier run cannot stop
        // this one at its first chunk.
        UpdateHelper.getInstance().setCancelDownload(false);
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean done = download(appName, downUrl);
                if (done) {
                    sendProgress(0, 0, 0);
                    if (autoInstall) {
                        install(ApkStorage.apkFile);
                    }
                } else {
                    sendProgress(-1, 0, 0);
                }
                // stopSelf(startId) stops the service only if this is the latest start; a newer
                // start keeps it running.
                stopSelf(startId);
            }
        }).start();
        // Not sticky: if the process dies mid-download, the service is not restarted.
        return START_NOT_STICKY;
    }

    private boolean download(String appName, String downUrl) {
        // prepare sets ApkStorage.available and apkFile; when storage is not available, download
        // returns false and a failure broadcast follows.
        ApkStorage.prepare(appName);
        if (!ApkStorage.available) {
            return false;
        }
        HttpURLConnection connection = null;
        InputStream in = null;
        FileOutputStream out = null;
        try {
            connection = (HttpURLConnection) new URL(downUrl).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            // Any status other than 200 counts as failure, so nothing is written.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            // This is -1 when the server sends no length, and it is passed on as total unchanged.
            // Example: reads of 8192, 8192 and 3616 bytes from a 20000-byte file broadcast counts
            // 8192, 16384 and 20000, each with total 20000.
            int total = connection.getContentLength();
            in = connection.getInputStream();
            out = new FileOutputStream(ApkStorage.apkFile);
            byte[] buffer = new byte[8192];
            int count = 0;
            int len;
            while ((len = in.read(buffer)) != -1) {
                // Checked after each read and before writing, so a cancel stops the download
                // within one chunk and deletes the partial file.
                if (UpdateHelper.getInstance().isCancelDownload()) {
                    out.close();
                    // Setting out to null keeps the finally block from closing the stream a second
                    // time.
                    out = null;
                    ApkStorage.apkFile.delete();
                    // Reset so that the next download starts uncancelled.
                    UpdateHelper.getInstance().setCancelDownload(false);
                    return false;
                }
                out.write(buffer, 0, len);
                count += len;
                sendProgress(1, total, count);
            }
            out.flush();
            // The finally block still runs after this return, closing both streams and
            // disconnecting.
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException ignored) {
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Sent after every chunk, so with full 8192-byte reads a 1 MB file sends about 128 progress
     * broadcasts.
     */
    private void sendProgress(int type, int total, int count) {
        Intent intent = new Intent(ACTION);
        intent.putExtra("Key_Broadcast_Type", type);
        intent.putExtra("Key_Broadcast_Total", total);
        intent.putExtra("Key_Broadcast_Count", count);
        sendBroadcast(intent);
    }

    private void install(File apkFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        // From Android N, passing a file URI to another app throws, so a content URI from the
        // FileProvider with authority package name plus ".provider" is used, and read permission
        // is granted with it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apkFile);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // An activity started from a Service needs NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
