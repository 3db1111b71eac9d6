/*
 * Stateless singleton of view-sizing helpers. The methods that depend on measured layout post
 * their work to the view, so it runs after the current layout pass.
 */
package com.pelvinia.liuda.utils;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * 控件尺寸与状态调整
 */
public class ViewUtils {

    private static ViewUtils instance;

    private ViewUtils() {
    }

    public static ViewUtils getInstance() {
        if (instance == null) {
            instance = new ViewUtils();
        }
        return instance;
    }

    /**
     * 给每个 Tab 左右各留 paddingDp 的外边距，使指示线与文字同宽
     */
    public void adjustTabPadding(final TabLayout tabLayout, final float paddingDp) {
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                // Relies on the TabLayout's first child being the LinearLayout that holds the tab
                // views, and on each tab having LinearLayout.LayoutParams.
                LinearLayout strip = (LinearLayout) tabLayout.getChildAt(0);
                int margin = DisplayUtils.dp2px(paddingDp);
                for (int i = 0; i < strip.getChildCount(); i++) {
                    View tab = strip.getChildAt(i);
                    // Clearing the tab's own padding leaves only the margins; for example,
                    // paddingDp 16 at density 3 gives 48 px on each side.
                    tab.setPadding(0, 0, 0, 0);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tab.getLayoutParams();
                    params.leftMargin = margin;
                    params.rightMargin = margin;
                    tab.setLayoutParams(params);
                    tab.invalidate();
                }
            }
        });
    }

    /**
     * 输入框是否可编辑
     */
    public void setEditable(EditText editText, boolean editable) {
        editText.setFocusable(editable);
        editText.setFocusableInTouchMode(editable);
        editText.setCursorVisible(editable);
        if (!editable) {
            // Clearing focus when the field is locked stops it from remaining the input target
            // after it can no longer take focus.
            editText.clearFocus();
        }
    }

    /**
     * 网格中的正方形图片：边长 = (屏幕宽 - spacingDp) / columns
     */
    public void setSquareSize(ImageView imageView, int columns, int spacingDp) {
        // Example: a 1080 px screen, spacingDp 10 at density 3 and 3 columns give (1080 - 30) / 3
        // = 350 px. Columns must be non-zero, and the image must already have layout params.
        int size = (DisplayUtils.getScreenWidth() - DisplayUtils.dp2px(spacingDp)) / columns;
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.width = size;
        params.height = size;
        imageView.setLayoutParams(params);
    }

    /**
     * 按 宽:高 = width:height 的比例，由控件实际宽度算出高度
     */
    public void setViewSizeByRatio(final View view, final double width, final double height) {
        view.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams params = view.getLayoutParams();
                // Example: width 16, height 9 and a 1080 px wide view give 607.5, truncated to
                // 607. If the view still has width 0, the height becomes 0.
                params.height = (int) (view.getWidth() * height / width);
                view.setLayoutParams(params);
            }
        });
    }
}
