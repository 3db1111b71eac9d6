/*
 * Holds one record as seventeen plain fields, each with its own getter and setter, and renders all
 * of them as JSON-like text in toString. Thirteen fields are strings, three are ints (heroType,
 * status, type) and isVip is an untyped Object, so callers must check its runtime type before
 * using it. Nothing is validated or derived. A field stays null, or 0 for the ints, until its
 * setter runs, and setting one field never changes another.
 */
package com.pelvinia.liuda.model;

public class RecommendVo {

	private String activeTimeRange;
	private String activitieStatus;
	private String byDate;
	private String byTime;
	private String exploreType;
	private String firstPhoto;
	private int heroType;
	private String id;
	/**
	 * Typed as Object, so any value can be stored here, including a Boolean, Number or String.
	 * Code reading it has to cast it after an instanceof check.
	 */
	private Object isVip;
	private String number;
	private String place;
	/**
	 * Kept apart from number. Neither value is computed from the other, so each must be set on its
	 * own.
	 */
	private String realNumber;
	private int status;
	/**
	 * This display text is independent of the int status. Changing status leaves statusName as it
	 * was.
	 */
	private String statusName;
	private String subTitle;
	private String title;
	private int type;


	public String getActiveTimeRange() {
		return activeTimeRange;
	}

	public String getActivitieStatus() {
		return activitieStatus;
	}

	public String getByDate() {
		return byDate;
	}

	public String getByTime() {
		return byTime;
	}

	public String getExploreType() {
		return exploreType;
	}

	public String getFirstPhoto() {
		return firstPhoto;
	}

	public int getHeroType() {
		return heroType;
	}

	public String getId() {
		return id;
	}

	public Object getIsVip() {
		return isVip;
	}

	public String getNumber() {
		return number;
	}

	public String getPlace() {
		return place;
	}

	public String getRealNumber() {
		return realNumber;
	}

	public int getStatus() {
		return status;
	}

	public String getStatusName() {
		return statusName;
	}

	public String getSubTitle() {
		return subTitle;
	}

	public String getTitle() {
		return title;
	}

	public int getType() {
		return type;
	}

	public void setActiveTimeRange(String activeTimeRange) {
		this.activeTimeRange = activeTimeRange;
	}

	public void setActivitieStatus(String activitieStatus) {
		this.activitieStatus = activitieStatus;
	}

	public void setByDate(String byDate) {
		this.byDate = byDate;
	}

	public void setByTime(String byTime) {
		this.byTime = byTime;
	}

	public void setExploreType(String exploreType) {
		this.exploreType = exploreType;
	}

	public void setFirstPhoto(String firstPhoto) {
		this.firstPhoto = firstPhoto;
	}

	public void setHeroType(int heroType) {
		this.heroType = heroType;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIsVip(Object isVip) {
		this.isVip = isVip;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public void setPlace(String place) {
		this.place = place;
	}

	public void setRealNumber(String realNumber) {
		this.realNumber = realNumber;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setStatusName(String statusName) {
		this.statusName = statusName;
	}

	public void setSubTitle(String subTitle) {
		this.subTitle = subTitle;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(int type) {
		this.type = type;
	}

	/**
	 * Writes the fields in a fixed order that differs from the order they are declared in. Each
	 * pair after the first begins with a comma, and every pair ends with a newline. String values
	 * are placed between quotes exactly as stored. The ints and isVip are written without quotes.
	 * For example, with id "7" and nothing else set, the text begins {"id":"7"\n,"title":"null"\n
	 * and later contains ,"type":0.
	 */
	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder("{");
		sb.append("\"id\":\"")
				.append(id).append('\"')
				.append('\n');
		sb.append(",\"title\":\"")
				.append(title).append('\"')
				.append('\n');
		sb.append(",\"subTitle\":\"")
				.append(subTitle).append('\"')
				.append('\n');
		sb.append(",\"firstPhoto\":\"")
				.append(firstPhoto).append('\"')
				.append('\n');
		sb.append(",\"type\":")
				.append(type)
				.append('\n');
		sb.append(",\"status\":")
				.append(status)
				.append('\n');
		sb.append(",\"statusName\":\"")
				.append(statusName).append('\"')
				.append('\n');
		sb.append(",\"byTime\":\"")
				.append(byTime).append('\"')
				.append('\n');
		sb.append(",\"realNumber\":\"")
				.append(realNumber).append('\"')
				.append('\n');
		sb.append(",\"number\":\"")
				.append(number).append('\"')
				.append('\n');
		sb.append(",\"heroType\":")
				.append(heroType)
				.append('\n');
		sb.append(",\"byDate\":\"")
				.append(byDate).append('\"')
				.append('\n');
		sb.append(",\"activitieStatus\":\"")
				.append(activitieStatus).append('\"')
				.append('\n');
		sb.append(",\"exploreType\":\"")
				.append(exploreType).append('\"')
				.append('\n');
		sb.append(",\"place\":\"")
				.append(place).append('\"')
				.append('\n');
		// The only non-int value written without quotes. Its text comes from the stored object's
		// own toString, or is null when unset, so a String "yes" gives ,"isVip":yes.
		sb.append(",\"isVip\":")
				.append(isVip)
				.append('\n');
		sb.append(",\"activeTimeRange\":\"")
				.append(activeTimeRange).append('\"')
				.append('\n');
		sb.append('}');
		return sb.toString();
	}
}
