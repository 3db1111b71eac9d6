package com.pelvinia.liuda.datacenter.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class StringTriple extends RealmObject {

    /**
     * No-argument constructor kept next to the three-string one.
     */
    public StringTriple() {

    }

    /**
     * The cache key (queried as "key", the primary key an update replaces on), the value and the
     * creation time.
     */
    public StringTriple(String first, String second, String third) {
        setFirst(first);
        this.second = second;
        this.third = third;
    }

    public void setFirst(String first) {
        this.key = first;
    }

    public String getSecond() {
        return second;
    }

    public String getThird() {
        return third;
    }

    @PrimaryKey
    private String key;
    private String second;
    private String third;

}
