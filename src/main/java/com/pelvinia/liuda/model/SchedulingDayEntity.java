/*
 * Holds one day of a schedule. It has a text body and URL, three text summaries, a list of
 * SchedulingDotEntity points, an int sort with its display name, an id, a parent-id string and a
 * visibility flag. The class is Serializable with no declared serialVersionUID, so its field
 * layout determines compatibility with earlier serialized data.
 */
package com.pelvinia.liuda.model;

import java.io.Serializable;
import java.util.List;

public class SchedulingDayEntity implements Serializable {

	private String context;
	private String contextUrl;
	private String delicacys;
	/**
	 * Held by reference and null until set. The text fields hotels, delicacys and scenics are
	 * independent of this list, and nothing keeps them matched.
	 */
	private List<SchedulingDotEntity> hotelDelicacyScenicList;
	private String hotels;
	private String id;
	private String scenics;
	/**
	 * Sort is an int that is stored but never used for ordering here. Any sorting of days happens
	 * elsewhere.
	 */
	private int sort;
	private String sortName;
	private String st_tl_basicinfo_id;
	/**
	 * Read through isVisible() and written through setVisible(boolean). It defaults to false and
	 * is included when the object is serialized.
	 */
	private boolean isVisible;

	public String getContext() {
		return context;
	}

	public String getContextUrl() {
		return contextUrl;
	}

	public String getDelicacys() {
		return delicacys;
	}

	public List<SchedulingDotEntity> getHotelDelicacyScenicList() {
		return hotelDelicacyScenicList;
	}

	public String getHotels() {
		return hotels;
	}

	public String getId() {
		return id;
	}

	public String getScenics() {
		return scenics;
	}

	public int getSort() {
		return sort;
	}

	public String getSortName() {
		return sortName;
	}

	public String getSt_tl_basicinfo_id() {
		return st_tl_basicinfo_id;
	}

	public boolean isVisible() {
		return isVisible;
	}

	public void setContext(String context) {
		this.context = context;
	}

	public void setContextUrl(String contextUrl) {
		this.contextUrl = contextUrl;
	}

	public void setDelicacys(String delicacys) {
		this.delicacys = delicacys;
	}

	public void setHotelDelicacyScenicList(List<SchedulingDotEntity> hotelDelicacyScenicList) {
		this.hotelDelicacyScenicList = hotelDelicacyScenicList;
	}

	public void setHotels(String hotels) {
		this.hotels = hotels;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setScenics(String scenics) {
		this.scenics = scenics;
	}

	public void setSort(int sort) {
		this.sort = sort;
	}

	public void setSortName(String sortName) {
		this.sortName = sortName;
	}

	public void setSt_tl_basicinfo_id(String st_tl_basicinfo_id) {
		this.st_tl_basicinfo_id = st_tl_basicinfo_id;
	}

	public void setVisible(boolean visible) {
		isVisible = visible;
	}
}
