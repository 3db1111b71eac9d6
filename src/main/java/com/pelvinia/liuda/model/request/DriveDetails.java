/*
 * Wraps one drive ID and renders it as "?DriveId=<id>"; a null ID prints as "?DriveId=null".
 */
package com.pelvinia.liuda.model.request;

public class DriveDetails {
    private String DriveId;

    public DriveDetails() {
    }

    public DriveDetails(String driveId) {
        DriveId = driveId;
    }

    public String getDriveId() {
        return DriveId;
    }

    public void setDriveId(String driveId) {
        DriveId = driveId;
    }

    @Override
    public String toString() {
        return  "?DriveId=" + DriveId;
    }
}
