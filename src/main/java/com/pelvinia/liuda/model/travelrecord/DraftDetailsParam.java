/*
 * Wraps one draft id and renders it as a query-string fragment through toString.
 */
package com.pelvinia.liuda.model.travelrecord;

public class DraftDetailsParam {
    private String TraveDraftlId;

    public DraftDetailsParam() {
    }

    public DraftDetailsParam(String traveDraftlId) {
        TraveDraftlId = traveDraftlId;
    }

    public String getTraveDraftlId() {
        return TraveDraftlId;
    }

    public void setTraveDraftlId(String traveDraftlId) {
        TraveDraftlId = traveDraftlId;
    }

    @Override
    public String toString() {
        // Example: id "d1" yields "?TraveDraftlId=d1"; with no id set the result is
        // "?TraveDraftlId=null".
        return "?TraveDraftlId=" + TraveDraftlId;
    }
}
