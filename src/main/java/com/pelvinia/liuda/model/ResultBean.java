/*
 * Read-only status pair. Any success value other than 1, including the default 0, means the upload
 * is not done.
 */
package com.pelvinia.liuda.model;

/**
 * The status part of an upload answer: success (1 = done) and msg.
 */
public class ResultBean {
    private int success;
    private String msg;

    public int getSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }
}
