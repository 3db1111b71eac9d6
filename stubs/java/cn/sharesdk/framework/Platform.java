// Stand-in for a ShareSDK platform (social sign-in). There is no platform client or sign-in
// service here, so this behaves as the SDK does when the platform's client app is missing:
// showUser() reports onError to the listener (on the main thread), nobody is ever authorised
// (isAuthValid() is false) and the account store stays empty. Only a test may make it answer
// otherwise, through setTestUser (the user the client app would sign in).
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class Platform {

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;
    private static volatile String testUserId;
    private static volatile String testUserName;

    Platform(String name) {
        this.name = name;
    }

    /**
     * Test hook: later showUser calls sign this user in (onComplete); null restores onError.
     */
    public static void setTestUser(String userId, String userName) {
        testUserId = userId;
        testUserName = userName;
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
     * Asks for the user's profile (sign-in). Answers onError (no client, no service) unless a
     * test user is set.
     */
    public void showUser(String account) {
        final PlatformActionListener l = listener;
        if (l == null) {
            return;
        }
        final String userId = testUserId;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (userId != null) {
                    db.userId = userId;
                    db.userName = testUserName;
                    db.token = name + "-token-" + userId;
                    db.userIcon = "";
                    l.onComplete(Platform.this, 8, new HashMap<String, Object>());
                    return;
                }
                // 8: the "user info" action.
                l.onError(Platform.this, 8, new IllegalStateException(
                        "sign-in with " + name + " is not available (stand-in: no client app)"));
            }
        });
    }
}
