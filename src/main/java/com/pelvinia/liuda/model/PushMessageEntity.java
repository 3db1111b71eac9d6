/*
 * Serializable record of one push message: send time and its type, title, summary, picture, jump
 * type with its data, id, notify URL and badge. Each field has a plain getter and setter.
 */
package com.pelvinia.liuda.model;

import java.io.Serializable;

public class PushMessageEntity implements Serializable{

    private String sendTime;
    private String jumpData;
    private String summary;
    private String picture;
    /**
     * An int code kept beside the sendTime string. Nothing here reads one to interpret the other.
     */
    private int sendTimeType;
    /**
     * An int here, while NewsEntity stores jumpType as a String. A value copied between the two
     * must be converted.
     */
    private int jumpType;
    private String title;
    private String id;
    private String notifyUrl;
    /**
     * An int count that defaults to 0 until setBadge is called.
     */
    private int badge;

    public String getSendTime() {
        return sendTime;
    }

    public String getJumpData() {
        return jumpData;
    }

    public String getSummary() {
        return summary;
    }

    public String getPicture() {
        return picture;
    }

    public int getSendTimeType() {
        return sendTimeType;
    }

    public int getJumpType() {
        return jumpType;
    }

    public String getTitle() {
        return title;
    }

    public String getId() {
        return id;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public int getBadge() {
        return badge;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public void setJumpData(String jumpData) {
        this.jumpData = jumpData;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setSendTimeType(int sendTimeType) {
        this.sendTimeType = sendTimeType;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public void setBadge(int badge) {
        this.badge = badge;
    }
}
