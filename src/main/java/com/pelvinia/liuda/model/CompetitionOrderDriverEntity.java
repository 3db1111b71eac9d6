/*
 * Read-only record of one driver on an order. It has getters only, so any field that is not filled
 * keeps its Java default.
 */
package com.pelvinia.liuda.model;

import java.io.Serializable;

/**
 * One driver of a competition order, with the driver's own price and status.
 */
public class CompetitionOrderDriverEntity implements Serializable {
    private String lD_BI_Driver_Id;
    private String driverName;
    private String riderNumber;
    private double price;
    /**
     * status is an int code with no range check here, and statusText carries its display text.
     */
    private int status;
    private String statusText;

    public String getlD_BI_Driver_Id() {
        return lD_BI_Driver_Id;
    }

    public String getDriverName() {
        return driverName;
    }

    public String getRiderNumber() {
        return riderNumber;
    }

    public double getPrice() {
        return price;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusText() {
        return statusText;
    }
}
