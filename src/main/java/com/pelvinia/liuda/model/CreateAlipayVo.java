/*
 * Mutable bean of an order id, an int pay countdown and a pay message, each reached only through
 * its accessors. The countdown reads 0 and the strings read null until the setters are called, and
 * no value is validated here.
 */
package com.pelvinia.liuda.model;

/**
 * alipay实体
 */

public class CreateAlipayVo {

    private String orderId;
    private int payCountdown;
    private String payMessage;

    public String getOrderId() {
        return orderId;
    }

    public int getPayCountdown() {
        return payCountdown;
    }

    public String getPayMessage() {
        return payMessage;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPayCountdown(int payCountdown) {
        this.payCountdown = payCountdown;
    }

    public void setPayMessage(String payMessage) {
        this.payMessage = payMessage;
    }
}
