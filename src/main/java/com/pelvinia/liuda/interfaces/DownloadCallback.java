/*
 * Transfer callback: success with a URL, failure with a message, and progress in percent.
 */
package com.pelvinia.liuda.interfaces;

/**
 * 文件上传/下载回调
 */
public interface DownloadCallback {

    void onSucceed(String url);

    void onFail(String msg);

    void onProgress(int percent);
}
