/*
 * Holds the single id of a comment to delete, given through the constructor or the setter; the
 * no-argument form leaves it null.
 */
package com.pelvinia.liuda.model.travelrecord;

public class JhCommentDeleteParam {
    private String commentsId;

    public JhCommentDeleteParam() {
    }

    public JhCommentDeleteParam(String commentsId) {
        this.commentsId = commentsId;
    }

    public String getCommentsId() {
        return commentsId;
    }

    public void setCommentsId(String commentsId) {
        this.commentsId = commentsId;
    }
}
