/*
 * Wraps an ID card number and renders it as "?IDcard=<number>"; the value is appended as is,
 * without URL encoding.
 */
package com.pelvinia.liuda.model.request;

public class ExploreFillingDataParam {
    /**
     IDcard	身份证号码	是
     */
    private String IDcard;

    public String getIDcard() {
        return IDcard;
    }

    public void setIDcard(String IDcard) {
        this.IDcard = IDcard;
    }

    @Override
    public String toString() {
        return "?IDcard=" + IDcard;
    }
}
