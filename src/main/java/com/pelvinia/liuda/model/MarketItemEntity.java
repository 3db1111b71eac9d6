/*
 * Holds one market listing as plain fields with a getter and setter for each, and renders it as a
 * JSON-like text block through toString. Setters store what they are given, so the files list is
 * the caller's own list object. The id and userId start as empty strings, and every other
 * reference field starts as null until it is set.
 */
package com.pelvinia.liuda.model;

import java.util.List;

/**
 * 市场item
 */

public class MarketItemEntity {
    private String contactUs;
    private String content;
    private List<String> files;
    private String head;
    /**
     * Starts as "" rather than null, so getId() returns an empty string on a fresh object until
     * setId is called.
     */
    private String id="";
    /**
     * The accessors are isDelete() and setDelete(boolean), not isIsDelete. Any name-based mapping
     * that reads them sees the property under those method names. The default is false.
     */
    private boolean isDelete;
    private String kindCode;
    private String kindName;
    private String nickName;
    private String place;
    private String price;
    private String publishTime;
    private String title;
    private String updateTime;
    /**
     * Starts as "", like id, so a fresh item reports an empty user id rather than null.
     */
    private String userId="";

    public String getContactUs() {
        return contactUs;
    }

    public String getContent() {
        return content;
    }

    public List<String> getFiles(){
        return files;
    }

    public String getHead() {
        return head;
    }

    public String getId() {
        return id;
    }

    public String getKindCode() {
        return kindCode;
    }

    public String getKindName() {
        return kindName;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPlace() {
        return place;
    }

    public String getPrice() {
        return price;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isDelete() {
        return isDelete;
    }

    public void setContactUs(String contactUs) {
        this.contactUs = contactUs;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDelete(boolean delete) {
        isDelete = delete;
    }

    public void setFiles(List<String> files) {
        this.files = files;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setKindCode(String kindCode) {
        this.kindCode = kindCode;
    }

    public void setKindName(String kindName) {
        this.kindName = kindName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }


    /**
     * Builds the text in a StringBuilder that starts with a newline and ends with '}' plus a
     * newline. Most values are wrapped in double quotes, but kindCode, price, files and isDelete
     * are appended bare. A null String field prints as null without quotes, and files prints
     * through List.toString. Example: id "7", userId "" and head null give a start of
     * {"id":"7","userId":"","head":"null".
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("\n{");
        sb.append("\"id\":\"")
                .append(id).append('\"');
        sb.append(",\"userId\":\"")
                .append(userId).append('\"');
        sb.append(",\"head\":\"")
                .append(head).append('\"');
        sb.append(",\"nickName\":\"")
                .append(nickName).append('\"');
        sb.append(",\"kindCode\":")
                .append(kindCode);
        sb.append(",\"kindName\":\"")
                .append(kindName).append('\"');
        sb.append(",\"title\":\"")
                .append(title).append('\"');
        sb.append(",\"content\":\"")
                .append(content).append('\"');
        sb.append(",\"place\":\"")
                .append(place).append('\"');
        sb.append(",\"contactUs\":\"")
                .append(contactUs).append('\"');
        sb.append(",\"price\":")
                .append(price);

        sb.append(",\"files\":")
                .append(files);
        sb.append(",\"publishTime\":\"")
                .append(publishTime).append('\"');
        sb.append(",\"isDelete\":")
                .append(isDelete);
        sb.append('}');
        sb.append('\n');
        return sb.toString();
    }

}
