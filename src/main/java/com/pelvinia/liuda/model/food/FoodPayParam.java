/*
 * All fields are public and set directly by the caller.
 */
package com.pelvinia.liuda.model.food;

/**
 * Food order request: the restaurant, the red packet and LiuDa currency deductions, and the
 * amounts before and after them.
 */
public class FoodPayParam {
    public String id;
    public String redPacketId;
    public double liuDaDeduction;
    public double redPacketDeduction;
    /**
     * By the class comment, preTotalSpending is the amount before the deductions and totalSpending
     * the amount after. Nothing here checks that the numbers agree.
     */
    public double totalSpending;
    public double preTotalSpending;
}
