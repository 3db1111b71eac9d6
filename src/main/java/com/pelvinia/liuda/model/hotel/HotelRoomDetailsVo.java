/*
 * Room details answer that is mostly read-only. Only total, count and roomAmountDetails have
 * setters, and they are written after parsing. services uses this class's own bean, which adds a
 * name, while roomAmountDetails reuses the per-date price type from HotelDetailsVo rooms.
 */
package com.pelvinia.liuda.model.hotel;

import java.util.List;

/**
 * Room details. total, count and roomAmountDetails are filled in on the room page from the chosen
 * stay, and travel with the room to order creation.
 */
public class HotelRoomDetailsVo {
    private String id;
    private String name;
    private String pictures;
    private String roomMemo;
    private String buyMemo;
    private List<ServicesBean> services;
    /**
     * total is text here, unlike the double totalAmount of a room in the list, so it must be
     * converted when copied across.
     */
    private String total;
    /**
     * Number of rooms, set on the room page rather than parsed; it is 0 until set.
     */
    private int count;
    private List<HotelDetailsVo.RoomListBean.RoomAmountDetailsBean> roomAmountDetails;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPictures() {
        return pictures;
    }

    public String getRoomMemo() {
        return roomMemo;
    }

    public String getBuyMemo() {
        return buyMemo;
    }

    public List<ServicesBean> getServices() {
        return services;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<HotelDetailsVo.RoomListBean.RoomAmountDetailsBean> getRoomAmountDetails() {
        return roomAmountDetails;
    }

    /**
     * Stores the list passed, not a copy, so later changes to that list show here.
     */
    public void setRoomAmountDetails(List<HotelDetailsVo.RoomListBean.RoomAmountDetailsBean> roomAmountDetails) {
        this.roomAmountDetails = roomAmountDetails;
    }

    public static class ServicesBean {
        private String iconUrl;
        private String name;

        public String getIconUrl() {
            return iconUrl;
        }

        public String getName() {
            return name;
        }
    }
}
