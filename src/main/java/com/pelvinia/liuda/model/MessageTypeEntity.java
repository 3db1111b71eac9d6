/*
 * Serializable holder for a message type's last read time, notify URL and numeric read status,
 * with a plain getter and setter for each.
 */
package com.pelvinia.liuda.model;

import java.io.Serializable;

public class MessageTypeEntity implements Serializable{

    private String lastReadTime;
    private String notifyUrl;
    /**
     * A primitive int, so it reads 0 until setReadStatus is called.
     */
    private int readStatus;

    public String getLastReadTime() {
        return lastReadTime;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public int getReadStatus() {
        return readStatus;
    }

    public void setLastReadTime(String lastReadTime) {
        this.lastReadTime = lastReadTime;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public void setReadStatus(int readStatus) {
        this.readStatus = readStatus;
    }
}
