/*
 * Read-only traveller record. Its getter is getiDcard, which follows the field name iDcard as it
 * stands.
 */
package com.pelvinia.liuda.model;

/**
 * The traveller of a scenic ticket order.
 */
public class TravelInfoEntity {
    private String name;
    private String phone;
    private String iDcard;

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getiDcard() {
        return iDcard;
    }
}
