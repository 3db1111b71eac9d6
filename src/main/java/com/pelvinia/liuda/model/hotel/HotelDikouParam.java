/*
 * Serves as a URL query suffix through toString, after both setters have been called.
 */
package com.pelvinia.liuda.model.hotel;

/**
 * Request for the deductions of one item: its id and type ("Hotel", "Food").
 */
public class HotelDikouParam {
    private String id;
    private String type;

    public void setId(String id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // With id 7 and type Hotel this yields ?id=7&type=Hotel. Values are not URL-encoded, and
        // an unset value prints as null.
        return "?id=" + id + "&type=" + type;
    }
}
