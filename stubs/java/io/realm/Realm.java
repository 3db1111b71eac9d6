// Stand-in for Realm (io.realm), whose native library cannot load on a JVM: a small in-memory
// replacement with only the members the app calls. Objects live in one process-wide store, per class,
// in insertion order; a cancelled transaction restores the store as it was when the transaction began.
package io.realm;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Realm {

    static final Map<Class<?>, List<RealmObject>> STORE = new LinkedHashMap<>();

    private static final Realm DEFAULT = new Realm();

    private Map<Class<?>, List<RealmObject>> snapshot;

    public static Realm getDefaultInstance() {
        return DEFAULT;
    }

    /** The store lives in memory for the whole process, so closing an instance releases nothing. */
    public void close() {
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(clazz);
    }

    /**
     * A second call replaces the snapshot instead of throwing as Realm does, and writes need no
     * open transaction here, whereas Realm throws IllegalStateException for both.
     */
    public void beginTransaction() {
        synchronized (STORE) {
            snapshot = new LinkedHashMap<>();
            for (Map.Entry<Class<?>, List<RealmObject>> entry : STORE.entrySet()) {
                snapshot.put(entry.getKey(), new ArrayList<>(entry.getValue()));
            }
        }
    }

    public void commitTransaction() {
        synchronized (STORE) {
            snapshot = null;
        }
    }

    public void cancelTransaction() {
        synchronized (STORE) {
            if (snapshot != null) {
                STORE.clear();
                STORE.putAll(snapshot);
                snapshot = null;
            }
        }
    }

    /**
     * Keeps the very object given and adds it even when its primary key is already stored; Realm
     * returns a managed copy and throws on a duplicate primary key.
     */
    public <E extends RealmObject> E copyToRealm(E object) {
        synchronized (STORE) {
            objectsOf(object.getClass()).add(object);
        }
        return object;
    }

    /**
     * Replaces the stored object with the same @PrimaryKey value, or adds it when there is none.
     */
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        synchronized (STORE) {
            List<RealmObject> objects = objectsOf(object.getClass());
            Field key = primaryKey(object.getClass());
            Object value = RealmQuery.valueOf(object, key);
            for (int i = 0; i < objects.size(); i++) {
                Object stored = RealmQuery.valueOf(objects.get(i), key);
                if (value == null ? stored == null : value.equals(stored)) {
                    objects.set(i, object);
                    return object;
                }
            }
            objects.add(object);
        }
        return object;
    }

    static List<RealmObject> objectsOf(Class<?> clazz) {
        List<RealmObject> objects = STORE.get(clazz);
        if (objects == null) {
            objects = new ArrayList<>();
            STORE.put(clazz, objects);
        }
        return objects;
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    field.setAccessible(true);
                    return field;
                }
            }
        }
        throw new IllegalArgumentException(clazz.getSimpleName() + " has no @PrimaryKey");
    }
}
