/*
 * Third-party sign-in outcome: token, user id, nickname and avatar, or an error, or a cancel.
 */
package com.pelvinia.liuda.interfaces;

/**
 * 第三方登录结果回调
 */
public interface ShareCallback {

    void onSuccess(String accessToken, String uId, String nickName, String avatarUrl);

    void onError(String msg);

    void onCancel();
}
