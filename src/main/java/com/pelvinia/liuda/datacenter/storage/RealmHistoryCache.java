/*
 * Keeps a short list of keys for each typeClass in Realm as StringPair records, capped at six when
 * every record is added through save. queryTypeClass lists the keys, save adds a new key after
 * making room, and delete removes one record. Each method opens and closes its own default Realm
 * instance.
 */
package com.pelvinia.liuda.datacenter.storage;

import com.pelvinia.liuda.datacenter.model.StringPair;
import com.pelvinia.liuda.datacenter.realm.RealmWriter;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class RealmHistoryCache {
    private volatile static RealmHistoryCache instance;

    /*
    * 获取实例
    */
    public static RealmHistoryCache getInstance() {
        if (instance == null) {
            synchronized (RealmHistoryCache.class) {
                if (instance == null) {
                    instance = new RealmHistoryCache();
                }
            }
        }

        return instance;
    }

    public List<String> queryTypeClass(String typeClass){
        // Each call opens and then closes a Realm instance, so all calls must run on a thread
        // where Realm may be used.
        Realm realm= Realm.getDefaultInstance();
        List<String> keys=new ArrayList<>();
        RealmResults<StringPair> stringPairs = realm.where(StringPair.class).equalTo("typeClass",typeClass).findAll();
        if (stringPairs!=null){
            for (StringPair stringPair : stringPairs) {
                // Keys are collected from each record's first element in Realm's result order,
                // which save uses to pick the record it drops.
                keys.add(stringPair.getFirst());
            }
        }
        realm.close();
        return keys;
    }

    public void save(String key,String typeClass){
        Realm realm = Realm.getDefaultInstance();
        // A key already stored under the same typeClass is left as it is, and nothing is written.
        StringPair one = realm.where(StringPair.class).equalTo("key", key).equalTo("typeClass", typeClass).findFirst();
        if (one == null) {
            //看有没有6条数据
            List<String> strings = queryTypeClass(typeClass);
            // Exactly six stored keys cause the first one listed to be removed, so 6 becomes 5 and
            // the insert brings the count back to 6.
            if (strings.size() == 6) {
                // delete opens its own Realm instance while this method's instance stays open.
                delete(strings.get(0), typeClass);
            }
            // 创建一个 RealmWriter 对 Realm 进行写入操作
            RealmWriter writer = new RealmWriter(realm);
            StringPair stringPair = new StringPair();
            stringPair.setFirst(key);
            stringPair.setSecond(typeClass);
            writer.insert(stringPair);
        }
        realm.close();
    }

    public void delete(String key,String typeClass){
        Realm realm = Realm.getDefaultInstance();
        StringPair stringPair = realm.where(StringPair.class).equalTo("key", key).equalTo("typeClass", typeClass).findFirst();
        // The removal runs in its own explicit transaction on this method's Realm instance.
        realm.beginTransaction();
        stringPair.deleteFromRealm();
        realm.commitTransaction();
        realm.close();
    }
}
