/*
 * Holds four paging and filter values as strings and renders them as a query string through
 * toString.
 */
package com.pelvinia.liuda.model.album;

public class AlbumListParam {
    private String AlbumsType;
    private String Id;
    private String count;
    private String pindex;

    public AlbumListParam() {
    }

    /**
     * The arguments come in the order id, pindex, count, albumsType, which is the order toString
     * writes them.
     */
    public AlbumListParam(String id, String pindex, String count, String albumsType) {
        this.Id = id;
        this.pindex = pindex;
        this.count = count;
        this.AlbumsType = albumsType;
    }

    public String getAlbumsType() {
        return this.AlbumsType;
    }

    public String getCount() {
        return this.count;
    }

    public String getId() {
        return this.Id;
    }

    public String getPindex() {
        return this.pindex;
    }

    public void setAlbumsType(String albumsType) {
        this.AlbumsType = albumsType;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setId(String id) {
        this.Id = id;
    }

    public void setPindex(String pindex) {
        this.pindex = pindex;
    }

    /**
     * Concatenates without URL-encoding, so each value appears exactly as given, and a null field
     * prints as the text null. Example: new AlbumListParam("7", "1", "20", "2") gives
     * ?Id=7&pindex=1&count=20&AlbumsType=2.
     */
    public String toString() {
        return "?Id=" + this.Id + "&pindex=" + this.pindex + "&count=" + this.count + "&AlbumsType=" + this.AlbumsType;
    }
}
