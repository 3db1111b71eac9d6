/*
 * Carries one request and its result through the data layer. A Builder sets the URL, name, HTTP
 * method code, cache key and switch, and the payload. DataDispatcher and the request sender then
 * write the response type, status, json, success flag and cacheValue back onto the same object
 * before it reaches RequestCallback.requestDone. One instance thus serves as both the description
 * of the request and the holder of its result.
 */
package com.pelvinia.liuda.datacenter;

public class DataRepeater<T> {

    private String url;
    private int    requestMethod;
    private String name;

    // app请求方向，内部去赋值
    private RequestType  requestType;
    // 服务端响应方向，内部去赋值
    private ResponseType responseType;
    // 缓存key，可用于缓存其它
    private String       cacheKey;
    // 是否进行缓存开关
    private boolean      cacheEnabled;
    // 缓存过期时长
    private long         expireTime;

    // 返回data(或request请求参数)
    private T      data;
    // 服务端响应json串
    private String json;
    // 服务端响应的状态信息
    private StatusInfo status;
    /**
     * 是否取得数据（服务端成功响应或未过期的缓存）
     */
    private boolean    succeeded;
    // 独立缓存数据
    private String cacheValue;

    /**
     * requestType always starts as PullData and responseType as ServerData, and this class has no
     * setter for requestType; the other fields are copied from the builder's package-private
     * fields.
     */
    public DataRepeater(Builder builder) {
        this.url = builder.url;
        this.name = builder.name;
        this.requestMethod = builder.requestMethod;
        this.requestType = RequestType.PullData;
        this.responseType = ResponseType.ServerData;
        this.cacheKey = builder.cacheKey;
        this.cacheEnabled = builder.cacheEnabled;
        this.status = builder.status;
        this.succeeded = builder.succeeded;
        this.expireTime = builder.expireTime;
        // Unchecked cast from the raw builder: a payload of the wrong type is only noticed when
        // the value returned by getData is used as T.
        this.data = (T) builder.data;
        this.json = builder.json;
        this.cacheValue = builder.cacheValue;
    }

    public String getUrl() {
        return url;
    }

    public void setResponseType(ResponseType responseType) {
        this.responseType = responseType;
    }

    public void setStatus(StatusInfo status) {
        this.status = status;
    }

    /**
     * Cache hits in DataDispatcher put the stored entry's text here.
     */
    public void setJson(String json) {
        this.json = json;
    }

    /**
     * Set by DataDispatcher and RequestSender: true when served from an unexpired cache entry or
     * answered by the server with success 1, false when the network is unavailable or the request
     * failed.
     */
    public void setSucceeded(boolean succeeded) {
        this.succeeded = succeeded;
    }

    public String getName() {
        return name;
    }

    /**
     * cacheValue is separate from json: it is what DataDispatcher.saveAndNotify writes to
     * JsonCache under cacheKey, and only when it is non-empty.
     */
    public void setCacheValue(String cacheValue) {
        this.cacheValue = cacheValue;
    }

    public int getRequestMethod() {
        return requestMethod;
    }

    public T getData() {
        return data;
    }

    public RequestType getRequestType() {
        return requestType;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public boolean isCacheEnabled() {
        return cacheEnabled;
    }

    public StatusInfo getStatus() {
        return status;
    }

    public boolean isSucceeded() {
        return succeeded;
    }

    public String getJson() {
        return json;
    }

    public String getCacheValue() {
        return cacheValue;
    }


    // app请求方向：拉数据、推数据
    public static enum RequestType {
        PushData,
        PullData
    }

    // 服务端响应方向：服务端数据、缓存数据
    public static enum ResponseType {
        CacheData,
        ServerData
    }

    /**
     * Fields left unset keep Java defaults: requestMethod 0 (GET in DataDispatcher), cacheEnabled
     * false, expireTime 0, strings and data null.
     */
    public static class Builder<T> {
        String url;
        String name;
        int    requestMethod;
        String cacheKey;
        long   expireTime;
        T data;

        String     json;
        StatusInfo status;

        boolean succeeded;
        boolean cacheEnabled;
        String  cacheValue;


        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setCacheKey(String cacheKey) {
            this.cacheKey = cacheKey;
            return this;
        }

        public Builder setExpireTime(long expireTime) {
            this.expireTime = expireTime;
            return this;
        }

        public Builder setData(T data) {
            this.data = data;
            return this;
        }

        /**
         * DataDispatcher reads this as the HTTP method: 0 GET, 1 POST, 2 PUT, 3 DELETE; other
         * values send nothing.
         */
        public Builder setRequestMethod(int requestMethod) {
            this.requestMethod = requestMethod;
            return this;
        }

        /**
         * Takes a boxed Boolean that is unboxed on assignment, so passing null throws a
         * NullPointerException.
         */
        public Builder setCacheEnabled(Boolean cacheEnabled) {
            this.cacheEnabled = cacheEnabled;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        /**
         * Returns a raw DataRepeater; each call builds a new object from the builder's current
         * state, so one builder can produce several repeaters.
         */
        public DataRepeater build() {
            return new DataRepeater(this);
        }

    }
}
