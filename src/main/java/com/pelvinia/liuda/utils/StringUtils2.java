/*
 * Small string and number helpers: rounded division, dotted version comparison, digit detection,
 * phone and ID masking, trailing-zero stripping and emptiness checks.
 */
package com.pelvinia.liuda.utils;

import java.math.BigDecimal;
import java.util.regex.Pattern;

public class StringUtils2 {
    public static double divideRounded(int a, int b){
        // Divides in float, then rounds half-up to 2 places, so 2/3 gives 0.67; a b of 0 gives
        // infinity or NaN, which BigDecimal rejects with NumberFormatException.
        return new BigDecimal((float) a /b).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static int compareVersions(String version1, String version2) {
        // Returns 1, -1 or 0; parts compare as integers, so "1.10" beats "1.9", and non-numeric
        // parts throw NumberFormatException.
        if (!version1.equals(version2)) {
            String[] levels1 = version1.split("\\.");
            String[] levels2 = version2.split("\\.");
            int diff = 0;
            int length = Math.min(levels1.length, levels2.length);
            for (int i = 0; i < length; i++) {
                diff = Integer.parseInt(levels1[i]) - Integer.parseInt(levels2[i]);
                if (diff != 0) {
                    break;
                }
            }

            // Extra levels only count when non-zero: "1.2.0" equals "1.2", while "1.2.1" is
            // greater.
            if (diff == 0) {
                for (int i = length; i < levels1.length; i++) {
                    if (Integer.parseInt(levels1[i]) > 0) {
                        return 1;
                    }
                }
                for (int i = length; i < levels2.length; i++) {
                    if (Integer.parseInt(levels2[i]) > 0) {
                        return -1;
                    }
                }
                return 0;
            } else {
                return diff > 0 ? 1 : -1;
            }
        } else {
            return 0;
        }
    }

    public static boolean containsDigit(String str) {
        boolean flag = false;

        if (str != null) {
            for (int i = 0; i < str.length(); i++) {
                if (Character.isDigit(str.charAt(i))) {
                    return true;
                }
            }
        }
        return flag;
    }

    /**
     * 处理手机号
     */
    public static String maskPhone(String phone) {
        // Keeps the first and last 3 characters: "12345678901" becomes "123****901"; 7 or fewer
        // characters come back unchanged.
        if (phone.length() > 7) return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 3, phone.length());
        return phone;
    }

    /**
     * 处理身份证号
     */
    public static String maskIdCard(String idCard){
        // An 18-character number keeps 3 characters at each end around 6 stars, giving 12
        // characters.
        if (idCard.length() > 14) return idCard.substring(0,3) + "******" + idCard.substring(idCard.length() - 3,idCard.length());
        return idCard;
    }

    /**
     * 截取后面的零
     */
    public static String stripTrailingZeros(String priceString) {
        // Null becomes the string "null"; only a dot after the first character triggers stripping,
        // so ".50" is kept.
        String s = String.valueOf(priceString);
        if (s.indexOf(".") > 0) {
            // Anchored at the end, this removes every trailing zero: "12.500" becomes "12.5" and
            // "3.00" becomes "3.", whose dot the next line drops.
            s = s.replaceAll("0+?$", "");
            // 去掉末尾的小数点
            s = s.replaceAll("[.]$", "");
        }
        return s;
    }
    /**
     * 将字符串中所有非英文或数字的字符替换为空
     */
    public static String removeSpecialChars(String inputString) {
        return Pattern.compile("[^a-zA-Z0-9]").matcher(inputString).replaceAll("").trim();
    }

    /**
     * 如果字符串不为空
     */
    public static boolean isNotEmpty(String str) {
        return str != null && !str.equals("");
    }

    /**
     * 如果字符串为空
     */
    public static boolean isEmpty(String str) {
        return str == null || str.equals("");
    }
}
