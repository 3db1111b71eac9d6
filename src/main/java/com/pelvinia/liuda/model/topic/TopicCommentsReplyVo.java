/*
 * A Serializable reply to a comment. It has the same author, text, counter and flag fields as
 * TopicCommentVo, plus a title and the criticsId, criticsNickName and criticsHead fields.
 */
package com.pelvinia.liuda.model.topic;

import java.io.Serializable;

/**
 * 描述:评论回复实体类
 */

public class TopicCommentsReplyVo implements Serializable {
    public String id;
    public String userId;
    public String nickName;
    public String head;
    public String content;
    public int commentsCount;
    public String publishTime;
    public int pointCount;
    public boolean isThumpUp;
    public boolean isDelete;
    public String title;
    public String criticsId;
    public String criticsNickName;
    public String criticsHead;
}
