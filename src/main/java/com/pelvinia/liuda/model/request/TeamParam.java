/*
 * Serializable paging parameters, page size and page index, together with an event id and a group
 * code.
 */
package com.pelvinia.liuda.model.request;

import java.io.Serializable;

public class TeamParam implements Serializable {
    public int count;
    public int pindex;
    public String eventId;
    public String groupCode;
}
