/*
 * Carries an id, a reminder text and a URL as three independent strings that are read and written
 * only through the accessors; every field starts as null.
 */
package com.pelvinia.liuda.model;

public class TravelRemindEntity {
    private String id;
    private String travelReminder;
    /**
     * The field name ends in a doubled l, and its getter and setter repeat that spelling, so the
     * bean property is travelReminderUrll.
     */
    private String travelReminderUrll;

    public String getId() {
        return this.id;
    }

    public String getTravelReminder() {
        return this.travelReminder;
    }

    public String getTravelReminderUrll() {
        return this.travelReminderUrll;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTravelReminder(String travelReminder) {
        this.travelReminder = travelReminder;
    }

    public void setTravelReminderUrll(String travelReminderUrll) {
        this.travelReminderUrll = travelReminderUrll;
    }
}
