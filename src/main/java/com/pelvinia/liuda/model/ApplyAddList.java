/*
 * Saved traveller record with id, name and ID card number, exposed through getters only, with no
 * setters.
 */
package com.pelvinia.liuda.model;

/**
 * One saved contact person (traveller) of the user.
 */
public class ApplyAddList {
    private String id;
    private String name;
    private String iDcard;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIDcard() {
        return iDcard;
    }
}
