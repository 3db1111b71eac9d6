/*
 * Request whose values are fixed by the constructor and never read back in this class.
 */
package com.pelvinia.liuda.model.hotel;

/**
 * Hotel list request: star and price filter ids ("" for none) and paging.
 */
public class HotelListParam {
    private String starTypeId;
    private String priceTypeId;
    /**
     * pindex picks the page and count sets the page size; for example, count 10 asks for ten
     * hotels per page.
     */
    private int pindex;
    private int count;

    public HotelListParam(String starTypeId, String priceTypeId, int pindex, int count) {
        this.starTypeId = starTypeId;
        this.priceTypeId = priceTypeId;
        this.pindex = pindex;
        this.count = count;
    }
}
