/*
 * Starts WebActivity, passing the page title and URL as the "title" and "weburl" extras.
 */
package com.pelvinia.liuda.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.pelvinia.liuda.activity.WebActivity;

/**
 * 打开网页页面（WebActivity 读取 title 和 weburl）
 */
public class WebNavigator {

    public static void openWebPage(Context context, String title, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("weburl", url);
        if (!(context instanceof Activity)) {
            // A non-Activity context, such as the application context, has no task to join, so
            // startActivity needs FLAG_ACTIVITY_NEW_TASK there.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
