/*
 * Models one comment on a travel record together with its replies, each reply held as a ReplysBean
 * in the replys list. Besides the comment data it keeps three fields of its own that toString
 * never prints: parentId, the isComment flag and pos. TravelConfig keeps a static list of these
 * objects. The outer toString renders the comment as JSON-like text, and the replies appear there
 * only as their ids.
 */
package com.pelvinia.liuda.model.travelrecord;

import java.util.List;

public class JHCommentVo {

    /**
     * id : 001
     * userId : 001
     * head : 754b0004a28445f287a36c9100cc4335
     * content : 我在非洲，带我去
     * pointCount : 1
     * commentsCount : 1
     * publishTime : 2015-02-26
     * isThumpUp : false
     * isDelete : false
     * replys : []
     */

    private String id;
    private String userId;
    private String head;
    private String nickName;
    private String content;
    /**
     * pointCount and commentsCount are plain ints, so a value never set reads as 0 rather than
     * null.
     */
    private int pointCount;
    private int commentsCount;
    private String publishTime;
    private String parentId;
    /**
     * isComment starts false explicitly. Its accessors are isComment() and setComment(boolean),
     * not the isIsX/setIsX names used for isThumpUp and isDelete.
     */
    private boolean isComment = false;
    private boolean isThumpUp;
    private boolean isDelete;
    /**
     * replys is null until set; getReplys returns the stored list itself, so changes made through
     * it show up in this object and in its toString.
     */
    private List<ReplysBean> replys;
    /**
     * 评论列表 指定要操作的view下标
     */
    private int pos;

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public boolean isComment() {
        return isComment;
    }

    public void setComment(boolean comment) {
        isComment = comment;
    }

    public int getCommentsCount() {
        return commentsCount;
    }

    public String getContent() {
        return content;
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

    public int getPointCount() {
        return pointCount;
    }

    public String getPublishTime() {
        return publishTime;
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

    public void setCommentsCount(int commentsCount) {
        this.commentsCount = commentsCount;
    }

    public void setContent(String content) {
        this.content = content;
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

    public void setPointCount(int pointCount) {
        this.pointCount = pointCount;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public List<ReplysBean> getReplys() {
        return replys;
    }

    public void setReplys(List<ReplysBean> replys) {
        this.replys = replys;
    }

    /**
     * One reply. It keeps its own id, author fields, content, point count, time and flags, plus
     * the three critics fields, each stored separately with its own accessor and never derived
     * from the others.
     */
    public static class ReplysBean {
        /**
         * id : 002
         * userId : 002
         * head : 01542e156b734e5fb8bda4e550dccad4
         * content : 我带你
         * pointCount : 1
         * publishTime : 2015-01-27
         * criticsId : 001
         * criticsHead : 754b0004a28445f287a36c9100cc4335
         * isThumpUp : false
         * isDelete : false
         */

        private String id;
        private String userId;
        private String head;
        private String nickName;
        private String content;
        private int pointCount;
        private String publishTime;
        private String criticsId;
        private String criticsHead;
        private String criticsNickName;
        /**
         * These two flags use the same isIsX/setIsX accessor names as the outer class.
         */
        private boolean isThumpUp;
        private boolean isDelete;

        public String getContent() {
            return content;
        }

        public String getCriticsHead() {
            return criticsHead;
        }

        public String getCriticsId() {
            return criticsId;
        }

        public String getCriticsNickName() {
            return criticsNickName;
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

        public int getPointCount() {
            return pointCount;
        }

        public String getPublishTime() {
            return publishTime;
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

        public void setContent(String content) {
            this.content = content;
        }

        public void setCriticsHead(String criticsHead) {
            this.criticsHead = criticsHead;
        }

        public void setCriticsId(String criticsId) {
            this.criticsId = criticsId;
        }

        public void setCriticsNickName(String criticsNickName) {
            this.criticsNickName = criticsNickName;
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

        public void setPointCount(int pointCount) {
            this.pointCount = pointCount;
        }

        public void setPublishTime(String publishTime) {
            this.publishTime = publishTime;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        /**
         * Prints only the id, e.g. "ReplysBean{id='r1'}". Because the outer toString appends the
         * replys list, each reply appears there in this short form.
         */
        @Override
        public String toString() {
            return "ReplysBean{" +
                    "id='" + id + '\'' +
                    '}';
        }
    }

    /**
     * Appends fields in a fixed order. String fields are wrapped in quotes, and a null one prints
     * as "null" inside them; ints and booleans are unquoted. Example: id "c1", pointCount 2,
     * isThumpUp true gives text starting {"id":"c1" and containing ,"pointCount":2 and
     * ,"isThumpUp":true.
     */
    @Override
    public String toString() {
        // The leading line break, together with the one appended after the closing brace, puts
        // each comment on its own lines when several are printed in a row.
        final StringBuilder sb = new StringBuilder("\n{");
        sb.append("\"id\":\"")
                .append(id).append('\"');
        sb.append(",\"userId\":\"")
                .append(userId).append('\"');
        sb.append(",\"head\":\"")
                .append(head).append('\"');
        sb.append(",\"nickName\":\"")
                .append(nickName).append('\"');
        sb.append(",\"content\":\"")
                .append(content).append('\"');
        sb.append(",\"pointCount\":")
                .append(pointCount);
        sb.append(",\"commentsCount\":")
                .append(commentsCount);
        sb.append(",\"publishTime\":\"")
                .append(publishTime).append('\"');
        sb.append(",\"isThumpUp\":")
                .append(isThumpUp);
        sb.append(",\"isDelete\":")
                .append(isDelete);
        // The list goes through List.toString: one reply with id "r1" gives
        // "replys":[ReplysBean{id='r1'}], and a null list gives "replys":null.
        sb.append(",\"replys\":")
                .append(replys);
        sb.append('}').append('\n');
        return sb.toString();
    }
}
