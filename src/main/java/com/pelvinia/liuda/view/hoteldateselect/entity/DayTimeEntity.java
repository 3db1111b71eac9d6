/*
 * Plain mutable holder of one calendar day and of where its cell sits in the month list and in the
 * month grid; CalendarView copies and compares it field by field.
 */
package com.pelvinia.liuda.view.hoteldateselect.entity;

/**
 * One day cell of the range calendar. month counts from 1; day 0 marks a placeholder cell before
 * the first of the month. In UpdataCalendar a start year of 0 means "no start yet" and a stop year
 * of -1 means "no end yet". monthPosition is the index of the month in the calendar list,
 * dayPosition the index of the cell in its month.
 */
public class DayTimeEntity {

    private int day;
    private int month;
    private int year;
    private int dayOfWeek;
    private int monthPosition;
    private int dayPosition;

    public DayTimeEntity() {
    }

    /**
     * dayPosition is left at 0 here and must be set separately, as CalendarView.copy does.
     */
    public DayTimeEntity(int day, int month, int year, int dayOfWeek, int monthPosition) {
        this.day = day;
        this.month = month;
        this.year = year;
        this.dayOfWeek = dayOfWeek;
        this.monthPosition = monthPosition;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getDayOfWeek() {
        return dayOfWeek;
    }

    public void setDayOfWeek(int dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    public int getMonthPosition() {
        return monthPosition;
    }

    public void setMonthPosition(int monthPosition) {
        this.monthPosition = monthPosition;
    }

    public int getDayPosition() {
        return dayPosition;
    }

    public void setDayPosition(int dayPosition) {
        this.dayPosition = dayPosition;
    }

    /** The date as yyyy-MM-dd, e.g. 2018-03-05. */
    @Override
    public String toString() {
        // Pads only month and day to two digits; the year is printed as stored.
        return year + "-" + (month < 10 ? "0" + month : "" + month) + "-" + (day < 10 ? "0" + day : "" + day);
    }
}
