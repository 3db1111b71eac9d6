/*
 * Carries one public, mutable string from the dialog to whatever receives the event.
 */
package com.pelvinia.liuda.model;

/**
 * Event: the blood type chosen in ChooseBloodTypeDialog.
 */
public class BloodTypeVo {
    public String type;

    public BloodTypeVo(String type) {
        this.type = type;
    }
}
