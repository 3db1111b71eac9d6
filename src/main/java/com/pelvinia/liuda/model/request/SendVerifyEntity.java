/*
 * Holds the phone number an SMS code is requested for, set only through the constructor.
 */
package com.pelvinia.liuda.model.request;

/**
 * Request for an SMS verification code.
 */
public class SendVerifyEntity {
    private String phone;

    public SendVerifyEntity(String phone) {
        this.phone = phone;
    }
}
