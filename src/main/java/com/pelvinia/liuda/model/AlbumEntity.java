/*
 * One album group: a time point and the PhotoEntity list under it, exposed through getters only.
 */
package com.pelvinia.liuda.model;

import java.util.List;

/**
 * One group of the personal album: the photos taken at one time point.
 */
public class AlbumEntity {
    private String timePoint;
    private List<PhotoEntity> lists;

    public String getTimePoint() {
        return timePoint;
    }

    public List<PhotoEntity> getLists() {
        return lists;
    }
}
