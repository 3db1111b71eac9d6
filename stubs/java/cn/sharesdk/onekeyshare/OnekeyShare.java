// Stand-in for ShareSDK's one-key share sheet. There is no share service or client app here, so
// show() shares nothing and reports onError to the callback (on the main thread), as the SDK does
// when the target platform's client app is missing. Only a test may make it answer otherwise,
// through setTestAnswer (the platform's answer: completed or cancelled). The setters only keep
// the values.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

public class OnekeyShare {

    private PlatformActionListener callback;
    private String platform;
    private String title;
    private String titleUrl;
    private String text;
    private String imageUrl;
    private String url;
    private static volatile Boolean testCompleted;

    /**
     * Test hook: later shares answer onComplete (true) or onCancel (false); null restores onError.
     */
    public static void setTestAnswer(Boolean completed) {
        testCompleted = completed;
    }

    /**
     * This does nothing in this stub. In ShareSDK it makes authorization skip the client app's
     * single sign-on and use the web authorization page instead.
     */
    public void disableSSOWhenAuthorize() {
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void show(Context context) {
        final PlatformActionListener l = callback;
        if (l == null) {
            return;
        }
        final Platform target = ShareSDK.getPlatform(platform);
        final Boolean completed = testCompleted;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (completed != null) {
                    if (completed) {
                        l.onComplete(target, 9, new HashMap<String, Object>());
                    } else {
                        l.onCancel(target, 9);
                    }
                    return;
                }
                // 9: the "share" action.
                l.onError(target, 9, new IllegalStateException(
                        "sharing to " + platform + " is not available (stand-in: no client app)"));
            }
        });
    }
}
