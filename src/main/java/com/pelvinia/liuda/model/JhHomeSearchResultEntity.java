/*
 * Search result holder with three lists, micromarket, topic and travel, each paired with a boolean
 * flag that defaults to false until set. Setters store the given lists by reference without
 * copying.
 */
package com.pelvinia.liuda.model;

import com.pelvinia.liuda.model.topic.TopicVo;
import com.pelvinia.liuda.model.travelrecord.TravelListItem;

import java.util.ArrayList;
import java.util.List;

public class JhHomeSearchResultEntity {

    private List<MarketItemEntity> micromarket;
    /**
     * Declared as ArrayList, not List as in JianghuHomeEntity, so setTopic accepts only an
     * ArrayList and any other List must be copied into one first.
     */
    private ArrayList<TopicVo> topic;
    private List<TravelListItem> travel;
    /**
     * The flags pair with isShowAllX()/setShowAllX(), so JavaBeans naming reports the properties
     * as showAllMarket, showAllTopic and showAllTravel rather than the field names.
     */
    private boolean isShowAllMarket;
    private boolean isShowAllTopic;
    private boolean isShowAllTravel;

    public List<MarketItemEntity>     getMicromarket() {
        return micromarket;
    }

    public ArrayList<TopicVo> getTopic() {
        return topic;
    }

    public List<TravelListItem> getTravel() {
        return travel;
    }

    public boolean isShowAllMarket() {
        return isShowAllMarket;
    }

    public boolean isShowAllTopic() {
        return isShowAllTopic;
    }

    public boolean isShowAllTravel() {
        return isShowAllTravel;
    }

    public void setMicromarket(List<MarketItemEntity> micromarket) {
        this.micromarket = micromarket;
    }

    public void setShowAllMarket(boolean showAllMarket) {
        isShowAllMarket = showAllMarket;
    }

    public void setShowAllTopic(boolean showAllTopic) {
        isShowAllTopic = showAllTopic;
    }

    public void setShowAllTravel(boolean showAllTravel) {
        isShowAllTravel = showAllTravel;
    }

    public void setTopic(ArrayList<TopicVo> topic) {
        this.topic = topic;
    }

    public void setTravel(List<TravelListItem> travel) {
        this.travel = travel;
    }
}
