/*
 * Bean for the detail part of a hotel order: booking and stay dates as text, a day count, feature
 * labels, three int flags, a room name and memo, a traveller list and eCall. The block comment
 * gives sample values for most fields, and every accessor just reads or assigns its field.
 */
package com.pelvinia.liuda.model;

import java.util.List;

public class HotelOrderDetailsEntity {

    /**
     * bookTime : 0001-01-01
     * days : -216
     * endDate : 2018年01月16日 星期二
     * endtime : 2018-01-16
     * features : ["wifi","不可取消"]
     * id : e115fa4675bd43a1b3ed128fd41f28fc
     * isCanCurrency : 0
     * isCanRedPacket : 0
     * isCanReturn : 0
     * name : 样板房
     * orderTravels : []
     * roomMemo :
     * startDate : 1月15日
     * starttime : 0001-01-01
     */

    private String bookTime;
    /**
     * The sample shows -216, so days can be negative; the int stores it as given and nothing here
     * clamps it.
     */
    private int days;
    /**
     * In the sample, endDate and endtime give the same day in two text formats; they are set
     * separately and nothing keeps them in step.
     */
    private String endDate;
    private String endtime;
    private List<String> features;
    private String id;
    /**
     * Three int flags with no range check; each holds 0 in the sample.
     */
    private int isCanCurrency;
    private int isCanRedPacket;
    private int isCanReturn;
    private String name;
    /**
     * A list of strings that is empty in the sample; it is stored and returned by reference.
     */
    private List<String> orderTravels;
    private String roomMemo;
    /**
     * In the sample, startDate holds a real day while starttime and bookTime hold a placeholder
     * minimum value, so the short and long forms are not guaranteed to agree.
     */
    private String startDate;
    private String starttime;
    /**
     * Not listed in the sample block. Its accessors are geteCall/seteCall, and JavaBeans
     * decapitalizing keeps the property name eCall, matching the field.
     */
    private String eCall;

    public String getBookTime() {
        return bookTime;
    }

    public int getDays() {
        return days;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getEndtime() {
        return endtime;
    }

    public List<String> getFeatures() {
        return features;
    }

    public String getId() {
        return id;
    }

    public int getIsCanCurrency() {
        return isCanCurrency;
    }

    public int getIsCanRedPacket() {
        return isCanRedPacket;
    }

    public int getIsCanReturn() {
        return isCanReturn;
    }

    public String getName() {
        return name;
    }

    public List<String> getOrderTravels() {
        return orderTravels;
    }

    public String getRoomMemo() {
        return roomMemo;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getStarttime() {
        return starttime;
    }

    public String geteCall() {
        return eCall;
    }

    public void setBookTime(String bookTime) {
        this.bookTime = bookTime;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public void setFeatures(List<String> features) {
        this.features = features;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsCanCurrency(int isCanCurrency) {
        this.isCanCurrency = isCanCurrency;
    }

    public void setIsCanRedPacket(int isCanRedPacket) {
        this.isCanRedPacket = isCanRedPacket;
    }

    public void setIsCanReturn(int isCanReturn) {
        this.isCanReturn = isCanReturn;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderTravels(List<String> orderTravels) {
        this.orderTravels = orderTravels;
    }

    public void setRoomMemo(String roomMemo) {
        this.roomMemo = roomMemo;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public void seteCall(String eCall) {
        this.eCall = eCall;
    }
}
