/*
 * Carries three plain string values, an order ID, a travel ID and a reason, each read and written
 * through its own getter and setter with no checks, defaults or derived values.
 */
package com.pelvinia.liuda.model.request;

public class ApplyQuitParam {
    /**
     *
     * OrderId	ID	是	订单的ID
     Why	string	是	原因
     TravelId	ID	是	探索活动的ID
     */
    private String orderId;
    private String travelId;
    private String why;

    public String getOrderId() {
        return orderId;
    }

    public String getTravelId() {
        return travelId;
    }

    public String getWhy() {
        return why;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setTravelId(String travelId) {
        this.travelId = travelId;
    }

    public void setWhy(String why) {
        this.why = why;
    }
}
