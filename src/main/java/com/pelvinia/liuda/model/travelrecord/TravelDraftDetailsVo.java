/*
 * Holds a saved draft of a travel record: ids, topic name, author head and nickname, text, place,
 * type, access and attached files. Compared with TravelDetailsModel it adds access but has no
 * counts, publish time, flags or share type. Only the default constructor exists, so every value
 * comes from the setters.
 */
package com.pelvinia.liuda.model.travelrecord;

import java.util.List;

public class TravelDraftDetailsVo {


    /**
     * id : 05372bf17ee5481481b3cbb201b72cf8
     * topicId : 1
     * topicName : null
     * userId : 54153382f8b046e38057d060776a6135
     * head : bfe7fda97a5d4e62b5d486b527d92ada
     * content : 内容二
     * type : 0
     * access : 1
     */

    private String id;
    private String topicId;
    private String topicName;
    private String userId;
    private String head;
    private String nickName;
    private String content;
    private String place;
    /**
     * type and access are ints that read 0 when unset. They match the same-named int fields of
     * TravelAddParam, so a draft's values copy into an add request directly.
     */
    private int type;
    private int access;
    /**
     * Uses this class's own FilesBean and stays null until setFiles is called.
     */
    private List<FilesBean> files;

    public int getAccess() {
        return access;
    }

    public String getContent() {
        return content;
    }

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

    public void setAccess(int access) {
        this.access = access;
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

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPlace(String place) {
        this.place = place;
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
     * A separate FilesBean holding image path, video path and aspect ratio, with only the default
     * constructor. It is not interchangeable with TravelAddParam.FilesBean even though both hold
     * the same three Strings, so moving draft media into an add request needs a copy per entry.
     */
    public static class FilesBean {
        /**
         * imagePath :
         * videoPath :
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
