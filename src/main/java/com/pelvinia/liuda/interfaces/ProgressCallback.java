/*
 * Upload callback: integer progress, then success, or failure with a message.
 */
package com.pelvinia.liuda.interfaces;

/**
 * 上传进度回调
 */
public interface ProgressCallback {

    void onProgress(int progress);

    void onSucceed();

    void onFail(String msg);
}
