/*
 * Holds an id plus height and width strings for a micro-market detail request and formats them as
 * a query string.
 */
package com.pelvinia.liuda.model.micromarket;

public class MicroMarketDetailsParam {
    private String Height;
    private String Id;
    private String Width;

    public MicroMarketDetailsParam() {
    }

    /**
     * The arguments come in the order id, height, width, which differs from the order the fields
     * are declared in.
     */
    public MicroMarketDetailsParam(String id, String height, String width) {
        Id = id;
        Height = height;
        Width = width;
    }

    public String getHeight() {
        return Height;
    }

    public String getId() {
        return Id;
    }

    public String getWidth() {
        return Width;
    }

    public void setHeight(String height) {
        Height = height;
    }

    public void setId(String id) {
        Id = id;
    }

    public void setWidth(String width) {
        Width = width;
    }

    @Override
    public String toString() {
        // All three keys are always written, so new MicroMarketDetailsParam("7", null, "720")
        // gives "?Id=7&Height=null&Width=720".
        return "?Id=" + Id + "&Height=" + Height + "&Width=" + Width;
    }
}
