/*
 * Makes an activity's content draw under a transparent status bar and supplies the bar's height so
 * layouts can pad themselves back down. A typical sequence is applyStatusBar with
 * getStatusBarStyle's flags, then setStatusBarHeight with getStatusBarHeight's result.
 */
package com.pelvinia.liuda.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 沉浸式状态栏：内容延伸到透明状态栏下面
 * applyStatusBar 与 setStatusBarStyle 是同一个操作。
 */
public class StatusBarUtils {

    /**
     * 沉浸式状态栏所用的 systemUiVisibility 标志
     */
    public static int getStatusBarStyle(Activity activity) {
        return View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
    }

    public static void applyStatusBar(Activity activity, int style) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The translucent flag is cleared because while it is set the system draws its own
            // scrim and ignores the status bar colour.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(style);
            // setStatusBarColor only takes effect while FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On API 19 and 20 only the translucent flag is available, so the style argument goes
            // unused there; below API 19 nothing changes.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public static void setStatusBarStyle(Activity activity, int style) {
        applyStatusBar(activity, style);
    }

    /**
     * 系统状态栏高度（px）
     */
    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // The framework dimension is looked up by name. An id of 0 means it was not found, and 0
        // is returned.
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    /**
     * 给页面根布局加上状态栏高度的顶部内边距，使内容不被透明状态栏遮住
     */
    public static void setStatusBarHeight(Activity activity, int height) {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        View root = content.getChildAt(0);
        if (root != null) {
            // The top padding is replaced, not added to, so repeated calls do not stack. Nothing
            // happens before a content view is set.
            root.setPadding(root.getPaddingLeft(), height, root.getPaddingRight(), root.getPaddingBottom());
        }
    }
}
