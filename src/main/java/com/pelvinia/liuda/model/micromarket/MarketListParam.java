/*
 * Builds the query string for a paged micro-market list request. Each constructor sets page index
 * and count, optionally with a user id or with a category code plus key. toString always emits
 * pindex and count and appends Code, userid and Key only when they are non-null and non-empty.
 */
package com.pelvinia.liuda.model.micromarket;

public class MarketListParam {

    /**
     * The capitalised name Code is also the query key that toString writes.
     */
    private String Code;
    private String key;
    private String userid;
    /**
     * Both ints default to 0, so the no-argument constructor yields "?pindex=0&count=0" until they
     * are set.
     */
    private int pindex;
    private int count;

    public MarketListParam() {
    }

    public MarketListParam(int pindex, int count) {
        this.pindex = pindex;
        this.count = count;
    }

    public MarketListParam(int pindex, int count, String userid) {
        this.pindex = pindex;
        this.count = count;
        this.userid = userid;
    }

    public MarketListParam(int pindex, int count, String code, String key) {
        this.pindex = pindex;
        this.count = count;
        Code = code;
        this.key = key;
    }

    public String getCode() {
        return Code;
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

    public String getUserid() {
        return userid;
    }

    public void setCode(String code) {
        Code = code;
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

    public void setUserid(String userid) {
        this.userid = userid;
    }

    @Override
    public String toString() {
        // Example: new MarketListParam(1, 10, "A", "") gives "?pindex=1&count=10&Code=A", since
        // the empty key is dropped; the key field is written under the name Key.
        return "?pindex=" + pindex + "&count=" + count
                + (Code == null || "".equals(Code) ? "" : ("&Code=" + Code))
                + (userid == null || "".equals(userid) ? "" : ("&userid=" + userid))
                + (key == null || "".equals(key) ? "" : ("&Key=" + key))
                ;
    }
}
