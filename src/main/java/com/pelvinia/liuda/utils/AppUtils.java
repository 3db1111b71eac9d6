/*
 * Lazily created, stateless singleton that reads this app's versionName from the package manager,
 * using LiuDaApplication.getContext().
 */
package com.pelvinia.liuda.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.pelvinia.liuda.LiuDaApplication;

/**
 * 应用信息
 */
public class AppUtils {

    private static AppUtils instance;

    private AppUtils() {
    }

    public static AppUtils getInstance() {
        if (instance == null) {
            instance = new AppUtils();
        }
        return instance;
    }

    /**
     * 当前版本名（清单中的 versionName）
     */
    public String getVersionName() {
        Context context = LiuDaApplication.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // If the lookup fails, callers get an empty string instead of null.
            return "";
        }
    }
}
