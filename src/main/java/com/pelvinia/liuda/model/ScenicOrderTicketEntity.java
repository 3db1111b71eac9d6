/*
 * Carries one ticket line of a scenic order. It holds amount and price as doubles, an int count,
 * names for the ticket, hotel and driver, a status as both a number and a text name, and several
 * id strings. Every field has a plain getter and setter with no checks. Unset numbers stay 0 and
 * unset strings stay null.
 */
package com.pelvinia.liuda.model;

public class ScenicOrderTicketEntity {

	/**
	 * Amount and price are stored separately. Nothing here computes amount from price times count.
	 * Because they are doubles, sums such as 0.1 + 0.2 give 0.30000000000000004, so round before
	 * showing or comparing them.
	 */
	private double amount;
	private int count;
	private String date;
	private String driverName;
	private String hoomName;
	private String hotelName;
	private String id;
	private String name;
	private String ordertravelId;
	private double price;
	/**
	 * Reasons and why are two separate text fields. Setting one leaves the other untouched.
	 */
	private String reasons;
	private String riderNumber;
	/**
	 * Status is a number and statusName is text, and the class never keeps the two in step. Update
	 * both together.
	 */
	private int status;
	private String statusName;
	private String ticketName;
	private String why;
	/**
	 * Its accessors are getpC_UserTravel_Id and setpC_UserTravel_Id, with the field name kept
	 * exactly as written after get and set.
	 */
	private String pC_UserTravel_Id;

	public double getAmount() {
		return amount;
	}

	public int getCount() {
		return count;
	}

	public String getDate() {
		return date;
	}

	public String getDriverName() {
		return driverName;
	}

	public String getHoomName() {
		return hoomName;
	}

	public String getHotelName() {
		return hotelName;
	}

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

	public String getRiderNumber() {
		return riderNumber;
	}

	public int getStatus() {
		return status;
	}

	public String getStatusName() {
		return statusName;
	}

	public String getTicketName() {
		return ticketName;
	}

	public String getWhy() {
		return why;
	}

	public String getpC_UserTravel_Id() {
		return pC_UserTravel_Id;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setDriverName(String driverName) {
		this.driverName = driverName;
	}

	public void setHoomName(String hoomName) {
		this.hoomName = hoomName;
	}

	public void setHotelName(String hotelName) {
		this.hotelName = hotelName;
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

	public void setRiderNumber(String riderNumber) {
		this.riderNumber = riderNumber;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setStatusName(String statusName) {
		this.statusName = statusName;
	}

	public void setTicketName(String ticketName) {
		this.ticketName = ticketName;
	}

	public void setWhy(String why) {
		this.why = why;
	}

	public void setpC_UserTravel_Id(String pC_UserTravel_Id) {
		this.pC_UserTravel_Id = pC_UserTravel_Id;
	}
}
