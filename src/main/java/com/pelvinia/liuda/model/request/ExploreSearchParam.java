/*
 * Holds a keyword and paging values as strings, set through setters, and turns them into a query
 * string suffix.
 */
package com.pelvinia.liuda.model.request;

public class ExploreSearchParam {
    /**
     * pindex (整型) 当前页
     count (整型) 每页条数
     */
    private String key;
    private String pindex;
    private String count;


    public String getCount() {
        return count;
    }

    public String getKey() {
        return key;
    }

    public String getPindex() {
        return pindex;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setPindex(String pindex) {
        this.pindex = pindex;
    }

    @Override
    public String toString() {
        // Always writes all three parameters, even when null, so key null, pindex "1" and count
        // "10" give "?key=null&pindex=1&count=10".
        return "?key=" + key + "&pindex=" + pindex + "&count=" + count;
    }
}
