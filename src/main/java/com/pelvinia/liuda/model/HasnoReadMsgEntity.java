/*
 * Serializable holder for three MessageTypeEntity values, lakeMsg, orderMsg and systemMsg, each
 * set and read on its own with no checks.
 */
package com.pelvinia.liuda.model;

import java.io.Serializable;

/**
 * 未读消息
 */
public class HasnoReadMsgEntity implements Serializable{

    private MessageTypeEntity lakeMsg;
    private MessageTypeEntity orderMsg;
    private MessageTypeEntity systemMsg;

    public MessageTypeEntity getLakeMsg() {
        return lakeMsg;
    }

    public MessageTypeEntity getOrderMsg() {
        return orderMsg;
    }

    public MessageTypeEntity getSystemMsg() {
        return systemMsg;
    }

    public void setLakeMsg(MessageTypeEntity lakeMsg) {
        this.lakeMsg = lakeMsg;
    }

    public void setOrderMsg(MessageTypeEntity orderMsg) {
        this.orderMsg = orderMsg;
    }

    public void setSystemMsg(MessageTypeEntity systemMsg) {
        this.systemMsg = systemMsg;
    }
}
