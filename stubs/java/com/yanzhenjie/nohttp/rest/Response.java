// Stand-in for the NoHttp library (com.yanzhenjie.nohttp.rest): the result of one request.
package com.yanzhenjie.nohttp.rest;

public class Response<T> {

    private final Request<T> request;
    private final int responseCode;
    private final T result;
    private final Exception exception;

    Response(Request<T> request, int responseCode, T result, Exception exception) {
        this.request = request;
        this.responseCode = responseCode;
        this.result = result;
        this.exception = exception;
    }

    public Request<T> request() {
        return request;
    }

    /**
     * The HTTP status code, or -1 when no answer came (connection failure).
     */
    public int responseCode() {
        return responseCode;
    }

    public T get() {
        return result;
    }

    public Exception getException() {
        return exception;
    }

    public boolean isSucceed() {
        return exception == null;
    }

    @Override
    public String toString() {
        return request.getMethod() + " " + request.url() + " -> " + responseCode
                + (exception != null ? " " + exception : "") + (result != null ? "\n" + result : "");
    }
}
