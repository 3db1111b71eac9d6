/*
 * Sends GET, POST, DELETE and PUT requests described by a DataRepeater, which supplies the URL,
 * the body or query data, the cancel sign and the cache key. Each send method adds the stored
 * session token, queues the request with what value 0 and a ResponseHandler, and records the
 * request text in LiuDaApplication.requestLogs under the cache key. ResponseHandler checks the
 * HTTP status, then the body's success and msg fields, writes the outcome into the repeater
 * through updateRepeater and then calls DataDispatcher.saveAndNotify. A 401 in either path clears
 * the stored session keys. logResult completes and removes each log entry.
 */
package com.pelvinia.liuda.datacenter.request;

import android.util.Log;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelvinia.liuda.AppFlags;
import com.pelvinia.liuda.LiuDaApplication;
import com.pelvinia.liuda.datacenter.DataDispatcher;
import com.pelvinia.liuda.datacenter.DataRepeater;
import com.pelvinia.liuda.datacenter.RequestManager;
import com.pelvinia.liuda.datacenter.StatusInfo;
import com.pelvinia.liuda.datacenter.storage.PreferenceStore;
import com.pelvinia.liuda.model.SessionEntity;
import com.pelvinia.liuda.utils.GsonUtils;
import com.yanzhenjie.nohttp.Logger;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.CacheMode;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.StringRequest;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONObject;

/**
 * 用于发送get，post，put，delete类型的请求。
 */
public class RequestSender {
    /**
     * volatile lets the double-checked locking below publish a fully constructed instance to every
     * thread.
     */
    private static volatile RequestSender instance;

    /**
     * The outer check avoids locking once the instance exists; the inner check stops two threads
     * from each creating one.
     */
    public static RequestSender getInstance() {
        if (instance == null) {
            synchronized (RequestSender.class) {
                if (instance == null) {
                    instance = new RequestSender();
                }
            }
        }
        return instance;
    }

    /**
     * The query is formed by appending data.toString() directly to the URL, so the data must
     * supply its own separators; e.g. url "user/list" and data printing "?page=1" give
     * "user/list?page=1".
     */
    public void sendGet(DataRepeater repeater, DataDispatcher callback) {

        String url = repeater.getUrl();
        StringBuffer urlBuilder = new StringBuffer(url);
        if (repeater.getData() != null) {
            urlBuilder.append(repeater.getData().toString());
        }
        url = urlBuilder.toString();
        StringRequest request = new StringRequest(AppFlags.serverUrl(url), RequestMethod.GET);

        SessionEntity session = PreferenceStore.getInstance().getSession();
        String token = session != null ? session.getToken() : "";
        // With caching enabled a stored response is used when there is one, else the network is
        // asked; with caching disabled the stored response is read only after a network failure.
        if (repeater.isCacheEnabled()) {
            request.setCacheMode(CacheMode.NONE_CACHE_REQUEST_NETWORK);
        } else {
            request.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        }
        // The repeater's name becomes the cancel sign, so queued requests can be cancelled by that
        // name; a missing session sends an empty token.
        request.addHeader("token", token).setCancelSign(repeater.getName());
        RequestManager.getInstance().add(0, request, new ResponseHandler(repeater, callback));
        StringBuilder logBuilder = new StringBuilder();
        logBuilder.append("GET\n").append(repeater.getCacheKey()).append("\n").append("url:" + url);
        // The entry is keyed by cache key, so two requests in flight with the same key share one
        // slot and the later one overwrites the earlier text.
        LiuDaApplication.requestLogs.put(repeater.getCacheKey(), logBuilder.toString());

    }

    /**
     * The body is the repeater's data serialized to JSON by Gson and sent as the raw request body;
     * POST never reads the cache.
     */
    public void sendPost(DataRepeater repeater, DataDispatcher callback) {
        String url = repeater.getUrl();
        String bodyData = GsonUtils.toJson(repeater.getData());
        SessionEntity session = PreferenceStore.getInstance().getSession();
        String token = session != null ? session.getToken() : "";
        StringRequest request = new StringRequest(AppFlags.serverUrl(url), RequestMethod.POST);
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        request.addHeader("token", token).setDefineRequestBodyForJson(bodyData).setCancelSign(repeater.getName());
        RequestManager.getInstance().add(0, request, new ResponseHandler(repeater, callback));
        StringBuilder logBuilder = new StringBuilder();
        logBuilder.append("POST\n").append(repeater.getCacheKey()).append("\n").append("url:" + url).append("\nbody:" + bodyData);
        LiuDaApplication.requestLogs.put(repeater.getCacheKey(), logBuilder.toString());

    }

    /**
     * DELETE sends no body, so the repeater's data is not used.
     */
    public void sendDelete(DataRepeater repeater, DataDispatcher callback) {
        SessionEntity session = PreferenceStore.getInstance().getSession();
        String token = session != null ? session.getToken() : "";
        StringRequest request = new StringRequest(AppFlags.serverUrl(repeater.getUrl()), RequestMethod.DELETE);
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        request.addHeader("token", token).setCancelSign(repeater.getName());
        RequestManager.getInstance().add(0, request, new ResponseHandler(repeater, callback));
        StringBuilder logBuilder = new StringBuilder();
        logBuilder.append("DELETE\n").append(repeater.getCacheKey()).append("\n").append("url:" + repeater.getUrl());
        LiuDaApplication.requestLogs.put(repeater.getCacheKey(), logBuilder.toString());

    }

    /**
     * Same as sendPost apart from the PUT method: JSON body, network only, token header and a log
     * entry under the cache key.
     */
    public void sendPut(DataRepeater repeater, DataDispatcher callback) {
        SessionEntity session = PreferenceStore.getInstance().getSession();
        String bodyData = GsonUtils.toJson(repeater.getData());
        StringRequest request = new StringRequest(AppFlags.serverUrl(repeater.getUrl()), RequestMethod.PUT);
        String token = session != null ? session.getToken() : "";
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        request.addHeader("token", token).setDefineRequestBodyForJson(bodyData).setCancelSign(repeater.getName());
        RequestManager.getInstance().add(0, request, new ResponseHandler(repeater, callback));
        StringBuilder logBuilder = new StringBuilder();
        logBuilder.append("PUT\n").append(repeater.getCacheKey()).append("\n").append("url:" + repeater.getUrl()).append("\nbody:" + bodyData);
        LiuDaApplication.requestLogs.put(repeater.getCacheKey(), logBuilder.toString());
    }

    /**
     * 从jsonObject中获取相应数据data，解析失败时返回原字符串
     */
    private String parseData(String jsonObject) {
        // Returns the "data" member re-serialized, e.g. {"success":"1","data":{"id":5}} gives
        // {"id":5}, while a string value "abc" comes back with its quotes as "\"abc\"". With no
        // "data" key, get returns null, the NullPointerException is caught and the whole body is
        // returned.
        try {
            JsonParser parser = new JsonParser();
            JsonObject json = parser.parse(jsonObject).getAsJsonObject();
            return json.get("data").toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * 清除本地保存的Session
     */
    private void clearSession() {
        // Called on any 401; removes the three stored values tied to the login.
        PreferenceStore.getInstance().remove("SessionId");
        PreferenceStore.getInstance().remove("user_info");
        PreferenceStore.getInstance().remove("user_level");
    }

    /**
     * 提取json数据中的错误信息
     */
    private String extractMessage(String result) {
        // Reads "msg", not the "message" key the uploaders use; blank input or bad JSON gives "".
        String msg = "";
        if (StringUtils.isNotBlank(result)) {
            try {
                JSONObject json = new JSONObject(result);
                msg = json.getString("msg");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return msg;
    }


    /**
     * 从json数据中提取状态信息，这里的状态信息是指返回的响应的json中的success与msg
     */
    private StatusInfo parseStatusInfo(String result) {
        // {"success":"1","msg":"ok"} gives code 1 with "ok"; a blank body gives code -1. A missing
        // key (NullPointerException from get) or a non-numeric success value is caught and returns
        // null, which onSucceed turns into code -1.
        StatusInfo info = null;
        if (StringUtils.isNotBlank(result)) {
            try {
                JsonParser parser = new JsonParser();
                JsonObject json = parser.parse(result).getAsJsonObject();
                String msg = json.get("msg").getAsString();
                String success = json.get("success").getAsString();
                info = new StatusInfo(Integer.valueOf(success), msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            info = new StatusInfo(-1, "数据异常");
        }
        return info;
    }

    /**
     * Joins the stored request text with the outcome and body, logs it through the nohttp Logger
     * and removes the entry. A missing entry appends the text "null". Any exception is swallowed
     * so logging never stops the response handling.
     */
    private void logResult(boolean succeed, DataRepeater repeater, Response<String> response) {
        try {
            StringBuilder logBuiler = new StringBuilder();
            String log = LiuDaApplication.requestLogs.get(repeater.getCacheKey());
            if (succeed) {
                logBuiler.append(log).append("\n").append("onSucceed").append("\n").append(response.get().toString());
            } else {
                logBuiler.append(log).append("\n").append("onFailed").append("\n").append(response.get().toString());
            }
            Logger.e(logBuiler.toString());
            LiuDaApplication.requestLogs.remove(repeater.getCacheKey());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 处理http状态码，当http状态字码为200都不一定成功.
     * 通过{@link RequestSender#parseStatusInfo(String)}解析
     */
    private boolean handleStatusCode(int response) {
        // Only 200 passes. 401 also clears the session, and any other code (204, 500, etc.) fails
        // and is reported as a server error.
        boolean result;
        switch (response) {
            case 401:
                result = false;
                clearSession();
                break;
            case 200:
                result = true;
                break;
            default:
                result = false;
                break;
        }
        return result;
    }

    /**
     * 此类用于异步处理请求响应
     */
    public class ResponseHandler implements OnResponseListener<String> {

        /**
         * The repeater receives the outcome and the callback is notified with it; one handler is
         * created per request.
         */
        DataRepeater repeater;
        DataDispatcher callback;

        public ResponseHandler(DataRepeater repeater, DataDispatcher callback) {
            this.repeater = repeater;
            this.callback = callback;
        }

        @Override
        public void onStart(int what) {

        }

        @Override
        public void onSucceed(int what, Response<String> response) {
            Log.e("TAG", "---onSucceed---" + response.responseCode());
            // A 200 response is not enough on its own: the body's success field must also be 1.
            if (handleStatusCode(response.responseCode())) {
                StatusInfo info = parseStatusInfo(response.get().toString());
                // null means the body was not blank but could not be read as success and msg.
                if (info == null) {
                    info = new StatusInfo(-1, "数据异常");
                }
                if (info.getCode() == 1) {
                    logResult(true, repeater, response);
                    // Only the "data" part reaches the repeater, or the whole body if it has none.
                    String jsonData = parseData(response.get().toString());
                    updateRepeater(repeater, jsonData, true, info);

                } else {
                    logResult(false, repeater, response);
                    updateRepeater(repeater, null, false, info);
                }
            } else {
                logResult(false, repeater, response);
                // The status code becomes the StatusInfo code, e.g. 401 yields code 401 with the
                // re-login text and 500 yields code 500 with the server-error text.
                String message = response.responseCode() == 401 ? "登陆已过期,请重新登录" : "服务器内部错误";
                StatusInfo info = new StatusInfo(response.responseCode(), message);
                updateRepeater(repeater, null, false, info);
            }
            // Runs after every branch has updated the repeater, so the dispatcher always sees the
            // final status, success flag and data.
            callback.saveAndNotify(repeater);
        }

        @Override
        public void onFailed(int what, Response<String> response) {
            Log.e("TAG", "---onFailed---" + response.responseCode());
            StatusInfo info;
            // 401 clears the session. 405 reports the body's "msg" under code 500. Every other
            // failure, including one with no HTTP response, is reported as a connection failure
            // with code -3.
            switch (response.responseCode()) {
                case 401:
                    info = new StatusInfo(401, "请重新登录");
                    clearSession();
                    break;
                case 405:
                    String message = extractMessage(response.get().toString());
                    info = new StatusInfo(500, message);
                    break;
                default:
                    Log.e("网络请求", response.toString());
                    info = new StatusInfo(-3, "网络连接失败");
                    break;
            }
            updateRepeater(repeater, null, false, info);
            callback.saveAndNotify(repeater);
        }

        @Override
        public void onFinish(int what) {
            Log.e("TAG", "---onFinish---");
        }
    }

    /**
     * The third argument goes to setSucceeded. JSON and cache values are written only when it is
     * true, and the cache only when the repeater allows it.
     */
    private void updateRepeater(DataRepeater repeater, String result, boolean succeeded, StatusInfo info) {
        // The status is replaced on every call, but on failure the repeater keeps whatever JSON
        // and cache value it held before.
        repeater.setSucceeded(succeeded);
        repeater.setStatus(info);
        if (succeeded) {
            repeater.setJson(result);
            // The cached value is the extracted data string, not the full response body.
            if (repeater.isCacheEnabled()) {
                repeater.setCacheValue(result);
            }
        }
    }


}
