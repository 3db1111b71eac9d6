package com.pelvinia.liuda.model.request;

/**
 * Phone login; both the phone and the code are required.
 */
public class PhoneLoginEntity {
    /**
     * 字段名	字段标题	字段类型	可为空
     Phone	手机	string	否
     vCode	验证码	string	否
     */
    private String phone;
    private String vCode;

    public PhoneLoginEntity() {
    }

    public PhoneLoginEntity(String phone, String vCode) {
        this.phone = phone;
        this.vCode = vCode;
    }

    public String getPhone() {
        return phone;
    }

    public String getvCode() {
        return vCode;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setvCode(String vCode) {
        this.vCode = vCode;
    }
}
