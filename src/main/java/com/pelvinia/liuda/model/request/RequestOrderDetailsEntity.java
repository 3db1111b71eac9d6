/*
 * Holds an order ID and an optional basic-info ID, set by either of two constructors.
 */
package com.pelvinia.liuda.model.request;

public class RequestOrderDetailsEntity {
    private   String orderId;
    private  String sT_LD_BASICINFO_ID;
    public RequestOrderDetailsEntity(String orderId){
        this.orderId = orderId;
    }
    public RequestOrderDetailsEntity(String orderId,String sT_LD_BASICINFO_ID){
        this.orderId = orderId;
        this.sT_LD_BASICINFO_ID = sT_LD_BASICINFO_ID;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getsT_LD_BASICINFO_ID() {
        return sT_LD_BASICINFO_ID;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setsT_LD_BASICINFO_ID(String sT_LD_BASICINFO_ID) {
        this.sT_LD_BASICINFO_ID = sT_LD_BASICINFO_ID;
    }

    @Override
    public String toString() {
        // Only the order ID goes into the query string, so new RequestOrderDetailsEntity("5", "9")
        // gives "?OrderId=5".
        return "?OrderId=" + orderId ;
    }
}
