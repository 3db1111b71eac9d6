/*
 * Represents one travel record in a list, with the kinds of data held by TravelDetailsModel plus
 * access and updateTime. It implements Serializable, so an item can go where Java serialization is
 * used. Both it and its nested FilesBean override toString to give JSON-like text; the outer text
 * embeds the files through the list's own toString.
 */
package com.pelvinia.liuda.model.travelrecord;

import java.io.Serializable;
import java.util.List;

public class TravelListItem implements Serializable {


    private String id;
    /**
     * topicId and userId start as empty strings rather than null. Calling a String method on them
     * therefore does not throw unless a setter later stores null.
     */
    private String topicId="";
    private String topicName;
    private String userId="";
    private String head;
    private String nickName;
    /**
     * The three counts are ints that read 0 when unset.
     */
    private int browseCount;
    private int pointCount;
    private int commentsCount;
    private String content;
    private String place;
    private int type;
    private String publishTime;
    private boolean isThumpUp;
    private boolean isDelete;
    /**
     * Serializable only works here if the list implementation is serializable too. FilesBean is
     * declared Serializable, so its entries serialize with the item.
     */
    private List<FilesBean> files;
    /**
     * access is an int, yet toString prints it inside quotes, unlike the other numbers.
     */
    private int access;
    /**
     * updateTime is a separate String from publishTime, and toString prints both.
     */
    private String updateTime;
    private String shareType;//分享的类型(如:1,2,3)

    public int getAccess() {
        return access;
    }

    public int getBrowseCount() {
        return browseCount;
    }

    public int getCommentsCount() {
        return commentsCount;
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

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * The boolean getters are isIsDelete and isIsThumpUp, following the field names that start
     * with "is".
     */
    public boolean isIsDelete() {
        return isDelete;
    }

    public boolean isIsThumpUp() {
        return isThumpUp;
    }

    public void setAccess(int access) {
        this.access = access;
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

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * This FilesBean keeps an aspect ratio plus original and thumbnail URLs, instead of the image
     * and video paths held by the FilesBean classes of the other models.
     */
    public static class FilesBean implements Serializable {

        /**
         * aspectRatio : 1:1
         */

        private String aspectRatio;
        private String originalUrl;
        private String thumbnailUrl;

        public FilesBean() {

        }

        /**
         * Arguments follow field order: aspectRatio, originalUrl, thumbnailUrl.
         */
        public FilesBean(String aspectRatio, String originalUrl, String thumbnailUrl) {
            this.aspectRatio = aspectRatio;
            this.originalUrl = originalUrl;
            this.thumbnailUrl = thumbnailUrl;
        }

        public String getAspectRatio() {
            return aspectRatio;
        }

        public String getOriginalUrl() {
            return originalUrl;
        }

        public String getThumbnailUrl() {
            return thumbnailUrl;
        }

        public void setAspectRatio(String aspectRatio) {
            this.aspectRatio = aspectRatio;
        }

        public void setOriginalUrl(String originalUrl) {
            this.originalUrl = originalUrl;
        }

        public void setThumbnailUrl(String thumbnailUrl) {
            this.thumbnailUrl = thumbnailUrl;
        }

        /**
         * Each value ends with a line break placed before the next comma. Example: ratio "1:1"
         * with URLs "o" and "t" gives
         * {"aspectRatio":"1:1"\n,"originalUrl":"o"\n,"thumbnailUrl":"t"\n}.
         */
        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder("{");
            sb.append("\"aspectRatio\":\"")
                    .append(aspectRatio).append('\"').append('\n');
            sb.append(",\"originalUrl\":\"")
                    .append(originalUrl).append('\"').append('\n');
            sb.append(",\"thumbnailUrl\":\"")
                    .append(thumbnailUrl).append('\"').append('\n');
            sb.append('}');
            return sb.toString();
        }
    }

    /**
     * Writes the fields in a fixed order starting with access. Strings are quoted, with null shown
     * as "null"; counts, type and booleans are unquoted, but access is quoted. So access 1 appears
     * as "access":"1" while browseCount 5 appears as "browseCount":5. shareType is not printed.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("\n{");
        sb.append("\"access\":\"")
                .append(access).append('\"');
        sb.append(",\"id\":\"")
                .append(id).append('\"');
        sb.append(",\"topicId\":\"")
                .append(topicId).append('\"');
        sb.append(",\"topicName\":\"")
                .append(topicName).append('\"');
        sb.append(",\"userId\":\"")
                .append(userId).append('\"');
        sb.append(",\"head\":\"")
                .append(head).append('\"');
        sb.append(",\"nickName\":\"")
                .append(nickName).append('\"');
        sb.append(",\"browseCount\":")
                .append(browseCount);
        sb.append(",\"pointCount\":")
                .append(pointCount);
        sb.append(",\"commentsCount\":")
                .append(commentsCount);
        sb.append(",\"content\":\"")
                .append(content).append('\"');
        sb.append(",\"place\":\"")
                .append(place).append('\"');
        sb.append(",\"type\":")
                .append(type);
        sb.append(",\"publishTime\":\"")
                .append(publishTime).append('\"');
        sb.append(",\"isThumpUp\":")
                .append(isThumpUp);
        sb.append(",\"isDelete\":")
                .append(isDelete);
        // files goes through List.toString, so entries come out as [{...}, {...}] using each
        // FilesBean's multi-line text, and a null list prints as null.
        sb.append(",\"files\":")
                .append(files);
        sb.append(",\"updateTime\":\"")
                .append(updateTime).append('\"');
        sb.append('}').append('\n');
        return sb.toString();
    }
}
