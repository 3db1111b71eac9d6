/*
 * Serializable score record. Its three int fields are explicitly set to 0, the same as Java's
 * default, while its five string fields start null.
 */
package com.pelvinia.liuda.model;

import java.io.Serializable;

public class CompetitonGradeVo implements Serializable {

    public int sroce = 0;
    public int totalSroce = 0;
    public int ranking = 0;
    public String driverName;
    public String driverId;
    public String riderNumber;
    public String eventId;
    public String team;
}
