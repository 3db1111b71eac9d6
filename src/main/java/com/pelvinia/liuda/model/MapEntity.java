/*
 * Serializable record for one map point. It holds string coordinates, a name, images for the
 * collected and not-collected states, award text, a description URL, int status, type, isOpen and
 * range values, an unlock flag and a linked id string. Every member is a plain field with
 * pass-through accessors.
 */
package com.pelvinia.liuda.model;

import java.io.Serializable;

public class MapEntity implements Serializable {

    private String awardContent;
    /**
     * collectedImg and notCollectedImg are independent; this class only stores both and picks
     * neither.
     */
    private String collectedImg;
    private String creationtime;
    private String descriptionUrl;

    /**
     * Coordinates are Strings, so numeric use needs parsing, which throws on null, empty or
     * malformed text.
     */
    private String gpsx;
    private String gpsy;
    private String id;
    /**
     * An int, not a boolean, with no range check on setIsOpen.
     */
    private int isOpen; // 是否显示
    private String name;
    private String notCollectedImg;

    /**
     * Stored as a whole int, and setRange keeps the value as passed, so any rounding of a distance
     * happens before the call.
     */
    private int range; // 距景点的距离  用于采集显示
    /**
     * status and type are plain ints with no range check.
     */
    private int status;
    private int type;
    /**
     * The accessors are isUnlock/setUnlock, so JavaBeans naming reports the property as unlock.
     */
    private boolean isUnlock;
    /**
     * The accessors keep the field's exact casing, getsT_TL_BASICINFO_Id/setsT_TL_BASICINFO_Id, so
     * the JavaBeans property name is sT_TL_BASICINFO_Id; renaming either side changes it.
     */
    private String sT_TL_BASICINFO_Id;

    public String getAwardContent() {
        return awardContent;
    }

    public String getCollectedImg() {
        return collectedImg;
    }

    public String getCreationtime() {
        return creationtime;
    }

    public String getDescriptionUrl() {
        return descriptionUrl;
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

    public int getIsOpen() {
        return isOpen;
    }

    public String getName() {
        return name;
    }

    public String getNotCollectedImg() {
        return notCollectedImg;
    }

    public int getRange() {
        return range;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public String getsT_TL_BASICINFO_Id() {
        return sT_TL_BASICINFO_Id;
    }

    public boolean isUnlock() {
        return isUnlock;
    }

    public void setAwardContent(String awardContent) {
        this.awardContent = awardContent;
    }

    public void setCollectedImg(String collectedImg) {
        this.collectedImg = collectedImg;
    }

    public void setCreationtime(String creationtime) {
        this.creationtime = creationtime;
    }

    public void setDescriptionUrl(String descriptionUrl) {
        this.descriptionUrl = descriptionUrl;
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

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNotCollectedImg(String notCollectedImg) {
        this.notCollectedImg = notCollectedImg;
    }

    public void setRange(int range) {
        this.range = range;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUnlock(boolean unlock) {
        isUnlock = unlock;
    }

    public void setsT_TL_BASICINFO_Id(String sT_TL_BASICINFO_Id) {
        this.sT_TL_BASICINFO_Id = sT_TL_BASICINFO_Id;
    }
}
