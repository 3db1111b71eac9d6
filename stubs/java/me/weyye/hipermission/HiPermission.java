// Stand-in for HiPermission (me.weyye.hipermission, a device permission helper not served by Maven
// Central). No explanation dialog is shown: each permission is checked with
// ContextCompat.checkSelfPermission and reported as it stands (onGuarantee / onDeny); then onFinish()
// when all are granted, else the missing ones are requested from the system through
// ActivityCompat (when the context is an Activity) and onClose() is called.
package me.weyye.hipermission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class HiPermission {

    private static final int REQUEST_CODE_MUTI = 0xA2;

    private final Context mContext;
    private List<PermissionItem> mPermissionItems;

    private HiPermission(Context context) {
        this.mContext = context;
    }

    public static HiPermission create(Context context) {
        return new HiPermission(context);
    }

    /**
     * title, msg, filterColor, animStyle and style only return this; in HiPermission they set the
     * text and look of its request dialog.
     */
    public HiPermission title(String title) {
        return this;
    }

    public HiPermission msg(String msg) {
        return this;
    }

    public HiPermission permissions(List<PermissionItem> permissionItems) {
        this.mPermissionItems = permissionItems;
        return this;
    }

    public HiPermission filterColor(int color) {
        return this;
    }

    public HiPermission animStyle(int styleId) {
        return this;
    }

    public HiPermission style(int styleId) {
        return this;
    }

    public void checkMutiPermission(PermissionCallback callback) {
        List<String> missing = new ArrayList<>();
        if (mPermissionItems != null) {
            for (int i = 0; i < mPermissionItems.size(); i++) {
                String permission = mPermissionItems.get(i).permission;
                if (ContextCompat.checkSelfPermission(mContext, permission) == PackageManager.PERMISSION_GRANTED) {
                    callback.onGuarantee(permission, i);
                } else {
                    missing.add(permission);
                    callback.onDeny(permission, i);
                }
            }
        }
        if (missing.isEmpty()) {
            callback.onFinish();
            return;
        }
        if (mContext instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) mContext,
                    missing.toArray(new String[missing.size()]), REQUEST_CODE_MUTI);
        }
        // Called before the user answers the system request; HiPermission calls back only after
        // the answers.
        callback.onClose();
    }
}
