/*
 * Holds one question's text, its time string and an int reply flag, with a plain getter and setter
 * for each.
 */
package com.pelvinia.liuda.model;

public class QuestionEntity {

    /**
     * Stored as an int, not a boolean. Its getter is getIsReply(), and it reads 0 until set.
     */
    private int isReply;
    private String questionTime;
    private String questions;

    public int getIsReply() {
        return isReply;
    }

    public String getQuestionTime() {
        return questionTime;
    }

    public String getQuestions() {
        return questions;
    }

    public void setIsReply(int isReply) {
        this.isReply = isReply;
    }

    public void setQuestionTime(String questionTime) {
        this.questionTime = questionTime;
    }

    public void setQuestions(String questions) {
        this.questions = questions;
    }
}
