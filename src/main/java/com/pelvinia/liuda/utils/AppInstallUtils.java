/*
 * Reports whether a given third-party client is installed by asking the package manager for that
 * package's info. Each public check passes its package constant to isInstalled, which counts any
 * successful lookup as installed.
 */
package com.pelvinia.liuda.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 判断第三方客户端是否已安装（按包名查询）
 * isWeixinInstalled 与 isWechatInstalled 是同一个判断。
 */
public class AppInstallUtils {

    private static final String PKG_WECHAT = "com.tencent.mm";
    private static final String PKG_WEIBO = "com.sina.weibo";
    private static final String PKG_QQ = "com.tencent.mobileqq";

    public static boolean isWechatInstalled(Context context) {
        return isInstalled(context, PKG_WECHAT);
    }

    public static boolean isWeixinInstalled(Context context) {
        return isWechatInstalled(context);
    }

    public static boolean isWeiboInstalled(Context context) {
        return isInstalled(context, PKG_WEIBO);
    }

    public static boolean isQQInstalled(Context context) {
        return isInstalled(context, PKG_QQ);
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            // Flag 0 asks for no extra package details, because only the lookup's success matters.
            // NameNotFoundException means the package is absent or not visible to this app.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
