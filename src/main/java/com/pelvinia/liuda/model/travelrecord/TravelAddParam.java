/*
 * Describes a travel record to add or edit: its topic, an access code, the draft id, text, place,
 * coordinates, a type code and a list of attached media as FilesBean entries. The class has no
 * constructor with arguments, so every value comes through the setters. The longitude field is
 * mapped to the JSON key "long" through Gson.
 */
package com.pelvinia.liuda.model.travelrecord;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TravelAddParam {

    /**
     * id : 05372bf17ee5481481b3cbb201b72cf8(用于修改)
     * topicId : 1
     * access : 1
     * draftId : 05372bf17ee5481481b3cbb201b72cf8
     * content : 内容二
     * lat : 30.5688770000
     * long : 104.0608350000
     * type : 0
     */

    private String id;
    private String topicId;
    /**
     * access and type are plain ints with no range checks, so a value never set reads as 0.
     */
    private int access;
    private String draftId;
    private String content;
    private String place;
    /**
     * Latitude and longitude are kept as Strings, so the digits the caller passes are kept
     * exactly, with no parsing or rounding.
     */
    private String lat;
    /**
     * long is a Java keyword and cannot name a field, so the field is longX and Gson reads and
     * writes it under the key "long". Renaming longX leaves the JSON unchanged while this
     * annotation stays.
     */
    @SerializedName("long")
    private String longX;
    private int type;
    /**
     * files is null until setFiles is called, and getFiles hands back that same list.
     */
    private List<FilesBean> files;

    public int getAccess() {
        return access;
    }

    public String getContent() {
        return content;
    }

    public String getDraftId() {
        return draftId;
    }

    public List<FilesBean> getFiles() {
        return files;
    }

    public String getId() {
        return id;
    }

    public String getLat() {
        return lat;
    }

    public String getLongX() {
        return longX;
    }

    public String getPlace() {
        return place;
    }

    public String getTopicId() {
        return topicId;
    }

    public int getType() {
        return type;
    }

    public void setAccess(int access) {
        this.access = access;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDraftId(String draftId) {
        this.draftId = draftId;
    }

    public void setFiles(List<FilesBean> files) {
        this.files = files;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLongX(String longX) {
        this.longX = longX;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * One attached media entry with an aspect ratio string and image and video paths. It is a
     * separate class from the FilesBean types nested in the other travel models, so references
     * must be qualified by the outer class.
     */
    public static class FilesBean {
        /**
         * aspectRatio : 16:9
         * videoPath :
         */

        private String aspectRatio;
        private String videoPath;
        private String imagePath;

        public FilesBean() {
        }

        /**
         * Parameters come as aspectRatio, imagePath, videoPath, although the fields declare
         * videoPath before imagePath; all three are String, so swapped arguments compile without
         * error.
         */
        public FilesBean(String aspectRatio, String imagePath, String videoPath) {
            this.aspectRatio = aspectRatio;
            this.imagePath = imagePath;
            this.videoPath = videoPath;
        }

        public String getAspectRatio() {
            return aspectRatio;
        }

        public String getImagePath() {
            return imagePath;
        }

        public String getVideoPath() {
            return videoPath;
        }

        public void setAspectRatio(String aspectRatio) {
            this.aspectRatio = aspectRatio;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public void setVideoPath(String videoPath) {
            this.videoPath = videoPath;
        }
    }
}
