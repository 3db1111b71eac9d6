/*
 * Carries a basic-info ID plus a name and a picture, built either empty or with only the ID, and
 * read and written through getters and setters.
 */
package com.pelvinia.liuda.model.request;

public class CollectParamEntity {
    public CollectParamEntity(){

    }

    /**
     * Sets only the ID; name and picture stay null until their setters run.
     */
    public CollectParamEntity(String sT_TL_BASICINFO_ID){
        this.sT_TL_BASICINFO_ID = sT_TL_BASICINFO_ID;
    }
    private String sT_TL_BASICINFO_ID;
    private String name;
    private String picture;

    public String getName() {
        return name;
    }

    public String getPicture() {
        return picture;
    }

    /**
     * The accessor names keep the field's lowercase first letter, as in getsT_TL_BASICINFO_ID.
     */
    public String getsT_TL_BASICINFO_ID() {
        return sT_TL_BASICINFO_ID;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setsT_TL_BASICINFO_ID(String sT_TL_BASICINFO_ID) {
        this.sT_TL_BASICINFO_ID = sT_TL_BASICINFO_ID;
    }
}
