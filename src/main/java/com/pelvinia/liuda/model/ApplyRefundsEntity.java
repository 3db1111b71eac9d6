/*
 * Refund data built in one step: callers chain Builder setters and call build, which passes the
 * builder to the constructor to copy all nine values. After that the entity has only getters. It
 * is Serializable, so it can be passed between screens.
 */
package com.pelvinia.liuda.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * What the refund page shows and sends: the order, the item, its price and where it came from
 * (source). Built with Builder, whose build method is build().
 */
public class ApplyRefundsEntity implements Serializable {
    private int source;
    private String orderId;
    private String id;
    private String type;
    private String title;
    private String cover;
    /**
     * This is the same list given to setLabels, not a copy, so later changes to that list show
     * through getLabels.
     */
    private ArrayList<String> labels;
    private double amount;
    private boolean isExam;

    /**
     * Public, so an entity can also be made from a builder directly, without build().
     */
    public ApplyRefundsEntity(Builder builder) {
        this.source = builder.source;
        this.orderId = builder.orderId;
        this.id = builder.id;
        this.type = builder.type;
        this.title = builder.title;
        this.cover = builder.cover;
        this.labels = builder.labels;
        this.amount = builder.amount;
        this.isExam = builder.isExam;
    }

    public int getSource() {
        return source;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public ArrayList<String> getLabels() {
        return labels;
    }

    public double getAmount() {
        return amount;
    }

    public boolean isExam() {
        return isExam;
    }

    /**
     * Fields left unset keep Java defaults: null strings and list, 0, 0.0 and false. Example: new
     * Builder().setOrderId("a").build() gives source 0, amount 0.0, isExam false and labels null.
     */
    public static class Builder {
        private int source;
        private String orderId;
        private String id;
        private String type;
        private String title;
        private String cover;
        private ArrayList<String> labels;
        private double amount;
        private boolean isExam;

        public Builder setSource(int source) {
            this.source = source;
            return this;
        }

        public Builder setOrderId(String orderId) {
            this.orderId = orderId;
            return this;
        }

        public Builder setId(String id) {
            this.id = id;
            return this;
        }

        public Builder setType(String type) {
            this.type = type;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setCover(String cover) {
            this.cover = cover;
            return this;
        }

        public Builder setLabels(ArrayList<String> labels) {
            this.labels = labels;
            return this;
        }

        public Builder setAmount(double amount) {
            this.amount = amount;
            return this;
        }

        public Builder setIsExam(boolean isExam) {
            this.isExam = isExam;
            return this;
        }

        /**
         * Each call makes a new entity from the builder's current values, so one builder can
         * produce several entities, all sharing its labels list.
         */
        public ApplyRefundsEntity build() {
            return new ApplyRefundsEntity(this);
        }
    }
}
