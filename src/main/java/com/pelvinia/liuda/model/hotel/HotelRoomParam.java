/*
 * Request whose values are all set once in the constructor.
 */
package com.pelvinia.liuda.model.hotel;

/**
 * Room list request: the hotel, the chosen feature ids joined by ';', and the stay (yyyy-MM-dd).
 */
public class HotelRoomParam {
    private String id;
    /**
     * Checked features with ids 3 and 5 give "3;5". The dates use the yyyy-MM-dd pattern, so each
     * is ten characters.
     */
    private String features;
    private String startTime;
    private String endTime;

    public HotelRoomParam(String id, String features, String startTime, String endTime) {
        this.id = id;
        this.features = features;
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
