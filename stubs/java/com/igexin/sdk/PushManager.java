// Stand-in for the Getui push SDK's PushManager (not served on Maven Central). There is no push
// service here: binding and unbinding an alias do nothing and report that the request was not
// accepted (false).
package com.igexin.sdk;

import android.content.Context;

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
}
