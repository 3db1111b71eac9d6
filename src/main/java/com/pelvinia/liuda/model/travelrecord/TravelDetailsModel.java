/*
 * Holds the full detail of one published travel record. That covers the ids of the record, its
 * topic and its author; the author's head and nickname; browse, point and comment counts; text,
 * place, a type code and publish time; liked and deleted flags; attached files and a share type.
 * It has only the default constructor and plain accessors, with no logic between them. Each value
 * is whatever was last set, or the Java default when nothing was.
 */
package com.pelvinia.liuda.model.travelrecord;

import java.util.List;

public class TravelDetailsModel {


    /**
     * id : 28001fdffa8b46f192b67a934aad10cd
     * topicId : 8b8b345e9ad84b3394ed5e22ca690b20
     * topicName :旅记话题
     * userId : 54153382f8b046e38057d060776a6135
     * head : bfe7fda97a5d4e62b5d486b527d92ada
     * browseCount : 0
     * pointCount : 0
     * commentsCount : 0
     * content : 旅记内容
     * place : 成都市
     * shareType : [1,2,3]
     * type : 0
     * publishTime : 2017-06-08 09:18
     * isThumpUp : false
     * isDelete : false
     */

    private String id;
    private String topicId;
    private String topicName;
    private String userId;
    private String head;
    private String nickName;
    /**
     * The three counts are ints, so a missing value reads as 0. Nothing here keeps them in step
     * with the files or with any comment list.
     */
    private int browseCount;
    private int pointCount;
    private int commentsCount;
    private String content;
    private String place;
    private int type;
    /**
     * publishTime stays a String; no date parsing or time zone handling happens here.
     */
    private String publishTime;
    /**
     * Both flags default to false. Their getters are isIsThumpUp and isIsDelete, built on field
     * names that already start with "is".
     */
    private boolean isThumpUp;
    private boolean isDelete;
    /**
     * Entries are TravelDetailsModel.FilesBean, not TravelAddParam.FilesBean, so reusing this
     * media in an add request means copying each entry field by field.
     */
    private List<FilesBean> files;
    /**
     * The share type is one String; any list of types is carried as text and not split here.
     */
    private String shareType;

    public int getBrowseCount() {
        return browseCount;
    }

    public int getCommentsCount() {
        return commentsCount;
    }

    public String getContent() {
        return content;
    }

    /**
     * Returns the stored list itself, or null when none was set, so callers must check before
     * iterating.
     */
    public List<FilesBean> getFiles() {
        return files;
    }

    public String getHead() {
        return head;
    }

    public String getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPlace() {
        return place;
    }

    public int getPointCount() {
        return pointCount;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getShareType() {
        return shareType;
    }

    public String getTopicId() {
        return topicId;
    }

    public String getTopicName() {
        return topicName;
    }

    public int getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isIsDelete() {
        return isDelete;
    }

    public boolean isIsThumpUp() {
        return isThumpUp;
    }

    public void setBrowseCount(int browseCount) {
        this.browseCount = browseCount;
    }

    public void setCommentsCount(int commentsCount) {
        this.commentsCount = commentsCount;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFiles(List<FilesBean> files) {
        this.files = files;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsDelete(boolean isDelete) {
        this.isDelete = isDelete;
    }

    public void setIsThumpUp(boolean isThumpUp) {
        this.isThumpUp = isThumpUp;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public void setPointCount(int pointCount) {
        this.pointCount = pointCount;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public void setShareType(String shareType) {
        this.shareType = shareType;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * This FilesBean holds image path, video path and aspect ratio as Strings. It declares no
     * constructor, so the default one leaves all three null.
     */
    public static class FilesBean {
        /**
         * imagePath :
         * aspectRatio : 16:9
         */

        private String imagePath;
        private String videoPath;
        private String aspectRatio;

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
