/*
 * Plain mutable holder in which every field is a String with its own getter and setter. It is
 * filled field by field from WechatPayRequest.PayMessageBean, plus the outer order id, and then
 * handed on whole.
 */
package com.pelvinia.liuda.model;

/**
 * The WeChat pay request built from the server's payMessage and handed to WechatHelper.
 */
public class CreateWechatPayResVo {
    private String appid;
    private String noncestr;
    /**
     * orderId is not part of payMessage. It comes from the outer WechatPayRequest.getOrderId.
     */
    private String orderId;
    /**
     * Holds the value that arrives under the JSON key package, read there through
     * PayMessageBean.getPackageX. package is a Java keyword, so neither class can name a field
     * that way.
     */
    private String packageValue;
    private String partnerid;
    private String prepayid;
    private String sign;
    /**
     * timestamp stays text like every other field, so each value passes through from the server
     * answer without any number conversion.
     */
    private String timestamp;

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public void setPackageValue(String packageValue) {
        this.packageValue = packageValue;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
