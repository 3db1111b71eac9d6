// Stand-in for the app's backend (its real hosts cannot be reached): one request as the stub server sees it.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * The parameters of a request, looked up case-insensitively: the query string (GET, the app appends
 * model.toString()), form fields (url-encoded or multipart) and the JSON body (POST/PUT). The literal
 * text "null" (what toString() prints for an unset field) counts as absent.
 */
public final class Req {
    /** A refusal: answered with success 0 and this message. */
    public static class Refuse extends RuntimeException {
        public Refuse(String msg) {
            super(msg);
        }
    }

    /** Answered with HTTP 401. */
    public static class Unauthorized extends RuntimeException {
        public Unauthorized() {
            super("请先登录");
        }
    }

    public final String method;
    public final String path;
    public final String token;
    final Store store;
    final StubServer server;
    private final Map<String, String> params = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    private final JsonObject body;
    byte[] file;
    String fileName = "";
    private String userId;

    Req(StubServer server, String method, String path, String rawQuery, String contentType, byte[] raw, String token) {
        this.server = server;
        this.store = server.store();
        this.method = method;
        this.path = path;
        this.token = token == null ? "" : token.trim();
        this.userId = server.userForToken(this.token);
        parseForm(rawQuery);
        String ct = contentType == null ? "" : contentType.toLowerCase(Locale.ROOT);
        JsonObject b = null;
        if (ct.startsWith("multipart/")) {
            parseMultipart(raw, contentType);
        } else if (ct.contains("x-www-form-urlencoded")) {
            parseForm(new String(raw, StandardCharsets.ISO_8859_1));
        } else if (raw.length > 0) {
            try {
                JsonElement e = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
                if (e.isJsonObject()) b = e.getAsJsonObject();
            } catch (RuntimeException ignored) {
                parseForm(new String(raw, StandardCharsets.ISO_8859_1));
            }
        }
        body = b == null ? new JsonObject() : b;
    }

    /** The JSON body (an empty object when there was none, e.g. the literal "null"). */
    public JsonObject body() {
        return body;
    }

    /** A parameter as text, "" when absent. */
    public String s(String name) {
        String v = params.get(name);
        if (v == null) {
            for (Map.Entry<String, JsonElement> e : body.entrySet()) {
                if (e.getKey().equalsIgnoreCase(name) && !e.getValue().isJsonNull()) {
                    v = e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString();
                    break;
                }
            }
        }
        if (v == null || v.equals("null")) return "";
        return v.trim();
    }

    public boolean has(String name) {
        return !s(name).isEmpty();
    }

    public String s(String name, String def) {
        String v = s(name);
        return v.isEmpty() ? def : v;
    }

    /** The first non-empty of several names. */
    public String any(String... names) {
        for (String n : names) if (has(n)) return s(n);
        return "";
    }

    public int i(String name, int def) {
        try {
            String v = s(name);
            return v.isEmpty() ? def : (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public double d(String name) {
        try {
            return Double.parseDouble(s(name));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A JSON array member of the body, as strings (a single value gives a one-item list). */
    public List<String> list(String name) {
        List<String> out = new ArrayList<>();
        boolean array = false;
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            if (!e.getKey().equalsIgnoreCase(name)) continue;
            if (e.getValue().isJsonArray()) {
                array = true;
                for (JsonElement x : e.getValue().getAsJsonArray()) out.add(x.isJsonPrimitive() ? x.getAsString() : x.toString());
            } else if (!e.getValue().isJsonNull()) {
                out.add(e.getValue().getAsString());
            }
        }
        if (out.isEmpty() && !array && has(name)) for (String p : s(name).split("[,;]")) if (!p.isEmpty()) out.add(p);
        return out;
    }

    /** The id of the thing asked about: "id", else any parameter named like "...id". */
    public String id() {
        if (has("id")) return s("id");
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (e.getKey().toLowerCase().endsWith("id") && !e.getValue().isEmpty() && !e.getValue().equals("null")) return e.getValue();
        }
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            if (e.getKey().toLowerCase().endsWith("id") && e.getValue().isJsonPrimitive()) return e.getValue().getAsString();
        }
        return "";
    }

    /** The logged-in user's id, or null. */
    public String uidOrNull() {
        return userId;
    }

    /** The logged-in user's id; HTTP 401 when there is none. */
    public String uid() {
        if (userId == null) throw new Unauthorized();
        return userId;
    }

    public JsonObject user() {
        return store.find("users", uid());
    }

    /** The page of a list the request asks for: pindex (0 and 1 both mean the first page) and count/pcount. */
    public <T> List<T> page(List<T> all) {
        int count = i("count", i("pcount", i("pageSize", 10)));
        if (count <= 0) count = 10;
        int p = Math.max(1, i("pindex", i("page", i("pageIndex", 1))));
        int from = (p - 1) * count;
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + count)));
    }

    // ---- parsing ----

    private void parseForm(String s) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
            params.put(k, v);
        }
    }

    /**
     * Percent-decodes as UTF-8. The app does not encode its queries, so raw UTF-8 bytes may arrive; the
     * HTTP server reads them as Latin-1 characters, which go back into bytes here.
     */
    static String decode(String s) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '%' && isHex(s, i + 1)) {
                out.write(Integer.parseInt(s.substring(i + 1, i + 3), 16));
                i += 2;
            } else if (c == '+') {
                out.write(' ');
            } else if (c < 256) {
                out.write(c);
            } else {
                byte[] b = String.valueOf(c).getBytes(StandardCharsets.UTF_8);
                out.write(b, 0, b.length);
            }
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static boolean isHex(String s, int at) {
        return at + 1 < s.length() && Character.digit(s.charAt(at), 16) >= 0 && Character.digit(s.charAt(at + 1), 16) >= 0;
    }

    /** Reads the fields and the first file part of a multipart/form-data body. */
    private void parseMultipart(byte[] raw, String contentType) {
        int bi = contentType.toLowerCase(Locale.ROOT).indexOf("boundary=");
        if (bi < 0) return;
        String boundary = contentType.substring(bi + 9).replace("\"", "").split(";")[0].trim();
        String text = new String(raw, StandardCharsets.ISO_8859_1);
        String delim = "--" + boundary;
        int pos = text.indexOf(delim);
        while (pos >= 0) {
            int start = pos + delim.length();
            if (text.startsWith("--", start)) break;
            int headEnd = text.indexOf("\r\n\r\n", start);
            if (headEnd < 0) break;
            int next = text.indexOf("\r\n" + delim, headEnd);
            if (next < 0) next = text.length();
            String head = text.substring(start, headEnd);
            String name = attr(head, "name");
            String fname = attr(head, "filename");
            if (fname != null) {
                if (file == null) {
                    file = text.substring(headEnd + 4, next).getBytes(StandardCharsets.ISO_8859_1);
                    fileName = fname;
                }
            } else if (name != null) {
                params.put(name, new String(text.substring(headEnd + 4, next).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
            pos = text.indexOf(delim, next);
        }
    }

    private static String attr(String head, String name) {
        String key = " " + name + "=\"";
        int i = head.indexOf(key);
        if (i < 0) i = head.indexOf(";" + name + "=\"");
        if (i < 0) return null;
        int s = head.indexOf('"', i) + 1;
        int e = head.indexOf('"', s);
        return e < 0 ? null : head.substring(s, e);
    }
}
