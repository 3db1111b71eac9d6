/*
 * Holds paging values with either a type or an order status, depending on which constructor is
 * used.
 */
package com.pelvinia.liuda.model.request;

public class RequestOrdersEntity {
    private int pindex;
    private String type;
    private String orderStatus;
    /**
     * Stays 10 with the two-argument constructor and is replaced by the three-argument one; no
     * getter or setter exists for it.
     */
    private int count = 10;

    public RequestOrdersEntity(String type, int pindex) {
        this.type = type;
        this.pindex = pindex;
    }

    /**
     * Leaves type null, just as the two-argument constructor leaves orderStatus null.
     */
    public RequestOrdersEntity(String orderStatus, int pindex, int count) {
        this.orderStatus = orderStatus;
        this.pindex = pindex;
        this.count = count;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public int getPindex() {
        return pindex;
    }

    public String getType() {
        return type;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setPindex(int pindex) {
        this.pindex = pindex;
    }

    public void setType(String type) {
        this.type = type;
    }
}
