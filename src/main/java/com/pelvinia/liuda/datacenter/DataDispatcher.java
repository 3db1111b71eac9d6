/*
 * Routes a DataRepeater either to the local JSON cache or to RequestSender, and reports the
 * outcome through one RequestCallback. request picks the path: pull requests with caching enabled
 * try dispatchFromCache first, which either returns a fresh cached entry or falls through to
 * dispatch; every other request goes straight to dispatch. dispatch fails at once with status -3
 * when there is no network, and otherwise hands the repeater to RequestSender by HTTP method code.
 * saveAndNotify stores a repeater's cacheValue when allowed and then fires the callback.
 */
package com.pelvinia.liuda.datacenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.pelvinia.liuda.LiuDaApplication;
import com.pelvinia.liuda.datacenter.request.RequestSender;
import com.pelvinia.liuda.datacenter.storage.JsonCache;
import com.pelvinia.liuda.model.JsonEntity;
import com.pelvinia.liuda.utils.NetworkUtils;
import com.pelvinia.liuda.utils.TimeUtils;

public class DataDispatcher {


    private Context context;
    private RequestCallback callback;

    /**
     * callback may be null; notifyDone then drops every result without any error.
     */
    public DataDispatcher(Context context, RequestCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * 从服务端拉取数据
     *
     * @param repeater
     */
    private void dispatch(DataRepeater repeater) {
        // Marked ServerData before the network check, so a no-network failure also reports as a
        // server response, and a cache miss that falls back here has its earlier CacheData mark
        // replaced.
        repeater.setResponseType(DataRepeater.ResponseType.ServerData);
        if (!NetworkUtils.isNetworkAvailable(LiuDaApplication.getContext())) {
            Log.e("TAG","---网络异常---");
            repeater.setSucceeded(false);
            // Code -3 marks the local no-network case; succeeded false plus an immediate callback
            // means no request is sent.
            repeater.setStatus(new StatusInfo(-3, "网络异常,请稍后再试"));
            notifyDone(repeater);
            return;
        }

        // 按请求方式发送
        switch (repeater.getRequestMethod()) {
            // Case numbers match Builder.setRequestMethod; a value outside 0 to 3 leaves the
            // switch without any callback being fired.
            case 0:
                RequestSender.getInstance().sendGet(repeater, this);
                break;
            case 1:
                RequestSender.getInstance().sendPost(repeater, this);
                break;
            case 2:
                RequestSender.getInstance().sendPut(repeater, this);
                break;
            case 3:
                RequestSender.getInstance().sendDelete(repeater, this);
                break;
        }
    }

    private void dispatchFromCache(DataRepeater repeater) {
        repeater.setResponseType(DataRepeater.ResponseType.CacheData);
        JsonEntity jsonEntity = JsonCache.getInstance().getJsonEntity(repeater.getCacheKey());
        if (jsonEntity != null) {
            // Entries older than 2 * 60 * 60 * 1000 = 7,200,000 ms, which is two hours, count as
            // expired.
            boolean isExpired = TimeUtils.isExpired(jsonEntity.getCretaeTime(), 2 * 60 * 60 * 1000L);
            if (!isExpired) {
                // A fresh hit ends the request: succeeded is true, json is replaced by the stored
                // text, and no network call is made.
                repeater.setSucceeded(true);
                repeater.setJson(jsonEntity.getJson());
                notifyDone(repeater);
            } else {
                // An expired entry falls back to the server request; the stale
                // entry is not returned to the caller.
                dispatch(repeater);
            }
        } else {
            dispatch(repeater);
        }
    }

    private void notifyDone(DataRepeater repeater) {
        if (callback != null) {
            callback.requestDone(repeater);
        }
    }

    /**
     * 请求数据，开启缓存的拉取请求先读取缓存
     *
     * @param dataRepeater
     */
    public void request(DataRepeater dataRepeater) {
        // Only PullData repeaters can be served from cache; push requests always go to the server.
        if (dataRepeater.getRequestType() == DataRepeater.RequestType.PullData) {
            if (dataRepeater.isCacheEnabled()) {
                dispatchFromCache(dataRepeater);
            } else {
                dispatch(dataRepeater);
            }
        } else {
            dispatch(dataRepeater);
        }
    }

    /**
     * 保存json数据到缓存
     *
     * @param repeater
     */

    public void saveAndNotify(DataRepeater repeater) {
        // TextUtils.isEmpty treats null and an empty string alike, so nothing is written unless
        // cacheValue has text and caching is enabled; the callback fires either way.
        if (!TextUtils.isEmpty(repeater.getCacheValue()) && repeater.isCacheEnabled()) {
            JsonCache.getInstance().save(repeater.getCacheKey(), repeater.getCacheValue());
        }
        notifyDone(repeater);
    }
}
