/*
 * Starts navigation in an installed map app by building that app's URI string and launching it as
 * an activity, and checks whether a package is installed. Callers can check with isAppInstalled
 * first, since startActivity throws ActivityNotFoundException when nothing handles the URI.
 */
package com.pelvinia.liuda.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.pelvinia.liuda.LiuDaApplication;

public class MapNavigator {

    public static void navigateWithBaidu(Context context,String region,String lat,String lng,String name,String mode){

        // Arguments are appended unencoded, so a name containing '&' or '|' changes the query.
        StringBuffer stringBuffer = new StringBuffer("baidumap://map/direction?region=")
                .append(region)
                .append("&destination=latlng:")
                .append(lat).append(",").append(lng).append("|name:")
                .append(name)
                .append("&mode=").append(mode);
        Intent i1 = new Intent();
        i1.setData(Uri.parse(stringBuffer.toString()));
        context.startActivity(i1);
    }

    public static void navigateWithAmap(Context context,String sourceApplication,String poiName,String lat,String lon,String dev,String style){
        StringBuffer stringBuffer = new StringBuffer("androidamap://navi?sourceApplication=")
                .append(sourceApplication);
        // The poiname parameter is left out when poiName is null or empty; the other parameters
        // are always appended, even when null.
        if (!TextUtils.isEmpty(poiName)) {
            stringBuffer.append("&poiname=").append(poiName);
        }
        stringBuffer.append("&lat=").append(lat).append("&lon=")
                .append(lon).append("&dev=")
                .append(dev).append("&style=").append(style)
        ;
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(stringBuffer.toString()));
        // Limits the intent to that one package, so no other app can pick it up.
        intent.setPackage("com.autonavi.minimap");
        context.startActivity(intent);
    }

    /**
     * Asks the package manager whether an app with this package name is installed.
     */
    public static boolean isAppInstalled(String uri) {
        try {
            LiuDaApplication.getInstance().getPackageManager().getPackageInfo(uri, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
