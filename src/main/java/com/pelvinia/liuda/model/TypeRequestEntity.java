/*
 * Serves as a URL query suffix through toString.
 */
package com.pelvinia.liuda.model;

/**
 * Request carrying a message type.
 */
public class TypeRequestEntity {
    private String type;

    public TypeRequestEntity(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // For type "2" this gives "?type=2". A null type gives "?type=null", and the value is not
        // URL-encoded.
        return "?type=" + type;
    }
}
