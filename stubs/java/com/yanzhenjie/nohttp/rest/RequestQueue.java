// Stand-in for the NoHttp library (com.yanzhenjie.nohttp.rest): runs requests with HttpURLConnection on
// worker threads and delivers onStart, onSucceed (any HTTP answer, with its code and body) or onFailed
// (no answer: responseCode -1 and the exception), then onFinish on the main looper. A request whose
// cancel sign was cancelled delivers nothing more.
package com.yanzhenjie.nohttp.rest;

import android.os.Handler;
import android.os.Looper;

import com.yanzhenjie.nohttp.Binary;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class RequestQueue {

    private static final int TIMEOUT = 10 * 1000;

    private final ExecutorService executor;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Request<?>> active = new CopyOnWriteArrayList<>();

    public RequestQueue(int threadPoolSize) {
        executor = Executors.newFixedThreadPool(Math.max(1, threadPoolSize), new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, "NoHttp-worker");
                thread.setDaemon(true);
                return thread;
            }
        });
    }

    public <T> void add(final int what, final Request<T> request, final OnResponseListener<T> listener) {
        active.add(request);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                post(request, new Runnable() {
                    @Override
                    public void run() {
                        listener.onStart(what);
                    }
                });
                final Response<T> response = execute(request);
                post(request, new Runnable() {
                    @Override
                    public void run() {
                        if (response.getException() == null) {
                            listener.onSucceed(what, response);
                        } else {
                            listener.onFailed(what, response);
                        }
                        listener.onFinish(what);
                    }
                });
                // Leaves the queue after its answer is delivered, so it can be cancelled until then.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        active.remove(request);
                    }
                });
            }
        });
    }

    /**
     * Cancels every queued or running request carrying this sign.
     */
    public void cancelBySign(Object sign) {
        for (Request<?> request : active) {
            if (sign != null && sign.equals(request.getCancelSign())) {
                request.cancel();
            }
        }
    }

    private void post(final Request<?> request, final Runnable delivery) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!request.isCanceled()) {
                    delivery.run();
                }
            }
        });
    }

    private <T> Response<T> execute(Request<T> request) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(encodeUnsafe(request.url())).openConnection();
            conn.setRequestMethod(request.getMethod().name());
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            conn.setUseCaches(false);
            for (Map.Entry<String, String> header : request.headers.entrySet()) {
                conn.setRequestProperty(header.getKey(), header.getValue());
            }
            if (request.getMethod().allowRequestBody()) {
                writeBody(conn, request);
            }
            int code = conn.getResponseCode();
            InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
            byte[] body = in != null ? readAll(in) : new byte[0];
            T result = request.parseResponse(body, charsetOf(conn.getContentType()));
            return new Response<>(request, code, result, null);
        } catch (Exception e) {
            return new Response<>(request, -1, null, e);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Percent-encodes the characters an HTTP request line cannot carry (non-ASCII, spaces) as UTF-8,
     * as the platform's HTTP client does; the rest of the URL is sent as written.
     */
    private static String encodeUnsafe(String url) throws IOException {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < url.length(); i = url.offsetByCodePoints(i, 1)) {
            int c = url.codePointAt(i);
            if (c > 0x7e || c == ' ') {
                for (byte b : new String(Character.toChars(c)).getBytes("UTF-8")) {
                    out.append('%').append(String.format("%02X", b & 0xff));
                }
            } else {
                out.appendCodePoint(c);
            }
        }
        return out.toString();
    }

    private void writeBody(HttpURLConnection conn, Request<?> request) throws IOException {
        byte[] body;
        boolean multipart = false;
        for (Map.Entry<String, Object> param : request.params) {
            if (param.getValue() instanceof Binary) {
                multipart = true;
            }
        }
        conn.setDoOutput(true);
        if (request.jsonBody != null) {
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            body = request.jsonBody.getBytes("UTF-8");
        } else if (multipart) {
            String boundary = "----NoHttpBoundary" + UUID.randomUUID().toString().replace("-", "");
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (Map.Entry<String, Object> param : request.params) {
                out.write(("--" + boundary + "\r\n").getBytes("UTF-8"));
                if (param.getValue() instanceof Binary) {
                    Binary binary = (Binary) param.getValue();
                    out.write(("Content-Disposition: form-data; name=\"" + param.getKey() + "\"; filename=\""
                            + binary.getFileName() + "\"\r\nContent-Type: " + binary.getMimeType() + "\r\n\r\n")
                            .getBytes("UTF-8"));
                    binary.writeTo(out);
                } else {
                    out.write(("Content-Disposition: form-data; name=\"" + param.getKey() + "\"\r\n\r\n"
                            + param.getValue()).getBytes("UTF-8"));
                }
                out.write("\r\n".getBytes("UTF-8"));
            }
            out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
            body = out.toByteArray();
        } else {
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
            StringBuilder form = new StringBuilder();
            for (Map.Entry<String, Object> param : request.params) {
                if (form.length() > 0) {
                    form.append('&');
                }
                form.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
            }
            body = form.toString().getBytes("UTF-8");
        }
        conn.setFixedLengthStreamingMode(body.length);
        OutputStream os = conn.getOutputStream();
        try {
            os.write(body);
        } finally {
            os.close();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    private static String charsetOf(String contentType) {
        if (contentType != null) {
            for (String part : contentType.split(";")) {
                part = part.trim();
                if (part.toLowerCase().startsWith("charset=")) {
                    return part.substring("charset=".length()).replace("\"", "");
                }
            }
        }
        return "UTF-8";
    }
}
