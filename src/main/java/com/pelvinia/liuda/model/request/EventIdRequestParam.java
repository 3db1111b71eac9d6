/*
 * Holds a public EventId and renders it as "?EventId=<id>" with no encoding.
 */
package com.pelvinia.liuda.model.request;

import java.io.Serializable;

public class EventIdRequestParam implements Serializable {
    public String EventId;//#：相关赛事的id

    @Override
    public String toString() {
        return  "?EventId=" + EventId;
    }
}
