/*
 * Holds a payment summary for a scenic order. It has a real-pay double, two int deductions, a day
 * count and a list of ScenicOrderTicketEntity lines. Nothing is calculated here, so realPay is
 * whatever was set and is not derived from the deductions or the tickets.
 */
package com.pelvinia.liuda.model;

import java.util.List;

public class ScenicOrderToPayEntity {

	 private int days;
	 private String id;
	 private int liuDaDeduction;
	 private double realPay;
	 private int redPacketDeduction;
	/**
	 * Stored by reference. Changes the caller makes to the list show through getTicketAmountInfos,
	 * and the field is null until set.
	 */
	private List<ScenicOrderTicketEntity> ticketAmountInfos;


	public int getDays() {
		return days;
	}

	public String getId() {
		return id;
	}

	public int getLiuDaDeduction() {
		return liuDaDeduction;
	}

	public double getRealPay() {
		return realPay;
	}

	public int getRedPacketDeduction() {
		return redPacketDeduction;
	}

	public List<ScenicOrderTicketEntity> getTicketAmountInfos() {
		return ticketAmountInfos;
	}

	public void setDays(int days) {
		this.days = days;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setLiuDaDeduction(int liuDaDeduction) {
		this.liuDaDeduction = liuDaDeduction;
	}

	public void setRealPay(double realPay) {
		this.realPay = realPay;
	}

	public void setRedPacketDeduction(int redPacketDeduction) {
		this.redPacketDeduction = redPacketDeduction;
	}

	public void setTicketAmountInfos(List<ScenicOrderTicketEntity> ticketAmountInfos) {
		this.ticketAmountInfos = ticketAmountInfos;
	}
}
