/*
 * Serializable holder for a single public driverId string, set directly with no accessors.
 */
package com.pelvinia.liuda.model.request;

import java.io.Serializable;

public class DelDriverParam implements Serializable{
    public String driverId ;
}
