/*
 * Holds an album type code, its item count and the fistPhono string, each set independently with
 * no checks.
 */
package com.pelvinia.liuda.model.album;

public class AlbumType {
    private int albumsType;
    /**
     * count is stored as given; nothing here ties it to any list size.
     */
    private int count;
    private String fistPhono;

    public int getAlbumsType() {
        return this.albumsType;
    }

    public int getCount() {
        return this.count;
    }

    public String getFistPhono() {
        return this.fistPhono;
    }

    public void setAlbumsType(int albumsType) {
        this.albumsType = albumsType;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setFistPhono(String fistPhono) {
        this.fistPhono = fistPhono;
    }
}
