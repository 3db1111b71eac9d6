/*
 * Read-only hotel row in which every field is text, including price and the coordinates, so
 * sorting or map code must parse them first. Values that are missing stay null, because nothing
 * here supplies defaults.
 */
package com.pelvinia.liuda.model.hotel;

/**
 * One hotel of the hotel list and search results.
 */
public class HotelListItem {
    private String id;
    private String name;
    private String pictures;
    private String place;
    private String phone;
    private String price;
    private String gpsx;
    private String gpsy;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPictures() {
        return pictures;
    }

    public String getPlace() {
        return place;
    }

    public String getPhone() {
        return phone;
    }

    public String getPrice() {
        return price;
    }

    public String getGpsx() {
        return gpsx;
    }

    public String getGpsy() {
        return gpsy;
    }
}
