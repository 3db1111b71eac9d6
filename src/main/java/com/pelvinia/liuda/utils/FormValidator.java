/*
 * Form checks that return the first failing message, in a fixed order, or null when every check
 * passes. getPassengerError tests the name, ID emptiness, ID format and sex in that order, then
 * hands the phone to getPhoneError, which relies on CommonUtils.isPhoneNumber.
 */
package com.pelvinia.liuda.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 表单校验：返回错误提示，校验通过返回 null
 */
public class FormValidator {

    /**
     * Covers the common CJK ideograph range only, and the + makes an empty string fail.
     */
    private static final Pattern CHINESE = Pattern.compile("^[\\u4e00-\\u9fa5]+$");
    private static FormValidator instance;

    private FormValidator() {
    }

    public static FormValidator getInstance() {
        if (instance == null) {
            instance = new FormValidator();
        }
        return instance;
    }

    public String getPhoneError(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return "手机号码不能为空";
        }
        if (!CommonUtils.isPhoneNumber(phone)) {
            return "请输入正确的手机号";
        }
        return null;
    }

    /**
     * 出行人信息：姓名、身份证、性别、手机号
     */
    public String getPassengerError(String name, String idCard, String sex, String phone) {
        if (TextUtils.isEmpty(name)) {
            return "姓名不能为空";
        }
        if (TextUtils.isEmpty(idCard)) {
            return "身份证号码不能为空";
        }
        // Example: a 16-digit ID passes the emptiness check but fails here, so sex and phone are
        // never examined.
        if (!CommonUtils.isIdCardNumber(idCard)) {
            return "身份证格式不正确";
        }
        if (TextUtils.isEmpty(sex)) {
            return "请选择性别";
        }
        return getPhoneError(phone);
    }

    /**
     * 是否全部是汉字
     */
    public boolean isChineseOnly(String text) {
        return text != null && CHINESE.matcher(text).matches();
    }
}
