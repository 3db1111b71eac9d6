/*
 * Bean for one traveller row: two ids, a name, a price, a numeric status with a separate status
 * name, and two free-text fields, reasons and why.
 */
package com.pelvinia.liuda.model;

/**
 * 游侠团出行人
 */
public class HeroClubOrderTravelEntity {

    private String id;
    private String name;
    /**
     * ordertravelId is a separate string from id; nothing here links or checks the two.
     */
    private String ordertravelId;
    /**
     * Price is a double, so decimal amounts are held as binary approximations and sums or equality
     * checks can show rounding error.
     */
    private double price;
    private String reasons;
    /**
     * status and statusName are stored independently; nothing here keeps the name matching the
     * numeric code.
     */
    private int status;
    private String statusName;
    private String why;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getOrdertravelId() {
        return ordertravelId;
    }

    public double getPrice() {
        return price;
    }

    public String getReasons() {
        return reasons;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getWhy() {
        return why;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrdertravelId(String ordertravelId) {
        this.ordertravelId = ordertravelId;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setReasons(String reasons) {
        this.reasons = reasons;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public void setWhy(String why) {
        this.why = why;
    }
}
