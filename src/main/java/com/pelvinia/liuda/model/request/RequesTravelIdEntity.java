/*
 * Carries one travel id; toString renders "?TravelId=" plus the id, keeping the capitalised
 * parameter name, and gives "null" when the id is null.
 */
package com.pelvinia.liuda.model.request;

/**
 * Request carrying a single travel (traveller or travel record) id.
 */
public class RequesTravelIdEntity {
    private String TravelId;

    public RequesTravelIdEntity(String travelId) {
        TravelId = travelId;
    }

    @Override
    public String toString() {
        return "?TravelId=" + TravelId;
    }
}
