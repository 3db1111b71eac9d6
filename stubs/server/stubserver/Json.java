// Stand-in for the app's backend (its real hosts cannot be reached): small JSON helpers for the stub server.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

final class Json {
    static final Gson GSON = new Gson();

    private Json() {
    }

    /** A field as text: "" when absent or null; arrays and objects as JSON text. */
    static String str(JsonObject o, String field) {
        if (o == null) return "";
        JsonElement e = o.get(field);
        if (e == null || e.isJsonNull()) return "";
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double num(JsonObject o, String field) {
        try {
            String s = str(o, field);
            return s.isEmpty() ? 0 : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static int integer(JsonObject o, String field) {
        return (int) Math.round(num(o, field));
    }

    static boolean bool(JsonObject o, String field) {
        String s = str(o, field);
        return s.equals("true") || s.equals("1");
    }

    /** Builds an object from key/value pairs; values go through Gson. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) o.add((String) kv[i], tree(kv[i + 1]));
        return o;
    }

    static JsonElement tree(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object x : (Collection<?>) v) a.add(tree(x));
            return a;
        }
        return GSON.toJsonTree(v);
    }

    /** Deep copies of the objects, as an array. */
    static JsonArray arr(Collection<JsonObject> items) {
        JsonArray a = new JsonArray();
        for (JsonObject o : items) a.add(o.deepCopy());
        return a;
    }

    static JsonArray array(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static List<String> strings(JsonObject o, String field) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : array(o, field)) out.add(e.isJsonPrimitive() ? e.getAsString() : e.toString());
        return out;
    }

    static List<JsonObject> objects(JsonObject o, String field) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array(o, field)) if (e.isJsonObject()) out.add(e.getAsJsonObject());
        return out;
    }

    /** A copy holding only the named fields (those present). */
    static JsonObject pick(JsonObject o, String... fields) {
        JsonObject c = new JsonObject();
        for (String f : fields) if (o.has(f)) c.add(f, o.get(f).deepCopy());
        return countdown(c);
    }

    /** Turns a row's byTime deadline (yyyy-MM-dd) into the minutes left, as list rows show it. */
    static JsonObject countdown(JsonObject c) {
        if (c.has("byTime")) c.addProperty("byTime", String.valueOf(minutesUntil(str(c, "byTime"))));
        return c;
    }

    /** Minutes from now until the start of the given yyyy-MM-dd day, 0 once it has passed (list rows show it as a countdown). */
    static long minutesUntil(String day) {
        try {
            long until = java.time.LocalDate.parse(day).atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
            return Math.max(0, (until - System.currentTimeMillis()) / 60000);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** Copies the named fields of src (when present and not null) onto dst. */
    static void copy(JsonObject src, JsonObject dst, String... fields) {
        for (String f : fields) {
            JsonElement e = src.get(f);
            if (e != null && !e.isJsonNull()) dst.add(f, e.deepCopy());
        }
    }

    /** True when the keyword is blank or any of the fields contains it (case-insensitive). */
    static boolean matches(JsonObject o, String keyword, String... fields) {
        if (keyword == null || keyword.trim().isEmpty()) return true;
        String k = keyword.trim().toLowerCase();
        for (String f : fields) if (str(o, f).toLowerCase().contains(k)) return true;
        return false;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }
}
