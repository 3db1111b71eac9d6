/*
 * Carries a ticket-order request: the travel date, the total and payable amounts, the ticket
 * collector's name, ID card and phone, a red-packet id, a currency deduction count and the tickets
 * bought. Values are set on the nested Builder through chained setters. build() then passes the
 * builder to the constructor, which copies each field across. The entity has no getters or
 * setters, so its fields cannot be read or changed through the class's own methods once it is
 * built.
 */
package com.pelvinia.liuda.model.request;

import java.util.List;

/**
 * @Description: 描述：创建订单（景区门票）
 */
public class ScenicCreateOrderEntity {
    private String amId;
    private String date; // 出发日期
    /**
     * Amounts are kept as Strings, so the class does no arithmetic and no format check. Whatever
     * text the caller sets is passed on unchanged.
     */
    private String totalAmt; //  总金额
    private String realTotalAmt; // 红包扣除，优惠券扣除，实际需支付金额
    private String getTkName; // 取票人name
    private String getTkCardId; // 取票人身份证
    private String getTkPhone; // 取票人手机号
    private String redPacketId; // 红包id（红包empId）
    private int currencyCount; // 留币数量？抵扣数量
    /**
     * The list reference from the builder is stored as it is. Adding or removing tickets in that
     * list after build() therefore shows up in the entity.
     */
    private List<BuyTicketEntity> tickets;

    public ScenicCreateOrderEntity(Builder builder) {
        amId = builder.amId;
        date = builder.date;
        totalAmt = builder.totalAmt;
        realTotalAmt = builder.realTotalAmt;
        getTkName = builder.getTkName;
        getTkCardId = builder.getTkCardId;
        getTkPhone = builder.getTkPhone;
        tickets = builder.tickets;
        redPacketId = builder.redPacketId;
        currencyCount = builder.currencyCount;
    }

    /**
     * The builder mirrors every field one for one, and build() builds with no validation.
     */
    public static class Builder{
        String amId;
        String date; // 出发日期
        String totalAmt; //  总金额
        String realTotalAmt; // 红包扣除，优惠券扣除，实际需支付金额
        String getTkName; // 取票人name
        String getTkCardId; // 取票人身份证
        String getTkPhone; // 取票人手机号
        String redPacketId; // 红包id（红包empId）
        /**
         * If left unset, currencyCount stays 0 while the String fields and tickets stay null.
         */
        int currencyCount; // 留币数量
        List<BuyTicketEntity> tickets;

        public ScenicCreateOrderEntity build(){
            return new ScenicCreateOrderEntity(this);
        }

        public Builder setAmId(String amId) {
            this.amId = amId;
            return this;
        }

        public Builder setCurrencyCount(int currencyCount) {
            this.currencyCount = currencyCount;
            return this;
        }

        public Builder setDate(String date) {
            this.date = date;
            return this;
        }

        public Builder setGetTkCardId(String getTkCardId) {
            this.getTkCardId = getTkCardId;
            return this;
        }

        public Builder setGetTkName(String getTkName) {
            this.getTkName = getTkName;
            return this;
        }

        public Builder setGetTkPhone(String getTkPhone) {
            this.getTkPhone = getTkPhone;
            return this;
        }

        public Builder setRealTotalAmt(String realTotalAmt) {
            this.realTotalAmt = realTotalAmt;
            return this;
        }

        public Builder setRedPacketId(String redPacketId) {
            this.redPacketId = redPacketId;
            return this;
        }

        public Builder setTickets(List<BuyTicketEntity> tickets) {
            this.tickets = tickets;
            return this;
        }

        public Builder setTotalAmt(String totalAmt) {
            this.totalAmt = totalAmt;
            return this;
        }
    }
}
