/*
 * Immutable pair of year and month for one row of the calendar list; CalendarView builds one per
 * shown month and reports it when it scrolls to the top.
 */
package com.pelvinia.liuda.view.hoteldateselect.entity;

/**
 * One month of the range calendar; month counts from 1.
 */
public class MonthTimeEntity {

    private int year;
    private int month;

    public MonthTimeEntity(int year, int month) {
        this.year = year;
        this.month = month;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }
}
