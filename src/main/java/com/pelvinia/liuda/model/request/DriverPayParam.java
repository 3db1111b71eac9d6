/*
 * Serializable pairing of an event ID with an ArrayList of driver IDs.
 */
package com.pelvinia.liuda.model.request;

import java.io.Serializable;
import java.util.ArrayList;

public class DriverPayParam implements Serializable{
    public ArrayList<String> driverId;
    public String eventId;
}
