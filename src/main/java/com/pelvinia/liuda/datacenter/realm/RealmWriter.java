package com.pelvinia.liuda.datacenter.realm;

import io.realm.Realm;
import io.realm.RealmObject;

/**
 * Wraps one Realm and runs each write as the call sequence b, write call, c; on any exception it
 * calls d instead.
 */
public class RealmWriter {
    private Realm realm;

    public RealmWriter(Realm realm) {
        this.realm = realm;
    }

    /**
     * Returns true only when all three Realm calls finish without throwing; any exception is
     * printed and d() is called.
     */
    public boolean insert(RealmObject entity) {
        try {
            realm.b();
            realm.c(entity);
            realm.c();
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
            realm.d();
        }
        return false;
    }

    /**
     * Same sequence as insert, but passes the entity to b(entity) instead of c(entity).
     */
    public boolean update(RealmObject entity) {
        try {
            realm.b();
            realm.b(entity);
            realm.c();
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
            realm.d();
        }
        return false;
    }
}
