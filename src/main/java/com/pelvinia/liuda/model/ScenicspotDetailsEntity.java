/*
 * Holds the full detail record of one scenic spot. It has a ticket-kind list, opening-hour texts,
 * GPS coordinates, four int flags, labels, picture data, price and several URLs, each reachable
 * through a plain getter and setter. The class implements Serializable, so an instance can be
 * written out whole only if its lists and their elements are serializable at runtime. No
 * serialVersionUID is declared, so the JVM computes one from the class structure, and adding or
 * removing a field makes earlier serialized forms unreadable. Nothing is computed or checked.
 */
package com.pelvinia.liuda.model;

import java.io.Serializable;
import java.util.List;

public class ScenicspotDetailsEntity implements Serializable {

	private List<TicketKindItemEntity> amTickets;
	/**
	 * BusinessHours, startOpenHours and endOpenHours are three separate texts. None is built from
	 * the others, so changing the start or end leaves businessHours as it was.
	 */
	private String businessHours;
	private String currencyRate;
	private String endOpenHours;
	/**
	 * Both coordinates are strings. Parse them, for example with Double.parseDouble, before doing
	 * any distance or map math.
	 */
	private String gpsx;
	private String gpsy;
	private String id;
	private String introducedUrl;
	/**
	 * These flags are ints with no enforced range, and they default to 0 when unset.
	 */
	private int isCanCurrency;
	private int isCanPreBook;
	private int isCanRedPacket;
	private int isCanReturn;
	private List<String> labels;
	private String location;
	private String name;
	/**
	 * The count is set on its own. Nothing ties picCount to the contents of pictures, so a count
	 * of 5 can sit beside any pictures text.
	 */
	private int picCount;
	private String pictures;
	/**
	 * Price is text. Parse it before comparing or adding.
	 */
	private String price;
	private String shareType;
	private int source;
	private String startOpenHours;
	private String ticketName;
	private String ticketPictures;
	private String ticketUrl;

	public List<TicketKindItemEntity> getAmTickets() {
		return amTickets;
	}

	public String getBusinessHours() {
		return businessHours;
	}

	public String getCurrencyRate() {
		return currencyRate;
	}

	public String getEndOpenHours() {
		return endOpenHours;
	}

	public String getGpsx() {
		return gpsx;
	}

	public String getGpsy() {
		return gpsy;
	}

	public String getId() {
		return id;
	}

	public String getIntroducedUrl() {
		return introducedUrl;
	}

	public int getIsCanCurrency() {
		return isCanCurrency;
	}

	public int getIsCanPreBook() {
		return isCanPreBook;
	}

	public int getIsCanRedPacket() {
		return isCanRedPacket;
	}

	public int getIsCanReturn() {
		return isCanReturn;
	}

	public List<String> getLabels() {
		return labels;
	}

	public String getLocation() {
		return location;
	}

	public String getName() {
		return name;
	}

	public int getPicCount() {
		return picCount;
	}

	public String getPictures() {
		return pictures;
	}

	public String getPrice() {
		return price;
	}

	public String getShareType() {
		return shareType;
	}

	public int getSource() {
		return source;
	}

	public String getStartOpenHours() {
		return startOpenHours;
	}

	public String getTicketName() {
		return ticketName;
	}

	public String getTicketPictures() {
		return ticketPictures;
	}

	public String getTicketUrl() {
		return ticketUrl;
	}

	public void setAmTickets(List<TicketKindItemEntity> amTickets) {
		this.amTickets = amTickets;
	}

	public void setBusinessHours(String businessHours) {
		this.businessHours = businessHours;
	}

	public void setCurrencyRate(String currencyRate) {
		this.currencyRate = currencyRate;
	}

	public void setEndOpenHours(String endOpenHours) {
		this.endOpenHours = endOpenHours;
	}

	public void setGpsx(String gpsx) {
		this.gpsx = gpsx;
	}

	public void setGpsy(String gpsy) {
		this.gpsy = gpsy;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIntroducedUrl(String introducedUrl) {
		this.introducedUrl = introducedUrl;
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

	public void setLabels(List<String> labels) {
		this.labels = labels;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPicCount(int picCount) {
		this.picCount = picCount;
	}

	public void setPictures(String pictures) {
		this.pictures = pictures;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setShareType(String shareType) {
		this.shareType = shareType;
	}

	public void setSource(int source) {
		this.source = source;
	}

	public void setStartOpenHours(String startOpenHours) {
		this.startOpenHours = startOpenHours;
	}

	public void setTicketName(String ticketName) {
		this.ticketName = ticketName;
	}

	public void setTicketPictures(String ticketPictures) {
		this.ticketPictures = ticketPictures;
	}

	public void setTicketUrl(String ticketUrl) {
		this.ticketUrl = ticketUrl;
	}
}
