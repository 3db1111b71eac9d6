/*
 * Wraps one user id; toString renders it as a "?userId=" query, with "null" when no id was given.
 */
package com.pelvinia.liuda.model.request;

/**
 * Request carrying a single user id.
 */
public class OnlyUserId {
    private String userId;

    public OnlyUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "?userId=" + userId;
    }
}
