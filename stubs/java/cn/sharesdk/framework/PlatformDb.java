// Stand-in for ShareSDK's per-platform account store. The stand-in never signs anyone in, so every
// value stays null.
package cn.sharesdk.framework;

public class PlatformDb {
    String token;
    String userId;
    String userName;
    String userIcon;

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserIcon() {
        return userIcon;
    }
}
