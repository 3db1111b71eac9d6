/*
 * Carries the parameters of an order refund request: order id, trip id, refund reason and driver
 * id. Callers set values on a Builder with its chained setters and then call build(), which passes
 * the builder to the constructor. The entity itself has only getters, so its fields cannot be
 * changed through the class once it is built.
 */
package com.pelvinia.liuda.model.request;

/**
 * @Description: 描述：订单退款参数
 */
public class RequestRefundEntity {
    private String orderId;  // 订单id
    private String travelId; // 行程id
    private String why;      // 退款原因
    private String driverId;    // 司机id；

    /**
     * Copies the four builder fields by reference. Because the constructor is public, any Builder
     * can be passed in directly. Setting a field on that Builder afterwards does not affect an
     * entity that was already built.
     */
    public RequestRefundEntity(Builder builder) {
        orderId = builder.orderId;
        travelId = builder.travelId;
        why = builder.why;
        driverId = builder.driverId;
    }

    public String getDriverId() {
        return driverId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getTravelId() {
        return travelId;
    }

    public String getWhy() {
        return why;
    }

    /**
     * Every field is optional; build() does not check for nulls, so a missing orderId or why
     * reaches the request as null.
     */
    public static class Builder{
        String orderId;
        String travelId;
        String why;
        String driverId;

        public RequestRefundEntity build(){
            return new RequestRefundEntity(this);
        }

        public Builder setDriverId(String driverId) {
            this.driverId = driverId;
            return this;
        }

        public Builder setOrderId(String orderId) {
            this.orderId = orderId;
            return this;
        }

        public Builder setTravelId(String travelId) {
            this.travelId = travelId;
            return this;
        }

        public Builder setWhy(String why) {
            this.why = why;
            return this;
        }
    }
}
