/*
 * Serializable holder for one competition item, made up mostly of public string fields, with int
 * status and type fields and two nested lists. Only ten fields (byTime, eventTimeRange,
 * firstPhoto, id, place, status, statusName, subTitle, title, type) also have a getter and setter.
 * All other fields are reached only by direct access. Because the fields are public, setter writes
 * and direct writes touch the same storage.
 */
package com.pelvinia.liuda.model;

import java.io.Serializable;
import java.util.ArrayList;

public class CompetitionItemVo implements Serializable{

    /**
     * activitieStatus and status are two separate int fields, each with its own name string; the
     * class keeps no link between them.
     */
    public int activitieStatus;
    public String activitieStatusName;
    public String id;
    public int type;

    public String title;
    public String byTime;
    public String firstPhoto;
    public String subTitle;
    public String place;
    public String gpsx;
    public String gpsy;
    public int status;
    public String statusName;
    public String eventTimeRange;

    /**
     * Null until assigned. Serializing this object also serializes every CompetitionAboutVo in the
     * list.
     */
    public ArrayList<CompetitionAboutVo> relateds;

    public String eventInstructions;
    public String eventDetail;
    public String registRangeTime;
    public String rangeTime;
    public String costDetail;
    public String bonusSet;
    public String costs;
    public String shareType;
    public String advisoryPhone;
    /**
     * Public with no accessor, so it is set and read only by direct field access under exactly
     * this name.
     */
    public String sT_LD_BASICINFO_ID;
    /**
     * Null until assigned; CompetitionGroupVo is Serializable, so the list's entries serialize
     * along with this object.
     */
    public ArrayList<CompetitionGroupVo> groups;
    public String groupName;

    /**
     * Each accessor only returns or stores its field. Reading the public field directly gives the
     * same value.
     */
    public String getByTime() {
        return byTime;
    }

    public String getEventTimeRange() {
        return eventTimeRange;
    }

    public String getFirstPhoto() {
        return firstPhoto;
    }

    public String getId() {
        return id;
    }

    public String getPlace() {
        return place;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setByTime(String byTime) {
        this.byTime = byTime;
    }

    public void setEventTimeRange(String eventTimeRange) {
        this.eventTimeRange = eventTimeRange;
    }

    public void setFirstPhoto(String firstPhoto) {
        this.firstPhoto = firstPhoto;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }


}
