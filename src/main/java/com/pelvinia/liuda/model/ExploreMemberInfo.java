/*
 * Holds seventeen string values describing one member, filled either by the no-argument
 * constructor plus setters or by the nested Builder. Builder gathers values through chained
 * setters that each return the same builder, and build() passes it to the copying constructor,
 * which reads each builder field once. After that the instance and the builder are independent, so
 * later builder calls affect only instances built afterwards. Fields never set on either path stay
 * null, and values such as height or weight are strings that nothing here converts or checks.
 */
package com.pelvinia.liuda.model;

public class ExploreMemberInfo {

    /**
     * id : string
     * name : string
     * iDcard : string
     * phone : string
     * eContact : string
     * eCall : string
     * sex : string
     * blood : string
     * height : string
     * weight : string
     * license : string
     * referees : string
     * expertise : string
     * desc : string
     * mail : string
     * unit : string
     * specialty : string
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
    private String license;
    private String referees;
    private String expertise;
    private String desc;
    private String mail;
    private String unit;
    private String specialty;

    /**
     * Leaves all seventeen fields null; values are then filled one at a time through the void
     * setters.
     */
    public ExploreMemberInfo() {
    }

    /**
     * Public, so a caller can pass a Builder here directly instead of calling build(), with the
     * same result. A null builder throws NullPointerException on the first field read. Each string
     * is assigned by reference, and since String is immutable, later builder changes cannot reach
     * this instance.
     */
    public ExploreMemberInfo(Builder builder) {
        id = builder.id;
        name = builder.name;
        iDcard = builder.iDcard;
        phone = builder.phone;
        eContact = builder.eContact;
        eCall = builder.eCall;
        sex = builder.sex;
        blood = builder.blood;
        height = builder.height;
        weight = builder.weight;
        license = builder.license;
        referees = builder.referees;
        expertise = builder.expertise;
        desc = builder.desc;
        mail = builder.mail;
        unit = builder.unit;
        specialty = builder.specialty;
    }

    /**
     * Getters return the stored value as is, or null if it was never set on either path.
     */
    public String getBlood() {
        return blood;
    }

    public String getDesc() {
        return desc;
    }

    public String getExpertise() {
        return expertise;
    }

    public String getHeight() {
        return height;
    }

    public String getId() {
        return id;
    }

    public String getLicense() {
        return license;
    }

    public String getMail() {
        return mail;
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
     * The eCall, eContact and iDcard accessors keep the field spelling right after get or set, as
     * geteCall, seteContact and getiDcard.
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

    /**
     * These setters return void, unlike the Builder's setters of the same names, which return the
     * builder for chaining.
     */
    public void setBlood(String blood) {
        this.blood = blood;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setExpertise(String expertise) {
        this.expertise = expertise;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public void setMail(String mail) {
        this.mail = mail;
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

    /**
     * Its fields are package-private and start null, so any value not set is passed to the
     * constructor as null. The builder keeps no reference to the instances it creates.
     */
    public static class Builder {
        String id;
        String name;
        String iDcard;
        String phone;
        String eContact;
        String eCall;
        String sex;
        String blood;
        String height;
        String weight;
        String license;
        String referees;
        String expertise;
        String desc;
        String mail;
        String unit;
        String specialty;

        /**
         * Each call makes a fresh instance from the builder's current values. For example, new
         * Builder().setName("A").setPhone("1") followed by build() gives name "A". Calling
         * setName("B") and build() again then gives a second instance with name "B", while the
         * first keeps "A"; both have phone "1" and the other fifteen fields null.
         */
        public ExploreMemberInfo build() {
            return new ExploreMemberInfo(this);
        }

        /**
         * Each setter overwrites the previous value, accepts null and returns this, so setting a
         * field twice keeps only the last value.
         */
        public Builder setBlood(String blood) {
            this.blood = blood;
            return this;
        }

        public Builder setDesc(String desc) {
            this.desc = desc;
            return this;
        }

        public Builder setExpertise(String expertise) {
            this.expertise = expertise;
            return this;
        }

        public Builder setHeight(String height) {
            this.height = height;
            return this;
        }

        public Builder setId(String id) {
            this.id = id;
            return this;
        }

        public Builder setLicense(String license) {
            this.license = license;
            return this;
        }

        public Builder setMail(String mail) {
            this.mail = mail;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setPhone(String phone) {
            this.phone = phone;
            return this;
        }

        public Builder setReferees(String referees) {
            this.referees = referees;
            return this;
        }

        public Builder setSex(String sex) {
            this.sex = sex;
            return this;
        }

        public Builder setSpecialty(String specialty) {
            this.specialty = specialty;
            return this;
        }

        public Builder setUnit(String unit) {
            this.unit = unit;
            return this;
        }

        public Builder setWeight(String weight) {
            this.weight = weight;
            return this;
        }

        public Builder seteCall(String eCall) {
            this.eCall = eCall;
            return this;
        }

        public Builder seteContact(String eContact) {
            this.eContact = eContact;
            return this;
        }

        /**
         * Last of the chained setters; like the rest, it returns the same builder so build() can
         * follow directly.
         */
        public Builder setiDcard(String iDcard) {
            this.iDcard = iDcard;
            return this;
        }
    }
}
