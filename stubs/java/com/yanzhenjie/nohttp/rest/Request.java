// Stand-in for the NoHttp library (com.yanzhenjie.nohttp.rest): the base request (url, method,
// headers, form/multipart parameters or a JSON body, cancel sign).
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.Binary;
import com.yanzhenjie.nohttp.RequestMethod;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class Request<T> {

    private final String url;
    private final RequestMethod method;
    final Map<String, String> headers = new LinkedHashMap<>();
    final List<Map.Entry<String, Object>> params = new ArrayList<>();
    String jsonBody;
    private Object cancelSign;
    private CacheMode cacheMode = CacheMode.ONLY_REQUEST_NETWORK;
    private volatile boolean canceled;

    public Request(String url, RequestMethod method) {
        this.url = url;
        this.method = method;
    }

    public String url() {
        return url;
    }

    public RequestMethod getMethod() {
        return method;
    }

    public Request<T> setCacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return this;
    }

    public CacheMode getCacheMode() {
        return cacheMode;
    }

    public Request<T> addHeader(String key, String value) {
        // Here this replaces any earlier value for the same key, just as setHeader does. The
        // library's addHeader keeps both values.
        headers.put(key, value);
        return this;
    }

    public Request<T> setHeader(String key, String value) {
        headers.put(key, value);
        return this;
    }

    public Request<T> setCancelSign(Object sign) {
        this.cancelSign = sign;
        return this;
    }

    public Object getCancelSign() {
        return cancelSign;
    }

    /**
     * Sends the given text as the body with Content-Type application/json (POST and PUT).
     */
    public Request<T> setDefineRequestBodyForJson(String jsonBody) {
        this.jsonBody = jsonBody;
        return this;
    }

    public Request<T> add(String key, String value) {
        params.add(new AbstractMap.SimpleEntry<String, Object>(key, value));
        return this;
    }

    public Request<T> add(String key, Binary binary) {
        params.add(new AbstractMap.SimpleEntry<String, Object>(key, binary));
        return this;
    }

    public void cancel() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }

    /**
     * Turns the answer's bytes into the result type.
     */
    public abstract T parseResponse(byte[] body, String charset);
}
