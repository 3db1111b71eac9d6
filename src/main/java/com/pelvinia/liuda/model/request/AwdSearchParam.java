/*
 * Holds a search keyword and paging values as strings, set by the three-argument constructor or
 * the setters, and turns them in toString into a query string suffix.
 */
package com.pelvinia.liuda.model.request;

public class AwdSearchParam {
    /**
     * key (字符型) 查询关键字（不能为空）
     pindex (整型) 当前页
     count (整型) 每页条数
     */
    private String key;//#（不能为空）比如 ：?key=欧拉&pindex=2&count=5
    private String pindex;
    private String count;

    public AwdSearchParam() {
    }

    public AwdSearchParam(String key, String pindex, String count) {
        this.key = key;
        this.pindex = pindex;
        this.count = count;
    }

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
        // All three parameters are always written in this order without encoding or null checks,
        // so key "a", pindex null and count "5" give "?key=a&pindex=null&count=5".
        return  "?key=" + key + "&pindex=" + pindex + "&count=" + count;
    }
}
