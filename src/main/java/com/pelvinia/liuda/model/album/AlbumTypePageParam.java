/*
 * Holds an id, an int type and two URL strings, which can be set through a constructor, through
 * setters or through the nested Builder. Every construction path starts type at 1, and only the
 * Builder or setType changes it. toString renders the three string fields as a query string and
 * leaves type out.
 */
package com.pelvinia.liuda.model.album;

import java.io.Serializable;

public class AlbumTypePageParam implements Serializable {
    private String id;
    private int type;
    private String urlAlbum;
    private String urlType;

    /**
     * Collects values in package-visible fields that the AlbumTypePageParam(Builder) constructor
     * reads directly. Its setters return this, so calls can be chained before build().
     */
    public static class Builder {
        String id;
        int type;
        String urlAlbum;
        String urlType;

        public Builder() {
            this.type = 1;
        }

        /**
         * Builds the finished param; each call creates a new instance from the builder's current
         * values.
         */
        public AlbumTypePageParam build() {
            return new AlbumTypePageParam(this);
        }

        public Builder setId(String id) {
            this.id = id;
            return this;
        }

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public Builder setUrlAlbum(String urlAlbum) {
            this.urlAlbum = urlAlbum;
            return this;
        }

        public Builder setUrlType(String urlType) {
            this.urlType = urlType;
            return this;
        }
    }

    public AlbumTypePageParam() {
        this.type = 1;
    }

    public AlbumTypePageParam(String urlType, String urlAlbum, String id) {
        this.type = 1;
        this.urlType = urlType;
        this.urlAlbum = urlAlbum;
        this.id = id;
    }

    /**
     * Sets type to 1 and then replaces it with builder.type, which the Builder also defaults to 1.
     * For example, new Builder().setId("5").build() yields type 1, id 5 and null URLs.
     */
    public AlbumTypePageParam(Builder builder) {
        this.type = 1;
        this.urlType = builder.urlType;
        this.urlAlbum = builder.urlAlbum;
        this.id = builder.id;
        this.type = builder.type;
    }

    public String getId() {
        return this.id;
    }

    public int getType() {
        return this.type;
    }

    public String getUrlAlbum() {
        return this.urlAlbum;
    }

    public String getUrlType() {
        return this.urlType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrlAlbum(String urlAlbum) {
        this.urlAlbum = urlAlbum;
    }

    public void setUrlType(String urlType) {
        this.urlType = urlType;
    }

    /**
     * The fields are joined with "&" between them, for example "?urlType=a&urlAlbum=b&id=c";
     * this output can be split back into separate parameters.
     */
    public String toString() {
        // type is not part of the output, and a null field prints as the text null.
        return "?urlType=" + this.urlType + "&urlAlbum=" + this.urlAlbum + "&id=" + this.id;
    }
}
