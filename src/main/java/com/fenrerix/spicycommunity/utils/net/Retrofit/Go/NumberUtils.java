/*
 * Formats live-room online counts for display, switching to a one-decimal count in units of 万 (ten
 * thousand) from 10000 upward; the String overload parses its text and delegates to the int
 * overload.
 */
package com.fenrerix.spicycommunity.utils.net.Retrofit.Go;

import android.text.TextUtils;

public class NumberUtils {



    /**
     * 处理直播 在线人数
     */
    public static String dealLiveCount(int onLineCount) {
        // The tenth digit is cut off, not rounded: 123456 gives 12.3456, split into "12" and
        // "3456", shown as "12.3万". Counts below 10000, negatives included, come back as plain
        // digits.
        double count = onLineCount * 1.0 / 10000;

        if (count >= 1) {
            String[] str = String.valueOf(count).split("\\.");
            if (str.length > 1) {
                return str[0] + "." + str[1].substring(0, 1) + "万";
            }
        }

        return String.valueOf(onLineCount);
    }

    public static String dealLiveCount(String onLineCount) {
        if (!TextUtils.isEmpty(onLineCount)) {
            // Null or empty input is returned unchanged. Text that is not an integer after
            // trimming makes parseInt throw NumberFormatException.
            int onCount = Integer.parseInt(onLineCount.trim());
            onLineCount = dealLiveCount(onCount);
        }
        return onLineCount;
    }

}
