// Stand-in for ShareSDK's entry point (the SDK is not served on Maven Central): hands out
// stand-in platforms by name.
package cn.sharesdk.framework;

public class ShareSDK {

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
