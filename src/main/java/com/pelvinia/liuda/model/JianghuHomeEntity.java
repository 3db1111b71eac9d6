/*
 * Holds the same three lists as JhHomeSearchResultEntity, micromarket, topic and travel, but with
 * no show-all flags and with topic typed as List. Each list is stored and returned by reference.
 */
package com.pelvinia.liuda.model;

import com.pelvinia.liuda.model.topic.TopicVo;
import com.pelvinia.liuda.model.travelrecord.TravelListItem;

import java.util.List;

public class JianghuHomeEntity {

    private List<MarketItemEntity> micromarket;
    private List<TopicVo> topic;
    private List<TravelListItem> travel;

    public List<MarketItemEntity> getMicromarket() {
        return micromarket;
    }

    public List<TopicVo> getTopic() {
        return topic;
    }

    public List<TravelListItem> getTravel() {
        return travel;
    }

    public void setMicromarket(List<MarketItemEntity> micromarket) {
        this.micromarket = micromarket;
    }

    public void setTopic(List<TopicVo> topic) {
        this.topic = topic;
    }

    public void setTravel(List<TravelListItem> travel) {
        this.travel = travel;
    }
}
