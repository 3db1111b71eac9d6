package com.pelvinia.liuda.datacenter.realm;

import io.realm.Realm;
import io.realm.RealmObject;

/**
 * Wraps one Realm and runs each write inside beginTransaction/commitTransaction; on any exception
 * it calls cancelTransaction instead.
 */
public class RealmWriter {
    private Realm realm;

    public RealmWriter(Realm realm) {
        this.realm = realm;
    }

    /**
     * Returns true only when all three Realm calls finish without throwing; any exception is
     * printed and the transaction is cancelled.
     */
    public boolean insert(RealmObject entity) {
        try {
            realm.beginTransaction();
            realm.copyToRealm(entity);
            realm.commitTransaction();
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
            realm.cancelTransaction();
        }
        return false;
    }

    /**
     * Same sequence as insert, but uses copyToRealmOrUpdate, which replaces the object with the
     * same primary key.
     */
    public boolean update(RealmObject entity) {
        try {
            realm.beginTransaction();
            realm.copyToRealmOrUpdate(entity);
            realm.commitTransaction();
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
            realm.cancelTransaction();
        }
        return false;
    }
}
