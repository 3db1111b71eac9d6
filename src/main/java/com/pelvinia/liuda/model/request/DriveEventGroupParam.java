/*
 * Serializable public fields for an event query by group code, event ID, people group and key.
 */
package com.pelvinia.liuda.model.request;

import java.io.Serializable;

public class DriveEventGroupParam implements Serializable {
    public String groupCode;//":"分组的编码",
    public String eventId;//": "比赛的Id",
    public int peopleGroup;
    public String key;
}
