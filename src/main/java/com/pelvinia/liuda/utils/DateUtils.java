/*
 * Parses date strings with a pattern chosen by the caller and reads the current year, returning
 * null rather than throwing on a null or unparsable date.
 */
package com.pelvinia.liuda.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateUtils {

    /**
     * 按格式解析日期，解析失败返回 null
     */
    public static Date parseDate(String date, String pattern) {
        if (date == null) {
            return null;
        }
        try {
            // A fresh formatter per call means no SimpleDateFormat, which is not thread-safe, is
            // shared. An invalid pattern throws IllegalArgumentException, which is not caught
            // here.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }
}
