/*
 * Wraps a travel record id and renders it through toString as a "?TravelId=" query-string
 * fragment.
 */
package com.pelvinia.liuda.model.travelrecord;

public class TravelDetailsParam {
    private String travelId;
    private String TravelId;

    public TravelDetailsParam() {
    }

    public TravelDetailsParam(String travelId) {
        TravelId = travelId;
    }

    public String getTravelId() {
        return TravelId;
    }

    public void setTravelId(String travelId) {
        TravelId = travelId;
    }

    /**
     * Example: id "t1" yields "?TravelId=t1"; with no id set the result is "?TravelId=null".
     */
    @Override
    public String toString() {
        return "?TravelId=" + TravelId ;
    }
}
