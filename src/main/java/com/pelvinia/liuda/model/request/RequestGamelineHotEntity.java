/*
 * Holds a keyword with an int page index and page size, set by the three-argument constructor or
 * the setters; it overrides no toString, unlike the query-string classes beside it.
 */
package com.pelvinia.liuda.model.request;

public class RequestGamelineHotEntity {
    private String key;
    private int pindex;
    private int count;

    public RequestGamelineHotEntity() {
    }

    public RequestGamelineHotEntity(String key, int pindex, int count) {
        this.key = key;
        this.pindex = pindex;
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public String getKey() {
        return key;
    }

    public int getPindex() {
        return pindex;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setPindex(int pindex) {
        this.pindex = pindex;
    }
}
