/*
 * Carries a reply to a comment: the market, topic and travel ids, the id of the comment being
 * answered, a criticsId, and the reply text.
 */
package com.pelvinia.liuda.model.travelrecord;

public class JhCommentReplyParam {
    private String microMarketId;
    private String travelId;
    private String topicId;
    private String commentsId;
    private String criticsId;
    private String content;

    public JhCommentReplyParam() {
    }

    /**
     * This constructor takes topicId before travelId, the reverse of the field order, while
     * DetailsCommentVo's constructor takes travelId first. All six parameters are String, so a
     * wrong order still compiles; match each call to this signature.
     */
    public JhCommentReplyParam(String microMarketId, String topicId, String travelId, String commentsId, String criticsId, String content) {
        this.microMarketId = microMarketId;
        this.topicId = topicId;
        this.travelId = travelId;
        this.commentsId = commentsId;
        this.criticsId = criticsId;
        this.content = content;
    }

    public String getCommentsId() {
        return commentsId;
    }

    public String getContent() {
        return content;
    }

    public String getCriticsId() {
        return criticsId;
    }

    public String getMicroMarketId() {
        return microMarketId;
    }

    public String getTopicId() {
        return topicId;
    }

    public String getTravelId() {
        return travelId;
    }

    public void setCommentsId(String commentsId) {
        this.commentsId = commentsId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCriticsId(String criticsId) {
        this.criticsId = criticsId;
    }

    public void setMicroMarketId(String microMarketId) {
        this.microMarketId = microMarketId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public void setTravelId(String travelId) {
        this.travelId = travelId;
    }
}
