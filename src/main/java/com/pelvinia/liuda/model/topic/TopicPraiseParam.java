/*
 * A Serializable request naming a topic and, where given, a comment id and text. The one-argument
 * constructor fills only topicId and leaves the other two null.
 */
package com.pelvinia.liuda.model.topic;

import java.io.Serializable;

public class TopicPraiseParam implements Serializable {
    public String topicId;
    public String commentsId;
    public String content;

    public TopicPraiseParam() {
    }

    public TopicPraiseParam(String topicId) {
        this.topicId = topicId;
    }
}
