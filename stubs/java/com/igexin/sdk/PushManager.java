// Stand-in for the Getui push SDK's PushManager (not served on Maven Central). There is no push
// service here: binding and unbinding an alias do nothing and report that the request was not
// accepted (false). deliverMessage does what tapping a delivered notification does: it opens the
// app's launcher screen with the message as the "data" extra.
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public boolean bindAlias(Context context, String alias) {
        return false;
    }

    public boolean unBindAlias(Context context, String alias, boolean isSeft) {
        return false;
    }

    public void deliverMessage(Context context, Serializable message) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        launch.putExtra("data", message);
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(launch);
    }
}
