// Stand-in for the NoHttp library (com.yanzhenjie.nohttp): upload progress callbacks.
package com.yanzhenjie.nohttp;

public interface OnUploadListener {

    void onStart(int what);

    void onCancel(int what);

    void onProgress(int what, int progress);

    void onFinish(int what);

    void onError(int what, Exception exception);
}
