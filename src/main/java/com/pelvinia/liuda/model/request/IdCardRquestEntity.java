/*
 * Holds an ID card number given at construction and renders it as "?IDcard=<number>"; with no
 * no-argument constructor, every instance starts from a passed value, which may be null.
 */
package com.pelvinia.liuda.model.request;

public class IdCardRquestEntity {
    private String IDcard;

    public IdCardRquestEntity(String IDcard) {
        this.IDcard = IDcard;
    }

    public String getIDcard() {
        return IDcard;
    }

    public void setIDcard(String IDcard) {
        this.IDcard = IDcard;
    }

    @Override
    public String toString() {

        return  "?IDcard=" + IDcard;
    }
}
