package com.pelvinia.liuda.model.request;

/**
 * Request holding an ID card number plus the travel and order ids.
 */
public class ApplySetInfoParam {
    /**
     * IDcard	身份证号码	是
     TravelId	ID	是	探险Id
     OrderId	ID	是	探险活动的Id
     */
    private String IDcard;
    private String TravelId;
    private String OrderId;

    public String getIDcard() {
        return IDcard;
    }

    public String getOrderId() {
        return OrderId;
    }

    public String getTravelId() {
        return TravelId;
    }

    public void setIDcard(String IDcard) {
        this.IDcard = IDcard;
    }

    public void setOrderId(String orderId) {
        OrderId = orderId;
    }

    public void setTravelId(String travelId) {
        TravelId = travelId;
    }

    @Override
    public String toString() {
        // Builds a query string and leaves out any field that is null or empty. An "&" goes
        // before the TravelId and OrderId parts, so when several fields are set they are kept
        // apart, for example "?IDcard=1&TravelId=2".
        return "?" +
       ( (IDcard==null || "".equals(IDcard) )?"":("IDcard=" + IDcard)) +
                ((this.TravelId==null || "".equals(this.TravelId) )?"":("&TravelId=" + TravelId) )+
              (  (this.OrderId==null || "".equals(this.OrderId) )?"":("&OrderId=" + OrderId) );
    }
}
