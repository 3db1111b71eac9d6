/*
 * Hotel details answer with three nested item types: features that filter rooms, service icons,
 * and rooms with their prices for each date. Most fields are read-only. Only the room list can be
 * replaced, so the rooms can change while the rest of the details stay. Each feature's check state
 * changes as the user taps it, and each feature holds the CheckBox that shows it, which ties the
 * data to one view.
 */
package com.pelvinia.liuda.model.hotel;

import android.widget.CheckBox;

import java.util.List;

/**
 * Hotel details: its data, features (filters for the rooms), services and rooms.
 */
public class HotelDetailsVo {
    private String id;
    private String name;
    private String pictures;
    private int pictureCount;
    private String openDayText;
    private String place;
    /**
     * The coordinates are text, so parse them before using them as numbers.
     */
    private String gpsx;
    private String gpsy;
    private String servicesInfoUrl;
    private String shareType;
    private List<FeaturesBean> features;
    private List<ServicesBean> services;
    /**
     * setRoomList replaces this list whole, and the getter returns the stored list itself.
     */
    private List<RoomListBean> roomList;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPictures() {
        return pictures;
    }

    public int getPictureCount() {
        return pictureCount;
    }

    public String getOpenDayText() {
        return openDayText;
    }

    public String getPlace() {
        return place;
    }

    public String getGpsx() {
        return gpsx;
    }

    public String getGpsy() {
        return gpsy;
    }

    public String getServicesInfoUrl() {
        return servicesInfoUrl;
    }

    public String getShareType() {
        return shareType;
    }

    public List<FeaturesBean> getFeatures() {
        return features;
    }

    public List<ServicesBean> getServices() {
        return services;
    }

    public List<RoomListBean> getRoomList() {
        return roomList;
    }

    public void setRoomList(List<RoomListBean> roomList) {
        this.roomList = roomList;
    }

    /**
     * A hotel feature shown as a check box; features of group "1" exclude each other.
     */
    public static class FeaturesBean {
        private String id;
        private String name;
        /**
         * group is text, so compare it with "1" as a String, not as a number.
         */
        private String group;
        /**
         * isCheck is public and also has accessors, so it can change either way. setCheck does not
         * clear other features in group "1"; the calling code must do that itself.
         */
        public boolean isCheck;
        /** The box showing this feature; not part of the JSON. */
        public transient CheckBox radioButton;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getGroup() {
            return group;
        }

        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }

        /**
         * Returns the stored box, which stays null until view code assigns the public field,
         * because nothing in this class sets it.
         */
        public CheckBox getRadioButton() {
            return radioButton;
        }
    }

    /**
     * Holds only an icon address; HotelRoomDetailsVo has its own ServicesBean that also has a
     * name.
     */
    public static class ServicesBean {
        private String iconUrl;

        public String getIconUrl() {
            return iconUrl;
        }
    }

    /**
     * A room type: its price per night (amount), the total for the stay, the prices per date and
     * the rooms left (count).
     */
    public static class RoomListBean {
        private String id;
        private String name;
        private String picture;
        private String roomMemo;
        /**
         * amount is the price per night and totalAmount the price for the whole stay. Both come as
         * received, and nothing here derives one from the other.
         */
        private double amount;
        private double totalAmount;
        /**
         * count is the number of rooms left, so it bounds how many rooms can be booked.
         */
        private int count;
        /**
         * null when absent, so check it before iterating.
         */
        private List<RoomAmountDetailsBean> roomAmountDetails;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPicture() {
            return picture;
        }

        public String getRoomMemo() {
            return roomMemo;
        }

        public double getAmount() {
            return amount;
        }

        public double getTotalAmount() {
            return totalAmount;
        }

        public int getCount() {
            return count;
        }

        public List<RoomAmountDetailsBean> getRoomAmountDetails() {
            return roomAmountDetails;
        }

        public static class RoomAmountDetailsBean {
            private String date;
            /**
             * amount is text here, unlike the double amount of the room, so each date must be
             * parsed before the dates are added up.
             */
            private String amount;

            public String getDate() {
                return date;
            }

            public String getAmount() {
                return amount;
            }

            @Override
            public String toString() {
                // An entry with nothing filled prints as {date=null, amount=null}; filled entries
                // show their values the same way.
                return "{date=" + date + ", amount=" + amount + "}";
            }
        }
    }
}
