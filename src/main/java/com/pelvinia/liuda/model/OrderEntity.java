/*
 * Holds an order summary in two groups: id, status, status text and times, then business type,
 * order number, description, name, image, amount and a basic-info id. Each field has a plain
 * getter and setter. Numbers default to 0 and strings to null.
 */
package com.pelvinia.liuda.model;

/**
 * 订单Entity
 */

public class OrderEntity {
    private String orderId;
    /**
     * A numeric status code, paired with orderStatusText on the next line. The two are set on
     * their own, and neither is derived from the other.
     */
    private int orderStatus;
    private String orderStatusText;
    private String orderTime;
    private String creationTime;

    public String getOrderId() {
        return orderId;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getOrderStatusText() {
        return orderStatusText;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public String getCreationTime() {
        return creationTime;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOrderStatusText(String orderStatusText) {
        this.orderStatusText = orderStatusText;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public void setCreationTime(String creationTime) {
        this.creationTime = creationTime;
    }


    /**
     * The second group of fields is declared after the first group's accessors. Field order in the
     * source does not change behaviour.
     */
    private int businessType;
    private String businessTypeText;
    private String orderNo;
    private String description;
    private String name;
    private String imgUrl;
    /**
     * The field and its accessors keep the spelling amout. Any mapping by name must use that
     * spelling.
     */
    private double amout;
    /**
     * The accessors are getsT_LD_BASICINFO_ID and setsT_LD_BASICINFO_ID, with a lowercase s after
     * get and set. Any mapping by accessor name must match that exact casing.
     */
    private String sT_LD_BASICINFO_ID;

    public int getBusinessType() {
        return businessType;
    }

    public String getBusinessTypeText() {
        return businessTypeText;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getDescription() {
        return description;
    }

    public String getName() {
        return name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public double getAmout() {
        return amout;
    }

    public String getsT_LD_BASICINFO_ID() {
        return sT_LD_BASICINFO_ID;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public void setBusinessTypeText(String businessTypeText) {
        this.businessTypeText = businessTypeText;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setAmout(double amout) {
        this.amout = amout;
    }

    public void setsT_LD_BASICINFO_ID(String sT_LD_BASICINFO_ID) {
        this.sT_LD_BASICINFO_ID = sT_LD_BASICINFO_ID;
    }
}
