/*
 * Id-plus-type request whose toString always emits both query parameters.
 */
package com.pelvinia.liuda.model.request;

/**
 * Request carrying an id and, where the endpoint needs one, a type (0 when not given).
 */
public class RequestIdParamEntity {
    private String id;
    /**
     * Stays 0 unless the two-argument constructor or setType sets it.
     */
    private int type;

    public RequestIdParamEntity() {
    }

    public RequestIdParamEntity(String id) {
        this.id = id;
    }

    public RequestIdParamEntity(String id, int type) {
        this.id = id;
        this.type = type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // For example, new RequestIdParamEntity("a1") yields "?id=a1&type=0".
        return "?id=" + id + "&type=" + type;
    }
}
