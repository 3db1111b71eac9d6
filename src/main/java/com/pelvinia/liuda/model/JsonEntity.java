/*
 * Serializable cache record with a key, a JSON text and its creation time, all strings. The
 * constructor sets all three, and the setters can replace any of them later.
 */
package com.pelvinia.liuda.model;

import java.io.Serializable;

public class JsonEntity implements Serializable {


    private String cretaeTime; // 缓存创建时间


    private String json; // 缓存的数据

    private String key; // 缓存字段的key


    /**
     * The parameter order is key, json, cretaeTime, which differs from the field order; all three
     * are Strings, so swapped arguments still compile without warning.
     */
    public JsonEntity(String key, String json, String cretaeTime) {
        this.key = key;
        this.json = json;
        this.cretaeTime = cretaeTime;
    }

    public String getCretaeTime() {
        return this.cretaeTime;
    }

    public String getJson() {
        return this.json;
    }

    public String getKey() {
        return this.key;
    }

    public void setCretaeTime(String cretaeTime) {
        this.cretaeTime = cretaeTime;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public void setKey(String key) {
        this.key = key;
    }

}
