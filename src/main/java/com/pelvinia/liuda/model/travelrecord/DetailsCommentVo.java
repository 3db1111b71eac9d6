/*
 * Carries one comment submission: the market, travel record and topic ids plus the comment text,
 * set either through the four-argument constructor or through the setters.
 */
package com.pelvinia.liuda.model.travelrecord;

public class DetailsCommentVo {
    private String microMarketId;
    private String travelId;//同一topicId +上来
    private String topicId;
    private String content;//评论内容

    /**
     * The no-argument form leaves every field null, so the ids and the content must each be set
     * before the object is used.
     */
    public DetailsCommentVo() {

    }

    /**
     * Arguments follow field order: microMarketId, travelId, topicId, then content; all four are
     * String, so swapped ids still compile.
     */
    public DetailsCommentVo(String microMarketId, String travelId, String topicId, String content) {
        this.microMarketId = microMarketId;
        this.travelId = travelId;
        this.topicId = topicId;
        this.content = content;
    }

    public String getContent() {
        return content;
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

    public void setContent(String content) {
        this.content = content;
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
