// Stand-in for the ShareSDK sign-in/share callback interface (the SDK is not served on Maven
// Central). Only the members the app calls.
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {

    void onComplete(Platform platform, int action, HashMap<String, Object> res);

    void onError(Platform platform, int action, Throwable t);

    void onCancel(Platform platform, int action);
}
