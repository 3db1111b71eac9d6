/*
 * Serializable record of one photo: aspect ratio, creation time, thumbnail and full image URLs,
 * topic and travel ids, and a thumbs-up flag. Each field has a plain getter and setter.
 */
package com.pelvinia.liuda.model;

import java.io.Serializable;

public class PhotoEntity implements Serializable {

    /**
     * A double that reads 0.0 until set. Any code that divides by it or scales with it gets 0 on
     * an object that was never filled.
     */
    private double aspectRatio;
    /**
     * The field and its accessors keep the lowercase t in creationtime. Any mapping by name must
     * match that spelling.
     */
    private String creationtime;
    private String thumbnailUrl;
    private String imageUrl;
    private String topicId;
    private String travelId;
    /**
     * Read through isThumpUp() and written through setThumpUp(boolean). The default is false.
     */
    private boolean isThumpUp;

    public double getAspectRatio() {
        return aspectRatio;
    }

    public String getCreationtime() {
        return creationtime;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTopicId() {
        return topicId;
    }

    public String getTravelId() {
        return travelId;
    }

    public boolean isThumpUp() {
        return isThumpUp;
    }

    public void setAspectRatio(double aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public void setCreationtime(String creationtime) {
        this.creationtime = creationtime;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setThumpUp(boolean thumpUp) {
        isThumpUp = thumpUp;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public void setTravelId(String travelId) {
        this.travelId = travelId;
    }
}
