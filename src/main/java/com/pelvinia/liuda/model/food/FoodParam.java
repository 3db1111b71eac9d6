/*
 * Public mutable fields that callers set directly; pindex and count together choose which page of
 * results is requested.
 */
package com.pelvinia.liuda.model.food;

/**
 * Food list request: name keyword, location and paging.
 */
public class FoodParam {
    public String name;
    public String locationName;
    public int pindex;
    public int count;
}
