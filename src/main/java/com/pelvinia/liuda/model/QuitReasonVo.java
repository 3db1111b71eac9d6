/*
 * Holds one string fixed at construction, so the receiver gets the same type whether the reason
 * was chosen or typed.
 */
package com.pelvinia.liuda.model;

/**
 * Event: the reason chosen or typed for quitting an exploration.
 */
public class QuitReasonVo {
    private String quitReason;

    public QuitReasonVo(String quitReason) {
        this.quitReason = quitReason;
    }

    public String getQuitReason() {
        return quitReason;
    }
}
