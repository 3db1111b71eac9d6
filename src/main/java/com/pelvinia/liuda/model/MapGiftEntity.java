/*
 * Read-only gift record. value is a double for all three types, so a coin count of 5 arrives as
 * 5.0 and needs converting before it is shown as a whole number.
 */
package com.pelvinia.liuda.model;

/**
 * A gift found on the collection map: type 0 growth value, 1 LiuDa coins, 2 red packet, and its
 * value.
 */
public class MapGiftEntity {
    private String id;
    private int type;
    private double value;

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public double getValue() {
        return value;
    }
}
