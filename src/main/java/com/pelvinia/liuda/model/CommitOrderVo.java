/*
 * Mutable holder for an order reply: an order id, a pay countdown, a pay message, an invalid time
 * and a list of nested TravelsBean entries. The outer object and each TravelsBean are independent
 * beans filled through setters, and none of their methods does more than store or return a field.
 * A caller reads the outer fields and then walks getTravels() to reach the per-entry values.
 */
package com.pelvinia.liuda.model;

import java.util.List;

public class CommitOrderVo {

    private String invalidTime;
    /**
     * Unlike its siblings this field is public, so it can be read or written directly as well as
     * through getOrderId and setOrderId; both paths use the same storage.
     */
    public String orderId;
    /**
     * An int that reads 0 until set; no unit or range is enforced here.
     */
    private int payCountdown;
    private String payMessage;
    /**
     * Null until setTravels is called, so callers must guard against null before iterating.
     */
    private List<TravelsBean> travels;
    /**
     * Static nested bean, so instances are created on their own without an outer CommitOrderVo.
     * All eight of its values are private and reached only through accessors.
     */
    public static class TravelsBean {


        private String id;
        private String name;
        private String ordertravelId;
        private String price;
        private String reasons;
        /**
         * status is an int, while statusName holds text alongside it; the two are set separately
         * and nothing keeps them consistent.
         */
        private int status;

        private String statusName;

        private String why;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getOrdertravelId() {
            return ordertravelId;
        }

        public String getPrice() {
            return price;
        }

        public String getReasons() {
            return reasons;
        }

        public int getStatus() {
            return status;
        }

        public String getStatusName() {
            return statusName;
        }

        public String getWhy() {
            return why;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOrdertravelId(String ordertravelId) {
            this.ordertravelId = ordertravelId;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setReasons(String reasons) {
            this.reasons = reasons;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setStatusName(String statusName) {
            this.statusName = statusName;
        }

        public void setWhy(String why) {
            this.why = why;
        }
    }

    public String getInvalidTime() {
        return invalidTime;
    }


    public String getOrderId() {
        return orderId;
    }

    public int getPayCountdown() {
        return payCountdown;
    }

    public String getPayMessage() {
        return payMessage;
    }

    /**
     * Returns the stored list reference itself, so changes made through it are visible to every
     * holder of this object.
     */
    public List<TravelsBean> getTravels() {
        return travels;
    }

    public void setInvalidTime(String invalidTime) {
        this.invalidTime = invalidTime;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPayCountdown(int payCountdown) {
        this.payCountdown = payCountdown;
    }

    public void setPayMessage(String payMessage) {
        this.payMessage = payMessage;
    }

    /**
     * Keeps the caller's list reference as given rather than copying it.
     */
    public void setTravels(List<TravelsBean> travels) {
        this.travels = travels;
    }
}
