/*
 * A single public field, read after the order is created and sent back unchanged to cancel it.
 */
package com.pelvinia.liuda.model.food;

/**
 * The created food order; also sent to cancel it.
 */
public class FoodPayResultVo {
    public String orderId;
}
