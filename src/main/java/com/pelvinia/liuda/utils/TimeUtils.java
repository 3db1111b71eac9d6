/*
 * Stamps and checks cache ages with one fixed pattern: getNowString writes the stamp and isExpired
 * parses it back, so both must keep using PATTERN. The stamp has one-second precision.
 */
package com.pelvinia.liuda.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具：缓存的创建时间以 yyyy-MM-dd HH:mm:ss 字符串保存
 */
public class TimeUtils {

    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * 当前时间字符串
     */
    public static String getNowString() {
        return new SimpleDateFormat(PATTERN, Locale.CHINA).format(new Date());
    }

    /**
     * createTime（getNowString 的格式）距今是否已超过 maxAgeMs 毫秒；无法解析的时间算作过期
     */
    public static boolean isExpired(String createTime, long maxAgeMs) {
        if (createTime == null) {
            return true;
        }
        try {
            Date created = new SimpleDateFormat(PATTERN, Locale.CHINA).parse(createTime);
            // Example: created at 10:00:00 and checked at 10:05:00 with maxAgeMs 60000 gives
            // 300000 > 60000, so it is expired. An age exactly equal to maxAgeMs, or a stamp in
            // the future, is not expired.
            return System.currentTimeMillis() - created.getTime() > maxAgeMs;
        } catch (ParseException e) {
            e.printStackTrace();
            return true;
        }
    }

    public static Long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }
}
