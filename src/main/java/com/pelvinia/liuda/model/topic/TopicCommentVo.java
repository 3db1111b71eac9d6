/*
 * A Serializable comment on a topic, with its author, text, counters and flags, plus its replies
 * as TopicCommentsReplyVo items.
 */
package com.pelvinia.liuda.model.topic;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 描述:评论实体
 */

public class TopicCommentVo implements Serializable {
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
    /**
     * Starts null until it is assigned.
     */
    public ArrayList<TopicCommentsReplyVo> replys;
}
