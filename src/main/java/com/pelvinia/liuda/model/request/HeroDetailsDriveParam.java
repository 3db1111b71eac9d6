/*
 * Wraps a self-drive trip ID and renders it as "?DriveId=<id>", the same query form DriveDetails
 * produces.
 */
package com.pelvinia.liuda.model.request;

public class HeroDetailsDriveParam {
    /**
     * DriveId	ID	是	自驾行的ID
     */

    private String DriveId;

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
