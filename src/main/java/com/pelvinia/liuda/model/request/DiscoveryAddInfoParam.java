/*
 * Holds one person's profile for an exploration sign-up as plain strings: identity, phone,
 * emergency contact, sex, blood type, body measurements, work unit, referee card, traits, mail,
 * major, licence and a self-description. Every field has a getter and setter that pass the value
 * through unchanged, with no checks, and toString lists them all.
 */
package com.pelvinia.liuda.model.request;

public class DiscoveryAddInfoParam {
    private String id;
    private String name;
    /**
     * The ID card number is stored as given; no format or length check is made here.
     */
    private String iDcard;
    private String phone;
    /**
     * Name of the emergency contact; eCall on the next line is a separate free-text field.
     */
    private String eContact;//": "紧急联系人",
    private String eCall;
    /**
     * A string code, not an enum; the note gives 1 and 2, and any other text is stored unchanged.
     */
    private String sex;//": "1.男 2.女",
    private String blood;//": "血型",
    /**
     * Height and weight are strings, so units and numeric ranges are left to whoever fills them
     * in.
     */
    private String height;//": "身高",
    private String weight;//": "体重",
    private String unit;//": "单位",
    private String referees;//": "裁判证",
    private String specialty;//": "特点",
    private String mail;//": "邮箱",
    private String major;//": "专业",
    private String licence;//": "营业执照",
    /**
     * The field name is spelled discribe, and its getter and setter follow that spelling.
     */
    private String discribe;//": "自我描述"

    public String getBlood() {
        return blood;
    }

    public String getDiscribe() {
        return discribe;
    }

    public String getHeight() {
        return height;
    }

    public String getId() {
        return id;
    }

    public String getLicence() {
        return licence;
    }

    public String getMail() {
        return mail;
    }

    public String getMajor() {
        return major;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getReferees() {
        return referees;
    }

    public String getSex() {
        return sex;
    }

    public String getSpecialty() {
        return specialty;
    }

    public String getUnit() {
        return unit;
    }

    public String getWeight() {
        return weight;
    }

    /**
     * Accessors for eCall, eContact and iDcard keep the field's lowercase first letter after get
     * or set, as in geteCall and setiDcard, so bean-style lookups must use these exact names.
     */
    public String geteCall() {
        return eCall;
    }

    public String geteContact() {
        return eContact;
    }

    public String getiDcard() {
        return iDcard;
    }

    public void setBlood(String blood) {
        this.blood = blood;
    }

    public void setDiscribe(String discribe) {
        this.discribe = discribe;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLicence(String licence) {
        this.licence = licence;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public void setMajor(String major) {
        this.major = major;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setReferees(String referees) {
        this.referees = referees;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setSpecialty(String specialty) {
        this.specialty = specialty;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void seteCall(String eCall) {
        this.eCall = eCall;
    }

    public void seteContact(String eContact) {
        this.eContact = eContact;
    }

    public void setiDcard(String iDcard) {
        this.iDcard = iDcard;
    }

    @Override
    public String toString() {
        // Lists every field in declaration order as name='value' pairs inside braces; a field that
        // is null prints as the text null inside the quotes, for example name='null', and empty
        // strings print as name=''.
        return "DiscoveryAddInfoParam{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", iDcard='" + iDcard + '\'' +
                ", phone='" + phone + '\'' +
                ", eContact='" + eContact + '\'' +
                ", eCall='" + eCall + '\'' +
                ", sex='" + sex + '\'' +
                ", blood='" + blood + '\'' +
                ", height='" + height + '\'' +
                ", weight='" + weight + '\'' +
                ", unit='" + unit + '\'' +
                ", referees='" + referees + '\'' +
                ", specialty='" + specialty + '\'' +
                ", mail='" + mail + '\'' +
                ", major='" + major + '\'' +
                ", licence='" + licence + '\'' +
                ", discribe='" + discribe + '\'' +
                '}';
    }
}
