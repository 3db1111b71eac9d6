/*
 * Serializable record of one order's details: event and hero identifiers and names, payment type
 * and amount, status codes with display texts, images, place and time strings. Each field has a
 * plain getter and setter, and no method here derives one field from another. Text fields are null
 * and numeric fields are 0 until set.
 */
package com.pelvinia.liuda.model;

import java.io.Serializable;

/**
 * Implementing Serializable lets instances be written with Java serialization. Every field is a
 * String, an int or a double, so all of them are serializable.
 */
public class OrderDetailsEntity implements Serializable{

    private String activeType;
    private String title;
    private String fullNums;
    private String activeRange;
    private String payTimeData;
    private String imgUrl;
    private String eventName;
    private String payTypeName;
    private String eventId;
    /**
     * A numeric pay type code, held next to payTypeName, its display text. Each is set separately,
     * and nothing here keeps them consistent.
     */
    private int payType;
    private String contextId;
    private String useData;
    private String firstPhoto;
    private String heroId;
    private String eventDetail;
    /**
     * The amount paid is a double, unlike the String-typed count and range fields around it. It
     * reads 0.0 until setRealPay is called.
     */
    private double realPay;
    private String typeName;
    /**
     * One of two status pairs. status with statusName is separate from orderStatus with
     * orderStatusText below, and the two pairs are read and written independently.
     */
    private int status;
    private String heroName;
    private String orderTimeValue;
    private String orderId;
    private String statusName;
    private String place;

    /**
     * Declared after the other fields, and its accessors come first in the class. Declaration
     * order has no effect on how the getters and setters behave.
     */
    private String orderStatusText;
    /**
     * An int that defaults to 0 until setOrderStatus is called.
     */
    private int orderStatus;

    /**
     * Returns the stored display text as it is. It is not built from orderStatus.
     */
    public String getOrderStatusText() {
        return orderStatusText;
    }

    public int getOrderStatus() {
        return orderStatus;
    }


    public void setOrderStatusText(String orderStatusText) {
        this.orderStatusText = orderStatusText;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getActiveType() {
        return activeType;
    }

    public String getTitle() {
        return title;
    }

    public String getFullNums() {
        return fullNums;
    }

    public String getActiveRange() {
        return activeRange;
    }

    public String getPayTimeData() {
        return payTimeData;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getEventName() {
        return eventName;
    }

    public String getPayTypeName() {
        return payTypeName;
    }

    public String getEventId() {
        return eventId;
    }

    public int getPayType() {
        return payType;
    }

    public String getContextId() {
        return contextId;
    }

    public String getUseData() {
        return useData;
    }

    public String getFirstPhoto() {
        return firstPhoto;
    }

    public String getHeroId() {
        return heroId;
    }

    public String getEventDetail() {
        return eventDetail;
    }

    /**
     * Returns the double stored by setRealPay with no rounding or formatting.
     */
    public double getRealPay() {
        return realPay;
    }

    public String getTypeName() {
        return typeName;
    }

    public int getStatus() {
        return status;
    }

    public String getHeroName() {
        return heroName;
    }

    public String getOrderTimeValue() {
        return orderTimeValue;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getPlace() {
        return place;
    }

    public void setActiveType(String activeType) {
        this.activeType = activeType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setFullNums(String fullNums) {
        this.fullNums = fullNums;
    }

    public void setActiveRange(String activeRange) {
        this.activeRange = activeRange;
    }

    public void setPayTimeData(String payTimeData) {
        this.payTimeData = payTimeData;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setPayTypeName(String payTypeName) {
        this.payTypeName = payTypeName;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setContextId(String contextId) {
        this.contextId = contextId;
    }

    public void setUseData(String useData) {
        this.useData = useData;
    }

    public void setFirstPhoto(String firstPhoto) {
        this.firstPhoto = firstPhoto;
    }

    public void setHeroId(String heroId) {
        this.heroId = heroId;
    }

    public void setEventDetail(String eventDetail) {
        this.eventDetail = eventDetail;
    }

    /**
     * Stores the amount unchanged. Any rounding or currency formatting is left to the caller.
     */
    public void setRealPay(double realPay) {
        this.realPay = realPay;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setHeroName(String heroName) {
        this.heroName = heroName;
    }

    public void setOrderTimeValue(String orderTimeValue) {
        this.orderTimeValue = orderTimeValue;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public void setPlace(String place) {
        this.place = place;
    }
}
