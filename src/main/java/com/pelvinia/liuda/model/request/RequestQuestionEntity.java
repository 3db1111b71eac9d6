/*
 * Holds the text of one customer-service question, set once through the constructor.
 */
package com.pelvinia.liuda.model.request;

/**
 * A question sent to customer service.
 */
public class RequestQuestionEntity {
    private String content;

    public RequestQuestionEntity(String content) {
        this.content = content;
    }
}
