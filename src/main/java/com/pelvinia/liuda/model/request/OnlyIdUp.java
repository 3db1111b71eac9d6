/*
 * Wraps a single ID, set by constructor or setter, and renders it in toString as "?Id=<id>".
 */
package com.pelvinia.liuda.model.request;

public class OnlyIdUp {
    private String Id;

    public OnlyIdUp() {
    }

    public OnlyIdUp(String id) {
        Id = id;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    @Override
    public String toString() {
        return "?Id=" + Id;
    }
}
