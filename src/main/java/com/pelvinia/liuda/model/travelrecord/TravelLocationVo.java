/*
 * Mutable row model for a checkable list of location or visibility choices. The three-argument
 * constructor leaves latitude and longitude at 0.0, so a row that needs coordinates must use the
 * five-argument form or the setters. setCheck flips the flag as the selection changes. Nothing in
 * this class limits a list to a single checked row.
 */
package com.pelvinia.liuda.model.travelrecord;

/**
 * A choice in the travel record's location or visibility list: its title, details, coordinates
 * and whether it is checked.
 */
public class TravelLocationVo {
    private boolean check;
    private String title;
    private String details;
    private double latitude;
    private double longitude;

    public TravelLocationVo(boolean check, String title, String details) {
        this.check = check;
        this.title = title;
        this.details = details;
    }

    public TravelLocationVo(boolean check, String title, String details, double latitude, double longitude) {
        this.check = check;
        this.title = title;
        this.details = details;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
