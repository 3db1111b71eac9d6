// Stand-in for a ShareSDK platform (social sign-in). There is no platform client or sign-in
// service here, so this behaves as the SDK does when the platform's client app is missing:
// showUser() reports onError to the listener (on the main thread), nobody is ever authorised
// (isAuthValid() is false) and the account store stays empty.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

public class Platform {

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public boolean isAuthValid() {
        return false;
    }

    public void removeAccount(boolean removeCookie) {
        db.token = null;
        db.userId = null;
        db.userName = null;
        db.userIcon = null;
    }

    public PlatformDb getDb() {
        return db;
    }

    /**
     * Asks for the user's profile (sign-in). Always answers onError: no client, no service.
     */
    public void showUser(String account) {
        final PlatformActionListener l = listener;
        if (l == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // 8: the "user info" action.
                l.onError(Platform.this, 8, new IllegalStateException(
                        "sign-in with " + name + " is not available (stand-in: no client app)"));
            }
        });
    }
}
