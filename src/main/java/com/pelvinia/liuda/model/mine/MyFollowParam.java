/*
 * Follow-list keyword filter; toString turns it into a query string, giving "?key=null" when key
 * is null.
 */
package com.pelvinia.liuda.model.mine;

/**
 * Follow list request, filtered by a keyword.
 */
public class MyFollowParam {
    public String key;

    @Override
    public String toString() {
        return "?key=" + key;
    }
}
