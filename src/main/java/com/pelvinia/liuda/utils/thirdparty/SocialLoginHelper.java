/*
 * Starts a third-party login through ShareSDK for one of three platform codes and reports the
 * result through ShareCallback. authorize picks the platform from the code and registers a
 * listener. It clears a still-valid login, then calls showUser(null) to run the login. On
 * completion the listener hands the stored token and user fields to the callback.
 */
package com.pelvinia.liuda.utils.thirdparty;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.pelvinia.liuda.interfaces.ShareCallback;
import com.pelvinia.liuda.utils.ToastUtils;

import java.util.HashMap;

public class SocialLoginHelper {

    public static void authorize(Context context, int type, final ShareCallback callback) {
        String platformName = "";

        switch (type) {
            case 1111: // 微信
                platformName = Wechat.NAME;
                break;
            case 1112: // QQ
                platformName = QQ.NAME;
                break;
            case 1113: // 新浪微博
                platformName = SinaWeibo.NAME;
                break;
            // For any other type a toast is shown and no login is started.
            default:
                ToastUtils.showOnce(context, "还未开放");
                return;
        }

        Platform platform = ShareSDK.getPlatform(platformName);

        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // These fields are read from the platform's stored account data once login
                // completes. They are passed on as token, uid, name and icon, which is not the
                // order in which they are read here.
                String token = platform.getDb().getToken();
                String userName = platform.getDb().getUserName(); // 获取用户名字
                String uid = platform.getDb().getUserId(); // 获取用户账号
                String userIconUrl = platform.getDb().getUserIcon();

                if (callback != null) {
                    callback.onSuccess(token, uid, userName, userIconUrl);
                }
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                if (callback != null) {
                    String message = "caught error: " + throwable.getMessage();
                    // The callback receives a fixed message rather than the throwable text. The
                    // stack trace is printed whether or not a callback was given.
                    callback.onError("授权失败");
                }
                throwable.printStackTrace();
            }

            @Override
            public void onCancel(Platform platform, int i) {
                if (callback != null) {
                    callback.onCancel();
                }
            }
        });

        // 先退出登录再进行授权
        if (platform.isAuthValid()) {
            platform.removeAccount(true);
        }

        platform.showUser(null);
    }
}
