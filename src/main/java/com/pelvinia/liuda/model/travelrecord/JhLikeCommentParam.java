/*
 * Names the comment to like by travel, topic and comment id; the only constructor takes all three,
 * so they are supplied on creation.
 */
package com.pelvinia.liuda.model.travelrecord;

public class JhLikeCommentParam {
    private String travelId;
    /**
     * topicId is set only by the constructor; unlike the other two fields it has no getter or
     * setter.
     */
    private String topicId;//研究一下 为啥要传 无伤大雅
    private String commentsId;

    public JhLikeCommentParam(String travelId, String topicId, String commentsId) {
        this.travelId = travelId;
        this.topicId = topicId;
        this.commentsId = commentsId;
    }

    public String getCommentsId() {
        return commentsId;
    }

    public String getTravelId() {
        return travelId;
    }

    public void setCommentsId(String commentsId) {
        this.commentsId = commentsId;
    }

    public void setTravelId(String travelId) {
        this.travelId = travelId;
    }
}
