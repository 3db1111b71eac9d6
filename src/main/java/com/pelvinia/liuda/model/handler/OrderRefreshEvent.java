/*
 * index is set once in the constructor and only read after that.
 */
package com.pelvinia.liuda.model.handler;

/**
 * Event: the orders of one order tab (index) changed and the list should reload.
 */
public class OrderRefreshEvent {
    private int index;

    public OrderRefreshEvent(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
