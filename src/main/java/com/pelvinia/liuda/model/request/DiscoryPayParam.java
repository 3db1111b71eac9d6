/*
 * Bundles an explore activity ID, a list of fee IDs and a payment type string, with a getter and
 * setter for each.
 */
package com.pelvinia.liuda.model.request;

import java.util.List;

public class DiscoryPayParam {
    /**
     * ExploreId	ID	是	探索活动的id
     TravelexpedId	ID	是	费用id
     PayType	支付条目	是	1.支付宝 2.微信
     */
    private String exploreId;
    /**
     * The setter stores the caller's list reference, so later changes to that list show here.
     */
    private List<String> travelexpedId;
    /**
     * A string code; the note above lists 1 and 2 as the choices.
     */
    private String payType;

    public String getExploreId() {
        return exploreId;
    }

    public String getPayType() {
        return payType;
    }

    public List<String> getTravelexpedId() {
        return travelexpedId;
    }

    public void setExploreId(String exploreId) {
        this.exploreId = exploreId;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setTravelexpedId(List<String> travelexpedId) {
        this.travelexpedId = travelexpedId;
    }
}
