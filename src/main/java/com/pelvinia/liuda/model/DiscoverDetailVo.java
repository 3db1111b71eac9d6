/*
 * Serializable, mutable holder for one detail record, with twenty-three public fields and one
 * private status field. Every field but shareType also has a getter and setter, and toString
 * renders all fields except shareType as a flat JSON-like object. Because the fields are public, a
 * direct assignment and the matching setter write the same storage, so toString and the getters
 * see either one. Every value but realNumber is a String, and nothing here parses, trims or
 * validates any of them.
 */
package com.pelvinia.liuda.model;

import java.io.Serializable;

public class DiscoverDetailVo implements Serializable{
    /**
     * The only numeric field; it reads 0 until set and is written unquoted by toString.
     */
    public int realNumber;
    public String id;
    /**
     * Text, stored independently of the int realNumber above; nothing ties the two together.
     */
    public String number;
    public String type;
    public String typeName;
    public String title;
    public String firstPhoto;
    public String place;
    /**
     * gpsx and gpsy are plain strings here; no parsing or range check happens in this class.
     */
    public String gpsx;
    public String gpsy;
    /**
     * A String here, unlike the int field of the same name in CompetitionItemVo, so values cannot
     * be moved between the two types without conversion.
     */
    public String activitieStatus;
    public String advisoryPhone;
    public String contextUrl;
    public String exploreContestTimeRange;
    public String exploreTimeRange;
    public String eventIntrodu;
    public String price;
    public String fullNums;
    public String activeType;
    /**
     * Public only: no accessor exists and toString leaves it out, so it is reached solely by
     * direct field access.
     */
    public String shareType;

    /**
     * rallyGpsY, rallyGpsX and rallyLocation are kept as strings, each set and read on its own
     * without checks.
     */
    public String rallyGpsY;

    public String rallyGpsX;

    public String rallyLocation;
    /**
     * The one private field, so outside code can reach it only through getStatus and setStatus.
     */
    private String status;

    /**
     * Builds the text by hand rather than through a JSON library, wrapping each string value in
     * double quotes and appending it verbatim. A null string is appended as the four letters null,
     * because StringBuilder.append writes null that way. For example, with id "7", a null title
     * and realNumber 3, the result starts {"id":"7","title":"null" and later contains
     * "realNumber":3.
     */
    @Override
    public String toString() {
        // Starts with the opening brace; every later field is prefixed with a comma, so only the
        // first one has no leading comma.
        final StringBuilder sb = new StringBuilder("{");
        sb.append("\"id\":\"")
                .append(id).append('\"');
        sb.append(",\"title\":\"")
                .append(title).append('\"');
        sb.append(",\"firstPhoto\":\"")
                .append(firstPhoto).append('\"');
        sb.append(",\"price\":\"")
                .append(price).append('\"');
        sb.append(",\"type\":\"")
                .append(type).append('\"');
        sb.append(",\"number\":\"")
                .append(number).append('\"');
        sb.append(",\"place\":\"")
                .append(place).append('\"');
        sb.append(",\"gpsx\":\"")
                .append(gpsx).append('\"');
        sb.append(",\"gpsy\":\"")
                .append(gpsy).append('\"');
        sb.append(",\"rallyGpsY\":\"")
                .append(rallyGpsY).append('\"');
        sb.append(",\"rallyGpsX\":\"")
                .append(rallyGpsX).append('\"');
        sb.append(",\"rallyLocation\":\"")
                .append(rallyLocation).append('\"');
        sb.append(",\"typeName\":\"")
                .append(typeName).append('\"');
        sb.append(",\"activitieStatus\":\"")
                .append(activitieStatus).append('\"');
        sb.append(",\"advisoryPhone\":\"")
                .append(advisoryPhone).append('\"');
        sb.append(",\"contextUrl\":\"")
                .append(contextUrl).append('\"');
        sb.append(",\"exploreContestTimeRange\":\"")
                .append(exploreContestTimeRange).append('\"');
        sb.append(",\"exploreTimeRange\":\"")
                .append(exploreTimeRange).append('\"');
        sb.append(",\"eventIntrodu\":\"")
                .append(eventIntrodu).append('\"');
        // Appended without quotes because it is an int, so it renders as a bare number such as 0
        // when unset.
        sb.append(",\"realNumber\":")
                .append(realNumber);
        sb.append(",\"fullNums\":\"")
                .append(fullNums).append('\"');
        sb.append(",\"activeType\":\"")
                .append(activeType).append('\"');
        // The private status is read directly here, so the output matches getStatus().
        sb.append(",\"status\":\"")
                .append(status).append('\"');
        // Closing brace only; unlike DiscoverHomeVo, no newline is added before or after.
        sb.append('}');
        return sb.toString();
    }

    /**
     * Each getter returns the field as stored, so a field never assigned comes back null.
     */
    public String getActiveType() {
        return activeType;
    }

    public String getActivitieStatus() {
        return activitieStatus;
    }

    public String getAdvisoryPhone() {
        return advisoryPhone;
    }

    public String getContextUrl() {
        return contextUrl;
    }

    public String getEventIntrodu() {
        return eventIntrodu;
    }

    public String getExploreContestTimeRange() {
        return exploreContestTimeRange;
    }

    public String getExploreTimeRange() {
        return exploreTimeRange;
    }

    public String getFirstPhoto() {
        return firstPhoto;
    }

    public String getFullNums() {
        return fullNums;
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

    public String getNumber() {
        return number;
    }

    public String getPlace() {
        return place;
    }

    public String getPrice() {
        return price;
    }

    public String getRallyGpsX() {
        return rallyGpsX;
    }

    public String getRallyGpsY() {
        return rallyGpsY;
    }

    public String getRallyLocation() {
        return rallyLocation;
    }

    /**
     * Returns 0 when never set, since int fields default to zero.
     */
    public int getRealNumber() {
        return realNumber;
    }

    /**
     * The only outside read path for the private status field.
     */
    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }

    /**
     * Each setter stores the reference it is given, null included, and performs no checks.
     */
    public void setActiveType(String activeType) {
        this.activeType = activeType;
    }

    public void setActivitieStatus(String activitieStatus) {
        this.activitieStatus = activitieStatus;
    }

    public void setAdvisoryPhone(String advisoryPhone) {
        this.advisoryPhone = advisoryPhone;
    }

    public void setContextUrl(String contextUrl) {
        this.contextUrl = contextUrl;
    }

    public void setEventIntrodu(String eventIntrodu) {
        this.eventIntrodu = eventIntrodu;
    }

    public void setExploreContestTimeRange(String exploreContestTimeRange) {
        this.exploreContestTimeRange = exploreContestTimeRange;
    }

    public void setExploreTimeRange(String exploreTimeRange) {
        this.exploreTimeRange = exploreTimeRange;
    }

    public void setFirstPhoto(String firstPhoto) {
        this.firstPhoto = firstPhoto;
    }

    public void setFullNums(String fullNums) {
        this.fullNums = fullNums;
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

    public void setNumber(String number) {
        this.number = number;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setRallyGpsX(String rallyGpsX) {
        this.rallyGpsX = rallyGpsX;
    }

    public void setRallyGpsY(String rallyGpsY) {
        this.rallyGpsY = rallyGpsY;
    }

    public void setRallyLocation(String rallyLocation) {
        this.rallyLocation = rallyLocation;
    }

    /**
     * Accepts any int, negative values included, with no bound.
     */
    public void setRealNumber(int realNumber) {
        this.realNumber = realNumber;
    }

    /**
     * The only outside write path for status; the value then appears in toString's last quoted
     * pair.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Like the other setters, it overwrites any earlier value, which also changes the output of
     * the next toString call.
     */
    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
