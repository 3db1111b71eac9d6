/*
 * Pairs an order ID with a payment type string, set by constructor or setters.
 */
package com.pelvinia.liuda.model.request;

public class PayRequest {
    private String orderId;
    private String payType;

    public PayRequest() {
    }

    public PayRequest(String orderId, String payType) {
        this.orderId = orderId;
        this.payType = payType;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPayType() {
        return payType;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    @Override
    public String toString() {
        // Prints both fields as name='value'; a null field prints inside the quotes, as
        // orderId='null'.
        return "PayRequest{" +
                "orderId='" + orderId + '\'' +
                ", payType='" + payType + '\'' +
                '}';
    }
}
