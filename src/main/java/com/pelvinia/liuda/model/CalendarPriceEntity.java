/*
 * Read-only date and price pair. Both values are text, so date arithmetic or adding prices needs
 * parsing first.
 */
package com.pelvinia.liuda.model;

import java.io.Serializable;

/**
 * The ticket price of one day in the price calendar.
 */
public class CalendarPriceEntity implements Serializable {
    private String date;
    private String price;

    public String getDate() {
        return date;
    }

    public String getPrice() {
        return price;
    }
}
