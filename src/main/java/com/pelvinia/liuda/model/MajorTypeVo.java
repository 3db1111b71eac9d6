/*
 * Carries one public type string, set by the constructor and still writable afterward.
 */
package com.pelvinia.liuda.model;

public class MajorTypeVo {

    public String type;

    public MajorTypeVo(String type) {
        this.type = type;
    }
}
