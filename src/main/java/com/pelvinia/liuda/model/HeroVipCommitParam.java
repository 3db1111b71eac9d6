/*
 * Request body whose three values are set once in the constructor. There are no getters, so
 * nothing in this class reads them back.
 */
package com.pelvinia.liuda.model;

/**
 * Request to reserve a hero VIP place: the hero meet id and the contact's name and phone.
 */
public class HeroVipCommitParam {
    private String id;
    private String name;
    private String phone;

    public HeroVipCommitParam(String id, String name, String phone) {
        this.id = id;
        this.name = name;
        this.phone = phone;
    }
}
