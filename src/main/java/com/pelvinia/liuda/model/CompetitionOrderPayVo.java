/*
 * Serializable bag of public fields for a payment step. It holds an item, its drivers, a list of
 * driver lists, an order id, a countdown, a message and an int count.
 */
package com.pelvinia.liuda.model;

import java.io.Serializable;
import java.util.ArrayList;

public class CompetitionOrderPayVo implements Serializable{
    public CompetitionItemVo detailVo;
    public ArrayList<DriverVo> drivers;
    /**
     * A list of lists, so each inner ArrayList is a separate group of DriverVo; both levels may be
     * null.
     */
    public ArrayList<ArrayList<DriverVo>> aas;
    public String orderId;
    public int payCountdown;
    public String payMessage;
    public int  people;
}
