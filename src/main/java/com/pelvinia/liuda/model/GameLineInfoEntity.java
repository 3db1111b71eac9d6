/*
 * Serializable bean for one tour line. It holds text for title, subtitle, duration and creation
 * time, image and share data, a label list, int counters and flags, and a URL used to fetch its
 * features. Every member is a plain field with a getter and setter that only read or assign it,
 * and nothing keeps related fields in step.
 */
package com.pelvinia.liuda.model;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance also writes the labels list, so the runtime List
 * implementation set there must itself be serializable.
 */
public class GameLineInfoEntity implements Serializable{

    private String createTime;
    private String duration;
    private String handPlotImgUrl;
    private String id;
    /**
     * Kept as an int, not a boolean, and setIsCollectionEnum stores any value without a range
     * check.
     */
    private int isCollectionEnum;
    /**
     * Also an int with no range check, so any number passed to setIsNew is stored unchanged.
     */
    private int isNew;
    /**
     * setLabels stores the caller's list by reference and getLabels returns that same object,
     * which may be null.
     */
    private List<String> labels;
    /**
     * picCount is not derived from pictures; the two are set separately, so a count and a picture
     * string can disagree.
     */
    private int picCount;
    private String pictures;
    private String shareType;
    private String subtitle;
    private int throttle;
    /**
     * throttleName is not computed from throttle; each has its own setter, so the two can drift
     * apart.
     */
    private String throttleName;
    private String title;
    private String tourLineFeaturesUrl; //  用于获取旅行计划信息
    /**
     * A plain int with no check for negative values or overflow.
     */
    private int viewCount;

    public String getCreateTime() {
        return createTime;
    }

    public String getDuration() {
        return duration;
    }

    public String getHandPlotImgUrl() {
        return handPlotImgUrl;
    }

    public String getId() {
        return id;
    }

    public int getIsCollectionEnum() {
        return isCollectionEnum;
    }

    public int getIsNew() {
        return isNew;
    }

    public List<String> getLabels() {
        return labels;
    }

    public int getPicCount() {
        return picCount;
    }

    public String getPictures() {
        return pictures;
    }

    public String getShareType() {
        return shareType;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getThrottle() {
        return throttle;
    }

    public String getThrottleName() {
        return throttleName;
    }

    public String getTitle() {
        return title;
    }

    public String getTourLineFeaturesUrl() {
        return tourLineFeaturesUrl;
    }

    public int getViewCount() {
        return viewCount;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setHandPlotImgUrl(String handPlotImgUrl) {
        this.handPlotImgUrl = handPlotImgUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsCollectionEnum(int isCollectionEnum) {
        this.isCollectionEnum = isCollectionEnum;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    public void setLabels(List<String> labels) {
        this.labels = labels;
    }

    public void setPicCount(int picCount) {
        this.picCount = picCount;
    }

    public void setPictures(String pictures) {
        this.pictures = pictures;
    }

    public void setShareType(String shareType) {
        this.shareType = shareType;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setThrottle(int throttle) {
        this.throttle = throttle;
    }

    public void setThrottleName(String throttleName) {
        this.throttleName = throttleName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTourLineFeaturesUrl(String tourLineFeaturesUrl) {
        this.tourLineFeaturesUrl = tourLineFeaturesUrl;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }
}
