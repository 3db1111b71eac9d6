/*
 * Serializable detail record for one event. Most fields are public; only status, realNumber and
 * travelTimeStart are private and reachable only through accessors. Each getter and setter just
 * reads or assigns its field, and toString prints a subset of the fields for logging.
 */
package com.pelvinia.liuda.model;

import java.io.Serializable;

/**
 * Because most fields are public, callers can skip the accessors; only status, realNumber and
 * travelTimeStart must go through them.
 */
public class HeroMeetDetailVo implements Serializable{

    public String id;  // 游侠会id

    public String title; // 活动标题

    public String firstPhoto; // 图片url

    public double price; // 价格

    /**
     * An int here, while HeroMeetHomeVo holds type as a String, so moving a value between the two
     * needs a conversion.
     */
    public int type; // 游侠会type, 请求报名的时候需要

    /**
     * number is an int but realNumber is a String, so comparing places against sign-ups requires
     * parsing realNumber first, and Integer.parseInt throws NumberFormatException on null, empty
     * or non-numeric text.
     */
    public int number; // 名额

    public String place; // 地点

    /**
     * Coordinates are Strings, so numeric use needs parsing; Double.parseDouble throws on null,
     * empty or malformed text.
     */
    public String gpsx; // 出发点

    public String gpsy; // 出发点

    public String rallyGpsX; // 集合点GPS x

    public String rallyGpsY; // 集合点GPS y

    public String rallyLocation; // 集合点

    /**
     * Held as text, so the flag is compared as a string; it stays null until a setter or direct
     * assignment fills it.
     */
    public String shareType; // 如果有分享配置,就有分享类型(有:1; 没有:null)

    public String typeName;  // 游侠会类型名称

    private String status;  //主要状态

    public String activitieStatus; // 活动状态

    public String advisoryPhone; // 组织方电话

    private String realNumber; // 已报名

    public String contextUrl; // 详情地址

    /**
     * Private and not included in toString, so log output never shows it.
     */
    private String travelTimeStart; // 出行时间

    public String getActivitieStatus() {
        return activitieStatus;
    }

    public String getAdvisoryPhone() {
        return advisoryPhone;
    }

    public String getContextUrl() {
        return contextUrl;
    }

    public String getFirstPhoto() {
        return firstPhoto;
    }

    public String getGpsx() {
        return gpsx;
    }

    public String getGpsy() {
        return gpsy;
    }

    public String getId() {
        return id;
    }

    public int getNumber() {
        return number;
    }

    public String getPlace() {
        return place;
    }

    public double getPrice() {
        return price;
    }

    public String getRallyGpsX() {
        return rallyGpsX;
    }

    public String getRallyGpsY() {
        return rallyGpsY;
    }

    public String getRallyLocation() {
        return rallyLocation;
    }

    public String getRealNumber() {
        return realNumber;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getTravelTimeStart() {
        return travelTimeStart;
    }

    public int getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setActivitieStatus(String activitieStatus) {
        this.activitieStatus = activitieStatus;
    }

    public void setAdvisoryPhone(String advisoryPhone) {
        this.advisoryPhone = advisoryPhone;
    }

    public void setContextUrl(String contextUrl) {
        this.contextUrl = contextUrl;
    }

    public void setFirstPhoto(String firstPhoto) {
        this.firstPhoto = firstPhoto;
    }

    public void setGpsx(String gpsx) {
        this.gpsx = gpsx;
    }

    public void setGpsy(String gpsy) {
        this.gpsy = gpsy;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setRallyGpsX(String rallyGpsX) {
        this.rallyGpsX = rallyGpsX;
    }

    public void setRallyGpsY(String rallyGpsY) {
        this.rallyGpsY = rallyGpsY;
    }

    public void setRallyLocation(String rallyLocation) {
        this.rallyLocation = rallyLocation;
    }

    public void setRealNumber(String realNumber) {
        this.realNumber = realNumber;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTravelTimeStart(String travelTimeStart) {
        this.travelTimeStart = travelTimeStart;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    @Override
    public String toString() {
        // status, travelTimeStart, shareType, rallyGpsX and rallyGpsY are left out. String fields
        // are wrapped in single quotes, so a null prints as 'null' and an empty string as ''. For
        // example, id a1 and price 9.5 give output starting HeroMeetDetailVo{id='a1', … price=9.5.
        return "HeroMeetDetailVo{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", firstPhoto='" + firstPhoto + '\'' +
                ", price=" + price +
                ", type=" + type +
                ", number=" + number +
                ", place='" + place + '\'' +
                ", gpsx='" + gpsx + '\'' +
                ", gpsy='" + gpsy + '\'' +
                ", rallyLocation='" + rallyLocation + '\'' +
                ", typeName='" + typeName + '\'' +
                ", activitieStatus='" + activitieStatus + '\'' +
                ", advisoryPhone='" + advisoryPhone + '\'' +
                ", realNumber='" + realNumber + '\'' +
                ", contextUrl='" + contextUrl + '\'' +
                '}';
    }
}
