package com.pelvinia.liuda.datacenter.model;

import io.realm.RealmObject;
import io.realm.g;

/**
 * Realm model holding two strings; the overridden b, c, j_ and d read and write the fields
 * directly.
 */
public class StringPair extends RealmObject implements g {

    /**
     * Reads through b(), so it always returns the same value as the first field.
     */
    public String getFirst() {
        return b();
    }

    /**
     * Writes through c(first), which assigns the first field.
     */
    public void setFirst(String first) {
        c(first);
    }

    public void setSecond(String second) {
        d(second);
    }

    @Override
    public String b() {
        return first;
    }

    @Override
    public void c(String first) {
        this.first = first;
    }

    @Override
    public String j_() {
        return second;
    }

    @Override
    public void d(String second) {
        this.second = second;
    }

    public String first;
    public String second;


}
