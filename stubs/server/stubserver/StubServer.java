// Stand-in for the app's backend (its real hosts cannot be reached): a small working HTTP server on
// 127.0.0.1 that answers the app's endpoint paths in the app's protocol, from an in-memory store.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Usage: {@code StubServer s = StubServer.start(); ... s.baseUrl() ... s.stop();}
 * <ul>
 * <li>Every answer is {@code {"success":1,"msg":"","data":...}}; a refusal has success 0 and a msg.</li>
 * <li>Endpoints that need a login answer HTTP 401 when the {@code token} header is missing or unknown.</li>
 * <li>The host is ignored: requests are dispatched on the path, case-insensitively.</li>
 * <li>SendCode prints "SMS to &lt;phone&gt;: &lt;code&gt;"; {@link #lastCode(String)} returns it.</li>
 * </ul>
 */
public class StubServer {
    /** One endpoint: returns the "data" of the answer (any Gson-serialisable value, or a JsonElement). */
    public interface Handler {
        Object handle(Req r);
    }

    private static final class Route {
        final boolean login;
        final Handler handler;

        Route(boolean login, Handler handler) {
            this.login = login;
            this.handler = handler;
        }
    }

    private final Store store;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private HttpServer http;
    private ExecutorService pool;
    private boolean log = Boolean.getBoolean("stub.log");

    private StubServer(Store store) {
        this.store = store;
        new CommonApi(this);
        new AwdApi(this);
        new TravelApi(this);
        new JianghuApi(this);
    }

    /** Starts a server on 127.0.0.1 and a free port, seeded from the data folder (see {@link Store#dataDir()}). */
    public static StubServer start() {
        return start(Store.dataDir());
    }

    public static StubServer start(Path dataDir) {
        StubServer s = new StubServer(Store.load(dataDir));
        try {
            s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot open the stub server port", e);
        }
        s.pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        s.http.setExecutor(s.pool);
        s.http.createContext("/", s::exchange);
        s.http.start();
        return s;
    }

    public static void main(String[] args) throws InterruptedException {
        StubServer s = start();
        s.log = true;
        System.out.println("Stub server listening on " + s.baseUrl() + " (data: " + Store.dataDir().toAbsolutePath() + ")");
        Thread.currentThread().join();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public Store store() {
        return store;
    }

    /** The last SMS code sent to this phone, or null. */
    public synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    /** For tests: logs in the phone's user directly (creating it when new) and returns a session token. */
    public String login(String phone) {
        synchronized (store) {
            return newSession(CommonApi.userForPhone(store, phone));
        }
    }

    /** For tests: the payment stand-ins answer unpaid, so a test marks an order paid here. */
    public boolean markPaid(String orderId) {
        synchronized (store) {
            return CommonApi.markPaid(store, orderId);
        }
    }

    /**
     * Publishes a new app version: the server makes the update file itself (a few KB of bytes, there is
     * no real package here), serves it under /files/ and offers it in the version check. Returns its URL.
     */
    public String releaseUpdate(String versionNo, String description, int isUpdate) {
        // The bytes only repeat the count 0 to 255 over 5000 bytes, so the file served under
        // /files/ is not an installable package: a test can check that the download arrives with
        // this length and content, but cannot install it as the real backend's update file would
        // allow.
        byte[] apk = new byte[5000];
        for (int i = 0; i < apk.length; i++) apk[i] = (byte) i;
        String url = saveFile("liuda-" + versionNo + ".apk", apk);
        synchronized (store) {
            store.config().add("version", Json.obj("versionNo", versionNo, "newVersionUrl", url, "isUpdate", isUpdate,
                    "platform", "2", "description", description));
        }
        return url;
    }

    // ---- used by the handlers ----

    void on(String path, boolean login, Handler h) {
        routes.put(path.toLowerCase(Locale.ROOT), new Route(login, h));
    }

    synchronized void saveCode(String phone, String code) {
        codes.put(phone, code);
        System.out.println("SMS to " + phone + ": " + code);
    }

    synchronized String newSession(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, Json.str(user, "id"));
        return token;
    }

    synchronized String userForToken(String token) {
        return token == null || token.isEmpty() ? null : sessions.get(token);
    }

    synchronized String saveFile(String name, byte[] bytes) {
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".jpg";
        String key = store.newId() + ext;
        files.put(key, bytes == null ? new byte[0] : bytes);
        return baseUrl() + "/files/" + key;
    }

    // ---- HTTP ----

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            if (path.startsWith("/files/")) {
                byte[] f;
                synchronized (this) {
                    f = files.get(path.substring(7));
                }
                send(ex, f == null ? 404 : 200, f == null ? new byte[0] : f, "application/octet-stream");
                return;
            }
            String key = path.toLowerCase(Locale.ROOT);
            while (key.endsWith("/") && key.length() > 1) key = key.substring(0, key.length() - 1);
            Route route = routes.get(key);
            byte[] raw = readAll(ex.getRequestBody());
            if (route == null) {
                reply(ex, 404, 0, "接口不存在: " + path, null);
                return;
            }
            JsonElement data;
            synchronized (store) {
                Req r = new Req(this, ex.getRequestMethod(), path, ex.getRequestURI().getRawQuery(),
                        ex.getRequestHeaders().getFirst("Content-Type"), raw, ex.getRequestHeaders().getFirst("token"));
                if (route.login) r.uid();
                data = Json.tree(route.handler.handle(r)).deepCopy(); // copied while the store is locked
            }
            reply(ex, 200, 1, "", data);
        } catch (Req.Unauthorized e) {
            reply(ex, 401, 0, "登陆已过期,请重新登录", null);
        } catch (Req.Refuse e) {
            reply(ex, 200, 0, e.getMessage(), null);
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply(ex, 500, 0, "服务器内部错误: " + e, null);
        }
    }

    private void reply(HttpExchange ex, int http, int success, String msg, Object data) throws IOException {
        JsonObject env = new JsonObject();
        env.addProperty("success", success);
        env.addProperty("msg", msg);
        env.add("data", data instanceof JsonElement ? (JsonElement) data : Json.tree(data));
        String text = env.toString();
        if (log) {
            String q = ex.getRequestURI().getRawQuery();
            System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI().getRawPath() + (q == null ? "" : "?" + q)
                    + " -> " + http + " " + (text.length() > 300 ? text.substring(0, 300) + "..." : text));
        }
        send(ex, http, text.getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    private static void send(HttpExchange ex, int code, byte[] body, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            if (body.length > 0) os.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream is = in) {
            return is.readAllBytes();
        }
    }
}
