/*
 * Pairs one OrderDetailsEntity with a list of HeroClubOrderTravelEntity entries; neither value is
 * checked or copied when set.
 */
package com.pelvinia.liuda.model;

import java.util.List;

/**
 * 游侠团订单信息
 */
public class HeroClubOrderEntity {

    private OrderDetailsEntity order;

    private List<HeroClubOrderTravelEntity> travels;

    public OrderDetailsEntity getOrder() {
        return order;
    }

    public List<HeroClubOrderTravelEntity> getTravels() {
        return travels;
    }

    public void setOrder(OrderDetailsEntity order) {
        this.order = order;
    }

    public void setTravels(List<HeroClubOrderTravelEntity> travels) {
        this.travels = travels;
    }
}
