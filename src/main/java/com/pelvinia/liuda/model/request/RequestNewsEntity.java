/*
 * Serializable request for a page of items of a given type, with the page size preset to 10.
 */
package com.pelvinia.liuda.model.request;

import java.io.Serializable;

public class RequestNewsEntity implements Serializable {
    private String type;
    private int pindex;
    /**
     * Set at declaration because the only constructor takes just type and pindex; setCount changes
     * it.
     */
    private int count = 10;

    public RequestNewsEntity(String type, int pindex) {
        this.type = type;
        this.pindex = pindex;
    }

    public int getCount() {
        return count;
    }

    public int getPindex() {
        return pindex;
    }

    public String getType() {
        return type;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setPindex(int pindex) {
        this.pindex = pindex;
    }

    public void setType(String type) {
        this.type = type;
    }
}
