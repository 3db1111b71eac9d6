/*
 * Keeps one static Toast, so each new message cancels the previous one instead of queuing behind
 * it.
 */
package com.pelvinia.liuda.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 吐司工具：同一时间只显示一条，新的提示替换旧的。
 * show / showOnce / showToast / showMessage 是同一个功能的几个调用名。
 */
public final class ToastUtils {

    private static Toast toast;

    private ToastUtils() {
    }

    public static void showOnce(Context context, String msg) {
        // A fragment's getActivity() is null once it is detached; there is nothing to show on then.
        if (context == null) {
            return;
        }
        if (toast != null) {
            toast.cancel();
        }
        // Using the application context keeps the static field from holding on to an Activity
        // after it is destroyed.
        toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void show(Context context, String msg) {
        showOnce(context, msg);
    }

    public static void showToast(Context context, String msg) {
        showOnce(context, msg);
    }

    public static void showMessage(Context context, String msg) {
        showOnce(context, msg);
    }
}
