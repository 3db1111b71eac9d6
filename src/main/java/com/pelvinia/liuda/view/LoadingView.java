/*
 * Holds one loading dialog for the whole app in a static field. showLoading builds and shows it
 * only when none exists and otherwise returns the existing one; dismissLoading dismisses it and
 * clears the field so the next showLoading builds a new one.
 */
package com.pelvinia.liuda.view;

import android.app.Activity;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.pelvinia.liuda.LiuDaApplication;
import com.pelvinia.liuda.R;

public class LoadingView {
    /**
     * Shared by every caller; non-null means a dialog has been built and not yet dismissed through
     * dismissLoading.
     */
    private static AlertDialog loadingDialog = null;

    public static void dismissLoading() {

        if (null != loadingDialog) {
            try {
                // Any exception from dismiss is printed and dropped, and the field is cleared
                // either way, so the next show starts fresh.
                loadingDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            loadingDialog = null;
        }
    }

    public static boolean isShow() {
        return loadingDialog != null && loadingDialog.isShowing();
    }

    public static AlertDialog showLoading(Activity activity) {
        try {
            // A dialog built earlier, even for another activity, is returned as is and is not
            // rebuilt.
            if (loadingDialog == null) {
                loadingDialog = new AlertDialog.Builder(activity, R.style.dialogTheme2).create();
                ProgressBar progressBar = null;
                View view = LayoutInflater.from(LiuDaApplication.getInstance().getApplicationContext()).inflate(R.layout.view_loading, null);
                progressBar = (ProgressBar) view.findViewById(R.id.loadingStateProgressBar);
                loadingDialog.setCanceledOnTouchOutside(false);
                // Only on API level 23 and above is the progress bar given the refresh_gear
                // drawable; on older versions the layout's own drawable stays.
                if (Build.VERSION.SDK_INT>22){
                    progressBar.setIndeterminateDrawable(activity.getApplication().getResources().getDrawable(R.drawable.refresh_gear));
                }
                loadingDialog.show();
                // The content is set on the window after show, so the inflated loading layout
                // replaces what the dialog set up when it was shown.
                loadingDialog.getWindow().setContentView(view);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null only if the builder itself threw.
        return loadingDialog;
    }
}
