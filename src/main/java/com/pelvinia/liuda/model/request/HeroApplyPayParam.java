package com.pelvinia.liuda.model.request;

import java.util.List;

/**
 * Pays one hero entry across one or more travel ids.
 */
public class HeroApplyPayParam {
    /**
     * 字段名	字段说明	必填	默认值	备注
     HeroId	ID	是
     TravelId	ID	是
     */
    private String heroId;
    private List<String> travelId;

    public String getHeroId() {
        return heroId;
    }

    public List<String> getTravelId() {
        return travelId;
    }

    public void setHeroId(String heroId) {
        this.heroId = heroId;
    }

    public void setTravelId(List<String> travelId) {
        this.travelId = travelId;
    }
}
