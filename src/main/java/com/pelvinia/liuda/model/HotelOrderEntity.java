/*
 * Combines three parts of one hotel order: a HotelOrderDetailsEntity, a HotelListItem for the
 * hotel and an OrderDetailsEntity, each set and read independently.
 */
package com.pelvinia.liuda.model;

import com.pelvinia.liuda.model.hotel.HotelListItem;

/**
 * 酒店订单信息
 */
public class HotelOrderEntity {

    /**
     * Field and accessors use the name boomRoomDetail, and renaming them changes the property name
     * seen through the accessors.
     */
    private HotelOrderDetailsEntity boomRoomDetail;
    private HotelListItem hotelInfo;
    private OrderDetailsEntity order;

    public HotelOrderDetailsEntity getBoomRoomDetail() {
        return boomRoomDetail;
    }

    public HotelListItem getHotelInfo() {
        return hotelInfo;
    }

    public OrderDetailsEntity getOrder() {
        return order;
    }

    public void setBoomRoomDetail(HotelOrderDetailsEntity boomRoomDetail) {
        this.boomRoomDetail = boomRoomDetail;
    }

    public void setHotelInfo(HotelListItem hotelInfo) {
        this.hotelInfo = hotelInfo;
    }

    public void setOrder(OrderDetailsEntity order) {
        this.order = order;
    }

}
