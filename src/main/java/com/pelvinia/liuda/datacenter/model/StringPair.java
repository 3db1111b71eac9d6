package com.pelvinia.liuda.datacenter.model;

import io.realm.RealmObject;

/**
 * Realm model holding two strings: a history key and the typeClass it belongs to (the field names
 * RealmHistoryCache queries on).
 */
public class StringPair extends RealmObject {

    public String getFirst() {
        return key;
    }

    public void setFirst(String first) {
        this.key = first;
    }

    public void setSecond(String second) {
        this.typeClass = second;
    }

    public String key;
    public String typeClass;


}
