/*
 * Read-only Serializable point of a tour line day. type is an int code, and nothing here rejects
 * values outside 1 to 3.
 */
package com.pelvinia.liuda.model;

import java.io.Serializable;

/**
 * One point of a tour line day: a scenic spot, food or hotel (type 1 to 3).
 */
public class SchedulingDotEntity implements Serializable {
    private String id;
    private int type;
    private String title;

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }
}
