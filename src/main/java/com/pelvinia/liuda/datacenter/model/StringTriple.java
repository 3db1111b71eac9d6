package com.pelvinia.liuda.datacenter.model;

import io.realm.RealmObject;
import io.realm.i;

public class StringTriple extends RealmObject implements i {

    /**
     * No-argument constructor kept next to the three-string one.
     */
    public StringTriple() {

    }

    /**
     * Arguments go to their fields through setFirst, b and c: b sets second and c(String) sets
     * third.
     */
    public StringTriple(String first, String second, String third) {
        setFirst(first);
        b(second);
        c(third);
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public String getSecond() {
        return d();
    }

    /**
     * Reads through e(), which returns the third field.
     */
    public String getThird() {
        return e();
    }

    @Override
    public String c() {
        return first;
    }

    @Override
    public String e() {
        return third;
    }

    @Override
    public String d() {
        return second;
    }

    /**
     * This overload takes the third value; c() with no arguments returns first instead.
     */
    @Override
    public void c(String third) {
        this.third = third;
    }

    @Override
    public void b(String second) {
        this.second = second;
    }

    private String first;
    private String second;
    private String third;

}
