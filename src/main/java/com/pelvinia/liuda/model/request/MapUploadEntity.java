/*
 * Carries an ID and a pair of GPS coordinates as strings. Values are collected through the nested
 * Builder's chained setters, and build() passes the builder to the constructor, which copies them
 * into the entity; the entity's own setters can change them afterwards.
 */
package com.pelvinia.liuda.model.request;

public class MapUploadEntity {
    private String Id;
    private String gpsx;
    private String gpsy;
    /**
     * Public, so it can also be called with a Builder directly; any value not set on the builder
     * stays null.
     */
    public MapUploadEntity(Builder builder) {
        Id = builder.Id;
        gpsx = builder.gpsx;
        gpsy = builder.gpsy;
    }
    public String getGpsx() {
        return gpsx;
    }

    public String getGpsy() {
        return gpsy;
    }

    public String getId() {
        return Id;
    }

    public void setGpsx(String gpsx) {
        this.gpsx = gpsx;
    }

    public void setGpsy(String gpsy) {
        this.gpsy = gpsy;
    }

    public void setId(String id) {
        Id = id;
    }

    /**
     * Chained setters; call build() last to create the entity.
     */
    public static class Builder {
        String Id;
        String gpsx;
        String gpsy;
      /**
       * Each call makes a new entity from the builder's current values, so one builder can produce
       * several entities, and changing the builder later leaves entities already built unchanged.
       */
      public  MapUploadEntity build(){
            return new MapUploadEntity(this);
        }

        public Builder setGpsx(String gpsx) {
            this.gpsx = gpsx;
            return this;
        }

        public Builder setGpsy(String gpsy) {
            this.gpsy = gpsy;
            return this;
        }

        public Builder setId(String id) {
            Id = id;
            return this;
        }
    }
}
