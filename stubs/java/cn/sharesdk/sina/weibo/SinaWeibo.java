// Stand-in for the ShareSDK platform class SinaWeibo: only its name, which is what the app passes to
// ShareSDK.getPlatform and OnekeyShare.setPlatform.
package cn.sharesdk.sina.weibo;

public class SinaWeibo {
    public static final String NAME = "SinaWeibo";
}
