/*
 * Holds a page index and page size as ints and renders them as "?pindex=<n>&count=<n>".
 */
package com.pelvinia.liuda.model.request;

public class PagingRequestParam {
    private int pindex;
    private int count;

    /**
     * Leaves both values at 0, so toString gives "?pindex=0&count=0" until the setters run.
     */
    public PagingRequestParam() {
    }

    public PagingRequestParam(int pindex, int count) {
        this.pindex = pindex;
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public int getPindex() {
        return pindex;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setPindex(int pindex) {
        this.pindex = pindex;
    }

    @Override
    public String toString() {
        return  "?pindex=" + pindex + "&count=" + count;
    }
}
