/*
 * Holds the values from a WeChat authorization that go with a login request: openid, access token,
 * nickname and avatar URL. It can be filled through the four-argument constructor, or through the
 * no-argument constructor followed by the setters.
 */
package com.pelvinia.liuda.model.request;

/**
 * 描述：微信授权登录请求参数
 */
public class SsoLoginEntity {
    public SsoLoginEntity() {
    }

    /**
     * The arguments go in the order openid, accessToken, nickName, headUrl. All four are Strings,
     * so the compiler cannot catch a swapped pair.
     */
    public SsoLoginEntity(String openid, String accessToken, String nickName, String headUrl) {
        this.openid = openid;
        this.accessToken = accessToken;
        this.nickName = nickName;
        this.headUrl = headUrl;
    }

    private String openid; //微信授权id
    private String accessToken; // 微信授权accessToken
    private String nickName; // 微信昵称
    private String headUrl; // 微信头像


    public String getAccessToken() {
        return accessToken;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public String getOpenid() {
        return openid;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }
}
