/*
 * Serializable bean joining one OrderDetailsEntity with a list of CompetitionOrderDriverEntity.
 * Java serialization of an instance fails if either referenced object, or the list implementation,
 * is not itself serializable.
 */
package com.pelvinia.liuda.model;

import java.io.Serializable;
import java.util.List;

/**
 * 竞赛订单实体
 */

public class CompetitionOrderEntity implements Serializable {

    private List<CompetitionOrderDriverEntity> drivers;
    private OrderDetailsEntity order;

    public List<CompetitionOrderDriverEntity> getDrivers() {
        return drivers;
    }

    public OrderDetailsEntity getOrder() {
        return order;
    }

    public void setDrivers(List<CompetitionOrderDriverEntity> drivers) {
        this.drivers = drivers;
    }

    public void setOrder(OrderDetailsEntity order) {
        this.order = order;
    }
}
