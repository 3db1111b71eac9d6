/*
 * Holds summary data for one scenic spot: id, name, photo, a text amount, labels and four int
 * permission flags. Every value passes straight through its getter and setter, with no checks and
 * no derived state.
 */
package com.pelvinia.liuda.model;

import java.util.List;

public class ScenicsInfoEntity {


	/**
	 * Stored as text, not as a number. Any arithmetic needs parsing first, which throws
	 * NumberFormatException if the text is not numeric.
	 */
	private String amount;
	private String firstPhoto;
	private String id;
	/**
	 * The four isCan flags are ints rather than booleans. No range is enforced, so any int is
	 * accepted, and 0 is the value when unset.
	 */
	private int isCanCurrency;
	private int isCanPreBook;
	private int isCanRedPacket;
	private int isCanReturn;
	/**
	 * Kept by reference as given and null until set. Check for null before iterating.
	 */
	private List<String> labels;
	private String name;

	public String getAmount() {
		return amount;
	}

	public String getFirstPhoto() {
		return firstPhoto;
	}

	public String getId() {
		return id;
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

	public String getName() {
		return name;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setFirstPhoto(String firstPhoto) {
		this.firstPhoto = firstPhoto;
	}

	public void setId(String id) {
		this.id = id;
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

	public void setName(String name) {
		this.name = name;
	}
}
