/*
 * Holds the figures for paying an order: an id, the real amount, two int deductions, day and room
 * counts, and five lists of ScenicOrderTicketEntity line items. Each field has a plain getter and
 * setter.
 */
package com.pelvinia.liuda.model;

import java.util.List;

public class OrderToPayEntity {

    private String id;
    /**
     * The payable amount is a double, while the two deductions below are ints. Nothing here
     * computes realPay from the deductions.
     */
    private double realPay;
    /**
     * An int deduction that defaults to 0. It is stored separately from realPay.
     */
    private int liuDaDeduction;
    private int redPacketDeduction;
    /**
     * Both days and roomCount default to 0. No method here multiplies them into any total.
     */
    private int days;
    private int roomCount;
    /**
     * The five lists share the element type ScenicOrderTicketEntity and are null until their
     * setters are called. A caller iterating them must check for null.
     */
    private List<ScenicOrderTicketEntity> eventdriverDetails;
    private List<ScenicOrderTicketEntity> heroOrdertravelDetails;
    private List<ScenicOrderTicketEntity> exploreTravelDetails;
    private List<ScenicOrderTicketEntity> ticketAmountInfos;
    private List<ScenicOrderTicketEntity> roomAmountInfos;

    public String getId() {
        return id;
    }

    public double getRealPay() {
        return realPay;
    }

    public int getLiuDaDeduction() {
        return liuDaDeduction;
    }

    public int getRedPacketDeduction() {
        return redPacketDeduction;
    }

    public int getDays() {
        return days;
    }

    public int getRoomCount() {
        return roomCount;
    }

    public List<ScenicOrderTicketEntity> getEventdriverDetails() {
        return eventdriverDetails;
    }

    public List<ScenicOrderTicketEntity> getHeroOrdertravelDetails() {
        return heroOrdertravelDetails;
    }

    public List<ScenicOrderTicketEntity> getExploreTravelDetails() {
        return exploreTravelDetails;
    }

    public List<ScenicOrderTicketEntity> getTicketAmountInfos() {
        return ticketAmountInfos;
    }

    public List<ScenicOrderTicketEntity> getRoomAmountInfos() {
        return roomAmountInfos;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRealPay(double realPay) {
        this.realPay = realPay;
    }

    public void setLiuDaDeduction(int liuDaDeduction) {
        this.liuDaDeduction = liuDaDeduction;
    }

    public void setRedPacketDeduction(int redPacketDeduction) {
        this.redPacketDeduction = redPacketDeduction;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public void setRoomCount(int roomCount) {
        this.roomCount = roomCount;
    }

    /**
     * Keeps the reference passed in, so later changes to the caller's list show through the
     * getter.
     */
    public void setEventdriverDetails(List<ScenicOrderTicketEntity> eventdriverDetails) {
        this.eventdriverDetails = eventdriverDetails;
    }

    public void setHeroOrdertravelDetails(List<ScenicOrderTicketEntity> heroOrdertravelDetails) {
        this.heroOrdertravelDetails = heroOrdertravelDetails;
    }

    public void setExploreTravelDetails(List<ScenicOrderTicketEntity> exploreTravelDetails) {
        this.exploreTravelDetails = exploreTravelDetails;
    }

    public void setTicketAmountInfos(List<ScenicOrderTicketEntity> ticketAmountInfos) {
        this.ticketAmountInfos = ticketAmountInfos;
    }

    public void setRoomAmountInfos(List<ScenicOrderTicketEntity> roomAmountInfos) {
        this.roomAmountInfos = roomAmountInfos;
    }

}
