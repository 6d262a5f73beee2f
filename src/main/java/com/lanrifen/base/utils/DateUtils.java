/*
 * Formats epoch milliseconds as date-time text and reads today's year, month and day from
 * Calendar. Each formatter goes through format, which builds a new SimpleDateFormat on every call,
 * using the default locale and time zone.
 */
package com.lanrifen.base.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间转换的工具类
 */

public class DateUtils {

    public static final String DEFAULT_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
    public static final String DEFAULT_DATE_FORMAT1 = "yyyy-MM-dd HH:mm";

    public static String getTimeMinute(long millis) {
        return format(millis, DEFAULT_DATE_FORMAT1);
    }

    public static String getTime(long millis) {
        return format(millis, DEFAULT_DATE_FORMAT);
    }

    public static String getTimeSecond(long millis) {
        // Splits the full pattern at its one space: 0 ms in UTC gives 1970-01-01 00:00:00, so
        // index 1 is the time.
        return format(millis, DEFAULT_DATE_FORMAT).split(" ")[1];
    }

    public static String getTimeFirst(long millis) {
        return format(millis, DEFAULT_DATE_FORMAT).split(" ")[0];
    }

    public static String format(long millis, String format) {
        SimpleDateFormat mFormat = new SimpleDateFormat(format);
        return mFormat.format(new Date(millis));
    }

    public static Date getCurDate() {
        return new Date(System.currentTimeMillis());
    }

    public static int getCurYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static int getCurMonth() {
        // Calendar.MONTH counts from zero, so January becomes 1.
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static int getCurDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }
}
