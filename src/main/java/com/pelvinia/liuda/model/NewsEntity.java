/*
 * Holds one message entry: title, summary, picture, a jump type with its data and display name,
 * read status with its display name, message id, send time and notify URL. Every accessor is a
 * plain getter or setter. Only sendTime has a non-null default.
 */
package com.pelvinia.liuda.model;

/**
 * 消息
 */

public class NewsEntity{

    /**
     * Stored as a String here, while PushMessageEntity keeps its jumpType as an int. A value moved
     * between the two must be converted.
     */
    private String jumpType;
    private String jumpData;
    private String summary;
    private String picture;
    private String jumpTypeName;
    private String title;
    /**
     * An int with no default, so it reads 0 until set. readStatusName is set on its own; nothing
     * here ties the two together.
     */
    private int readStatus;
    private String msgId;
    /**
     * Starts as "" so getSendTime() returns an empty string, not null, on an object that was never
     * given a time.
     */
    private String sendTime="";
    private String notifyUrl;
    private String readStatusName;

    public String getJumpType() {
        return jumpType;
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

    public String getJumpTypeName() {
        return jumpTypeName;
    }

    public String getTitle() {
        return title;
    }

    public int getReadStatus() {
        return readStatus;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getSendTime() {
        return sendTime;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public String getReadStatusName() {
        return readStatusName;
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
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

    public void setJumpTypeName(String jumpTypeName) {
        this.jumpTypeName = jumpTypeName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setReadStatus(int readStatus) {
        this.readStatus = readStatus;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public void setReadStatusName(String readStatusName) {
        this.readStatusName = readStatusName;
    }
}
