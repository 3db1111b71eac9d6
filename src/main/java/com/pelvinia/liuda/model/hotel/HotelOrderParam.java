/*
 * Request body with setters but no getters, so callers fill it step by step and then send it
 * whole. It gathers the hotel and room, the travellers, the contact phone and arrival time, the
 * stay, and the payment split into deductions and amounts. Any field left unset stays null or 0.
 */
package com.pelvinia.liuda.model.hotel;

import java.util.List;

/**
 * Hotel order request.
 */
public class HotelOrderParam {
    private String hotelId;
    private String hotelRoomId;
    /**
     * The list is stored as passed, not copied, so later changes to that list show in the request.
     */
    private List<String> travelNames;
    private String phone;
    private String arrivaltime;
    private int roomCount;
    private String starttime;
    private String endtime;
    /**
     * Both deduction fields are int, while totalAmt and realpay are double, so a fractional
     * deduction must be converted to an int before it is set.
     */
    private int liuDaDeduction;
    private String redPacketId;
    private double totalAmt;
    private int redPacketDeduction;
    private double realpay;

    public void setHotelId(String hotelId) {
        this.hotelId = hotelId;
    }

    public void setHotelRoomId(String hotelRoomId) {
        this.hotelRoomId = hotelRoomId;
    }

    public void setTravelNames(List<String> travelNames) {
        this.travelNames = travelNames;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setArrivaltime(String arrivaltime) {
        this.arrivaltime = arrivaltime;
    }

    public void setRoomCount(int roomCount) {
        this.roomCount = roomCount;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public void setLiuDaDeduction(int liuDaDeduction) {
        this.liuDaDeduction = liuDaDeduction;
    }

    public void setRedPacketId(String redPacketId) {
        this.redPacketId = redPacketId;
    }

    public void setTotalAmt(double totalAmt) {
        this.totalAmt = totalAmt;
    }

    public void setRedPacketDeduction(int redPacketDeduction) {
        this.redPacketDeduction = redPacketDeduction;
    }

    public void setRealpay(double realpay) {
        this.realpay = realpay;
    }
}
