/*
 * Read-only; orderId is null if the answer did not contain it.
 */
package com.pelvinia.liuda.model.hotel;

/**
 * The created hotel order.
 */
public class HotelOrderResponse {
    private String orderId;

    public String getOrderId() {
        return orderId;
    }
}
