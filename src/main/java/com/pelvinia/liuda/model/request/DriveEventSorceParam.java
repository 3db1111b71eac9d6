/*
 * Serializable public fields for a paged score query on one event, filtered by group code and key.
 */
package com.pelvinia.liuda.model.request;

import java.io.Serializable;

public class DriveEventSorceParam implements Serializable {
    /**
     * EventId":"比赛的Id",
       "GroupCode":"分组的编码",
        "Key":"查询的关键字(车手号码/车手姓名/车队名称/车队编码)",
       "RaceType":"2:天,3:晚",
        "pindex":"当前页",
       "Count":"每页条数"
     */
    public String eventId;
    public String groupCode;
    public String key;
    /**
     * Boxed Integers, so raceType, pindex and count may stay null; the note lists 2 and 3 as race
     * types.
     */
    public Integer raceType;
    public Integer pindex;
    public Integer count;
}
