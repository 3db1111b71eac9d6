/*
 * Holds one process-wide NoHttp request queue behind a lazily created singleton, and exposes
 * adding requests to it and cancelling them.
 */
package com.pelvinia.liuda.datacenter;

import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;

public class RequestManager {


    // 请求队列
    private RequestQueue requestQueue;

    private static volatile RequestManager instance;

    /*
     * 获取请求管理器实例
     */
    public static RequestManager getInstance() {
        // Double-checked locking; the volatile field keeps other threads from seeing a partly
        // built instance.
        if (instance == null) {
            synchronized (RequestManager.class) {
                if (instance == null) {
                    instance = new RequestManager();
                }
            }
        }

        return instance;
    }

    private RequestManager() {
        // The queue is created once, with 9 as its argument, and is shared by every caller.
        requestQueue = NoHttp.newRequestQueue(9);//统一管理所有请求
    }

    /*
     * 往任务列表中执行任务
     */
    public <T> void add(int what, final Request<T> request, OnResponseListener responseListener) {
        // Any exception while enqueuing is printed and not rethrown, so the caller cannot tell
        // from this method that adding failed.
        try {
            requestQueue.add(what, request, responseListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /*
     * 按标识取消任务
     */
    public void cancel(Object sign) {
        // Cancels the queued or running requests that were tagged with this sign; requests with
        // another sign are untouched.
        requestQueue.cancelBySign(sign); // 按照请求标识取消请求。
    }
}
