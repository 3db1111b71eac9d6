/*
 * Describes one ticket purchase: ticket ID, date, quantity, total amount and a type code, each
 * with a plain getter and setter and nothing computed between them.
 */
package com.pelvinia.liuda.model.request;

public class BuyTicketEntity {
    /**
     * "TicketId":"票据的Id",
     "Date":"日期",
     "Count":"数量",
     "Amount":"该票总金额，如果是车赛票据的话，请计算成 该车的总金额"
     "TypeText":"1.骑手票,2.驾驶员票，3.二侧向安全职位, 4.车队经理，5.车手票据"
     */
    private String typeText;
    /**
     * Kept as a double and never checked against count; the note above asks that, for car race
     * tickets, it hold the whole total for the car.
     */
    private double amount;
    private String ticketId;
    private String date;
    /**
     * A primitive int, so a quantity that is never set reads as 0, not null.
     */
    private int count;

    public double getAmount() {
        return amount;
    }

    public int getCount() {
        return count;
    }

    public String getDate() {
        return date;
    }

    public String getTicketId() {
        return ticketId;
    }

    public String getTypeText() {
        return typeText;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }

    public void setTypeText(String typeText) {
        this.typeText = typeText;
    }
}
