// Stand-in for the ShareSDK platform class QQ: only its name, which is what the app passes to
// ShareSDK.getPlatform and OnekeyShare.setPlatform.
package cn.sharesdk.tencent.qq;

public class QQ {
    public static final String NAME = "QQ";
}
