/*
 * Write-only request body for saving an applicant. Every field is a String, height and weight
 * included, and each is set through its own setter; there are no getters. Setter names mirror the
 * field names exactly, such as setiDcard and seteContact, so a renamed field needs its setter
 * renamed with it.
 */
package com.pelvinia.liuda.model.request;

/**
 * Request to save an applicant (traveller); the keys match ApplyMemberVo.
 */
public class ApplyAddRequestParam {
    /**
     * Any field never passed to a setter stays null.
     */
    private String id;
    private String name;
    private String iDcard;
    private String phone;
    private String eContact;
    private String eCall;
    private String sex;
    private String blood;
    private String height;
    private String weight;
    private String nickname;

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setiDcard(String iDcard) {
        this.iDcard = iDcard;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void seteContact(String eContact) {
        this.eContact = eContact;
    }

    public void seteCall(String eCall) {
        this.eCall = eCall;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setBlood(String blood) {
        this.blood = blood;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
