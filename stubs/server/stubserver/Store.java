// Stand-in for the app's backend (its real hosts cannot be reached): the stub server's in-memory store.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Named collections of JSON objects, seeded from data/*.json (each file is one collection, an array of
 * objects; config.json is one object). Every object has a string "id". Collections that no file
 * seeds (sessions' likes, drafts, uploads...) start empty and are created on first write.
 * All methods are synchronized; the server also handles one request at a time against the store.
 */
public class Store {
    private final Map<String, List<JsonObject>> collections = new LinkedHashMap<>();
    private JsonObject config = new JsonObject();
    private long nextId = 10000;

    /** Finds the data folder: ./stubs/server/data, or the system property stub.data. */
    public static Path dataDir() {
        String prop = System.getProperty("stub.data");
        if (prop != null && !prop.isEmpty()) return Paths.get(prop);
        for (String p : new String[]{"stubs/server/data", "server/data", "data", "../stubs/server/data"}) {
            Path d = Paths.get(p);
            if (Files.isDirectory(d) && Files.exists(d.resolve("config.json"))) return d;
        }
        throw new IllegalStateException("stub data folder not found: run from the repository root or set -Dstub.data=<dir>");
    }

    public static Store load(Path dir) {
        Store s = new Store();
        try (DirectoryStream<Path> files = Files.newDirectoryStream(dir, "*.json")) {
            for (Path f : files) {
                String name = f.getFileName().toString().replace(".json", "");
                JsonElement e = JsonParser.parseString(new String(Files.readAllBytes(f), StandardCharsets.UTF_8));
                if (name.equals("config")) {
                    s.config = e.getAsJsonObject();
                } else {
                    List<JsonObject> list = new ArrayList<>();
                    for (JsonElement x : e.getAsJsonArray()) list.add(x.getAsJsonObject());
                    s.collections.put(name, list);
                }
            }
        } catch (IOException ex) {
            throw new IllegalStateException("cannot read stub data in " + dir, ex);
        }
        return s;
    }

    public synchronized JsonObject config() {
        return config;
    }

    /** The live list of a collection (created empty when unknown). */
    public synchronized List<JsonObject> list(String collection) {
        return collections.computeIfAbsent(collection, k -> new ArrayList<>());
    }

    public synchronized List<String> collectionNames() {
        return new ArrayList<>(collections.keySet());
    }

    public synchronized JsonObject find(String collection, String id) {
        return findBy(collection, "id", id);
    }

    public synchronized JsonObject findBy(String collection, String field, String value) {
        if (value == null) return null;
        for (JsonObject o : list(collection)) {
            if (value.equals(Json.str(o, field))) return o;
        }
        return null;
    }

    public synchronized List<JsonObject> where(String collection, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list(collection)) if (p.test(o)) out.add(o);
        return out;
    }

    public synchronized List<JsonObject> where(String collection, String field, String value) {
        return where(collection, o -> value != null && value.equals(Json.str(o, field)));
    }

    public synchronized String newId() {
        return String.valueOf(nextId++);
    }

    /** Adds the object, giving it a new id when it has none; returns it. */
    public synchronized JsonObject insert(String collection, JsonObject o) {
        if (Json.str(o, "id").isEmpty()) o.addProperty("id", newId());
        list(collection).add(o);
        return o;
    }

    public synchronized boolean remove(String collection, String id) {
        return list(collection).removeIf(o -> id != null && id.equals(Json.str(o, "id")));
    }

    public synchronized int removeWhere(String collection, Predicate<JsonObject> p) {
        List<JsonObject> l = list(collection);
        int n = l.size();
        l.removeIf(p);
        return n - l.size();
    }

    /** A JSON array copy of a collection, handy for tests and debugging. */
    public synchronized JsonArray dump(String collection) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list(collection)) a.add(o.deepCopy());
        return a;
    }
}
