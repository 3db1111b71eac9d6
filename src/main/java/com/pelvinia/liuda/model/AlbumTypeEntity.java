/*
 * Album type with a name, a numeric type, a cover and a photo count. It is Serializable, so it can
 * be put into an Intent or Bundle between screens.
 */
package com.pelvinia.liuda.model;

import java.io.Serializable;

/**
 * One album type of the personal album, with its cover and photo count.
 */
public class AlbumTypeEntity implements Serializable {
    private String albumName;
    private int albumType;
    private String coverMap;
    private int count;

    public String getAlbumName() {
        return albumName;
    }

    public int getAlbumType() {
        return albumType;
    }

    public String getCoverMap() {
        return coverMap;
    }

    public int getCount() {
        return count;
    }
}
