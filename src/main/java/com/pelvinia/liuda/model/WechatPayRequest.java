/*
 * Parsed by Gson, as the SerializedName annotation shows, and read through getters only. The outer
 * object holds the order id, and the nested PayMessageBean holds the values copied into
 * CreateWechatPayResVo.
 */
package com.pelvinia.liuda.model;

import com.google.gson.annotations.SerializedName;

/**
 * The server's answer to creating a WeChat payment: the order and the message for the WeChat
 * client.
 */
public class WechatPayRequest {
    private String orderId;
    /**
     * payMessage is null when the answer lacks it, so check it before reading its fields.
     */
    private PayMessageBean payMessage;

    public String getOrderId() {
        return orderId;
    }

    public PayMessageBean getPayMessage() {
        return payMessage;
    }

    public static class PayMessageBean {
        private String appid;
        private String noncestr;
        /**
         * Maps the JSON key package, which is a Java keyword, onto packageX. Without this
         * annotation Gson would look for a key named packageX and leave the field null.
         */
        @SerializedName("package")
        private String packageX;
        private String partnerid;
        private String prepayid;
        private String sign;
        private String timestamp;

        public String getAppid() {
            return appid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getSign() {
            return sign;
        }

        public String getTimestamp() {
            return timestamp;
        }
    }
}
