/*
 * Every field is static, so one copy is shared by all pages and lasts until it is overwritten. A
 * new booking sees the previous booking's values unless they are reset.
 */
package com.pelvinia.liuda.model.hotel;

import com.pelvinia.liuda.view.hoteldateselect.entity.DayTimeEntity;

/**
 * The state of the hotel booking flow, shared by its pages: the chosen stay (startDay, endDay and
 * day nights, -1 when none), the arrival time, and the hotel and room (pos) being booked.
 */
public class HotelDateSelect {
    public static DayTimeEntity startDay;
    public static DayTimeEntity endDay;
    public static int day = -1;
    /**
     * The arrival time is preset here as text.
     */
    public static String defaultText = "18:00";
    public static HotelDetailsVo hotelDetailsVo;
    public static int pos;
    public static int currentPos;
}
