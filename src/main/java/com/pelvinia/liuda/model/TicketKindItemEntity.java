/*
 * Holds one ticket kind as a serializable bean: a price, two counts, a type code and name, and a
 * set of int flags. Each field has a plain getter and setter, with no checks and no derived
 * values.
 */
package com.pelvinia.liuda.model;

import java.io.Serializable;

public class TicketKindItemEntity implements Serializable {
    /**
     * amount can hold fractional values, while weekEndAmount is a separate int that holds only
     * whole numbers. Neither value is derived from the other.
     */
    private double amount;
    /**
     * buyCount and count are independent; nothing here keeps buyCount at or below count.
     */
    private int buyCount;
    private int count;
    /**
     * The four isCan fields are ints rather than booleans, so any int can be stored. The class
     * gives these fields no meaning or range.
     */
    private int isCanCurrency;
    private int isCanPreBook;
    private int isCanRedPacket;
    private int isCanReturn;
    /**
     * type and typeName are set separately and never checked against each other; both start as
     * null.
     */
    private String type;
    private String typeName;
    private int weekEndAmount;

    public double getAmount() {
        return this.amount;
    }

    public int getBuyCount() {
        return this.buyCount;
    }

    public int getCount() {
        return this.count;
    }

    public int getIsCanCurrency() {
        return this.isCanCurrency;
    }

    public int getIsCanPreBook() {
        return this.isCanPreBook;
    }

    public int getIsCanRedPacket() {
        return this.isCanRedPacket;
    }

    public int getIsCanReturn() {
        return this.isCanReturn;
    }

    public String getType() {
        return this.type;
    }

    public String getTypeName() {
        return this.typeName;
    }

    public int getWeekEndAmount() {
        return this.weekEndAmount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setBuyCount(int buyCount) {
        this.buyCount = buyCount;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setIsCanCurrency(int isCanCurrency) {
        this.isCanCurrency = isCanCurrency;
    }

    public void setIsCanPreBook(int isCanPreBook) {
        this.isCanPreBook = isCanPreBook;
    }

    public void setIsCanRedPacket(int isCanRedPacket) {
        this.isCanRedPacket = isCanRedPacket;
    }

    public void setIsCanReturn(int isCanReturn) {
        this.isCanReturn = isCanReturn;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setWeekEndAmount(int weekEndAmount) {
        this.weekEndAmount = weekEndAmount;
    }
}
