/*
 * Works with server timestamps given in seconds: it gives the current time in decimal or hex, and
 * turns a stored timestamp into a relative label for lists.
 */
package com.fenrerix.spicycommunity.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具，接口里的时间是秒级时间戳
 */
public class DateUtil {

    /**
     * These units are in seconds to match the timestamps, not milliseconds.
     */
    private static final long MINUTE = 60;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * 当前秒级时间戳（十进制）
     */
    public static String getCurrentSecondStamp10() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /**
     * 当前秒级时间戳（十六进制），即接口的 hextime
     */
    public static String getCurrentSecondStamp16() {
        // Lowercase and unpadded; for example, 4096 seconds becomes "1000".
        return Long.toHexString(System.currentTimeMillis() / 1000);
    }

    /**
     * 列表里显示的时间：刚刚、N分钟前、N小时前，超过一天显示 MM-dd，不是今年的显示 yyyy-MM-dd；
     * 不是数字的原样返回
     *
     * @param dateline 秒级时间戳
     */
    public static String getTimeFriendlyNormal(String dateline) {
        long seconds;
        try {
            // trim allows surrounding spaces; a null dateline throws inside the try and is
            // returned as null.
            seconds = Long.parseLong(dateline.trim());
        } catch (Exception e) {
            return dateline;
        }
        // A timestamp in the future gives a negative diff and is shown as 刚刚.
        long diff = System.currentTimeMillis() / 1000 - seconds;
        if (diff < MINUTE) {
            return "刚刚";
        } else if (diff < HOUR) {
            // Integer division rounds down: 150 seconds gives 2分钟前, and 7300 seconds gives 2小时前.
            return diff / MINUTE + "分钟前";
        } else if (diff < DAY) {
            return diff / HOUR + "小时前";
        }
        Calendar date = Calendar.getInstance();
        date.setTimeInMillis(seconds * 1000);
        // The year is compared in the device's default time zone.
        boolean thisYear = date.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR);
        return new SimpleDateFormat(thisYear ? "MM-dd" : "yyyy-MM-dd", Locale.CHINA).format(new Date(seconds * 1000));
    }
}
