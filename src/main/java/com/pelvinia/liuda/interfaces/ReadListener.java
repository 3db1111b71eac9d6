/*
 * Reports that the message with the given id was read.
 */
package com.pelvinia.liuda.interfaces;

/**
 * 消息已读回调
 */
public interface ReadListener {

    void onRead(String id);
}
