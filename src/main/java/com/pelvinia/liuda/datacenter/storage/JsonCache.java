/*
 * Stores response JSON strings in Realm as triples of key, value and save time, and reads them
 * back as JsonEntity objects for DataDispatcher's cache path.
 */
package com.pelvinia.liuda.datacenter.storage;

import com.pelvinia.liuda.datacenter.model.StringTriple;
import com.pelvinia.liuda.datacenter.realm.RealmWriter;
import com.pelvinia.liuda.model.JsonEntity;
import com.pelvinia.liuda.utils.TimeUtils;

import io.realm.Realm;

public class JsonCache {

    private Realm     realm;
    /**
     * Lazy singleton without locking; the Realm opened in the constructor belongs to whichever
     * thread first calls getInstance, because Realm instances are confined to the thread that
     * opened them.
     */
    private static JsonCache instance;

    public JsonCache() {
        realm = Realm.getDefaultInstance();
    }

    public static JsonCache getInstance() {
        if (instance == null) {
            instance = new JsonCache();
        }

        return instance;
    }

    public JsonEntity getJsonEntity(String cacheKey) {
        StringTriple stringTriple = realm.where(StringTriple.class).equalTo("key", cacheKey).findFirst();
        if (stringTriple != null) {
            // The triple's second element is the JSON, and its third is the time string from save,
            // which DataDispatcher checks for expiry.
            return new JsonEntity(cacheKey, stringTriple.getSecond(), stringTriple.getThird());
        } else {
            return null;
        }
    }

    public void save(String cacheKey, String value) {
        StringTriple stringTriple = realm.where(StringTriple.class).equalTo("key", cacheKey).findFirst();

        // 创建一个 RealmWriter 对 Realm 进行写入操作
        RealmWriter writer = new RealmWriter(realm);
        String nowString = TimeUtils.getNowString();
        StringTriple    st        = new StringTriple(cacheKey, value, nowString);
        // Inserts for a new key and updates an existing one; either way the timestamp is reset, so
        // saving again restarts the expiry window.
        if (stringTriple == null) {
            writer.insert(st);
        } else {
            writer.update(st);
        }
    }
}
