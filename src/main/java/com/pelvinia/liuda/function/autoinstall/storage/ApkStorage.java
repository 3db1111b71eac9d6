/*
 * Prepares the external-storage location for the downloaded apk and records it in static fields.
 * prepare sets available, dir and apkFile, and callers should read them only after it returns.
 */
package com.pelvinia.liuda.function.autoinstall.storage;

import android.os.Environment;

import java.io.File;
import java.io.IOException;

/**
 * apk存储工具类
 */

public class ApkStorage {

    public static boolean available;
    public static File dir = null;
    public static File apkFile = null;

    /**
     * 准备存储 apk文件
     *
     * @param apkName apk的名字
     */
    public static void prepare(String apkName) {
        //判断内存卡是否存在
        String status = Environment.getExternalStorageState();
        // When storage isn't mounted, only available changes; dir and apkFile keep whatever an
        // earlier call set.
        if (Environment.MEDIA_MOUNTED.equals(status)) {
            available = true;
            //getExternalStorageDirectory 得到 /storage/emulated/0/
            //构建下载文件保存的路径  /storage/emulated/0/UpdateApp/ +apkName+.apk
            dir = new File(Environment.getExternalStorageDirectory() + "/UpdateApp/");
            // For apkName 2.0.1 the file is UpdateApp/2.0.1.apk under the external storage
            // directory.
            apkFile = new File(dir + "/" + apkName + ".apk");
            //如果没有本应用文件夹，则新建
            if (!dir.exists()) {
                dir.mkdirs();
            }
            //如果没有apk文件，则新建
            if (!apkFile.exists()) {
                // An existing file is kept as it is, not recreated. Only a failed create sets
                // available back to false.
                try {
                    apkFile.createNewFile();
                } catch (IOException e) {
                    available = false;
                    e.printStackTrace();
                }
            }
        } else {
            available = false;
        }
    }

}
