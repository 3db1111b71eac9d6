/*
 * Holds the currently selected province and city names in static fields shared across the whole
 * app.
 */
package com.pelvinia.liuda.model.micromarket;

/**
 * 当前选择城市
 */
public class CurrentLocationSelect {

    public static String pName;//省
    public static String cName;//市

}
