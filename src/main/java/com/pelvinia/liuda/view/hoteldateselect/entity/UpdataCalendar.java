/*
 * All range state is static, so every cell and the calendar read and write the same values;
 * CalendarView.setMonthNum resets both ends, while inTransitDay and tenancyTerm keep whatever was
 * last set.
 */
package com.pelvinia.liuda.view.hoteldateselect.entity;

/**
 * The range being picked, shared by all day cells, and the EventBus event a cell posts after a
 * click so the calendar redraws. startDay.year 0 = no start yet; stopDay.year -1 = no end yet.
 */
public class UpdataCalendar {

    public static DayTimeEntity startDay = new DayTimeEntity(0, 0, 0, 0, 0);
    public static DayTimeEntity stopDay = new DayTimeEntity(-1, -1, -1, -1, -1);
    /** Days from today before which cells are disabled; 0 lets today be picked. */
    public static int inTransitDay = 0;
    /** 0: the user picks the end; above 0: the end is start + tenancyTerm days. */
    public static int tenancyTerm = 0;

    public UpdataCalendar() {
    }
}
