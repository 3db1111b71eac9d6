/*
 * Applicant record whose public fields callers may read and set directly, alongside the few
 * getters and setters.
 */
package com.pelvinia.liuda.model;

/**
 * One applicant (traveller) of a hero meet or exploration sign-up. isChecked marks the chosen
 * ones; suatus is the applicant's order status.
 */
public class ApplyMemberVo {
    public String id;
    public String name;
    public String iDcard;
    public String phone;
    public String eContact;
    public String eCall;
    public String nickname;
    public String sex;
    public String blood;
    public String height;
    public String weight;
    /**
     * False until set, through setChecked or directly, since the field is public.
     */
    public boolean isChecked;
    /**
     * Zero until set; the getter and setter keep this spelling, so code on both sides must use
     * suatus.
     */
    public int suatus;

    public String getId() {
        return id;
    }

    public String getSex() {
        return sex;
    }

    public String getBlood() {
        return blood;
    }

    public String getWeight() {
        return weight;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public int getSuatus() {
        return suatus;
    }

    public void setSuatus(int suatus) {
        this.suatus = suatus;
    }
}
