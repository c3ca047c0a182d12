/*
 * Static checks and formatting for user-facing strings: regex validation, a display-width count,
 * tag stripping, and compact counts in units of ten thousand.
 */
package com.fenrerix.spicycommunity.utils;

import android.text.TextUtils;

import java.math.BigDecimal;

/**
 * 字符串校验与格式化
 */
public class StringUtils {

    /**
     * 11位大陆手机号，1开头，第二位3-9
     */
    public static boolean checkThePhoneNumber(String phoneNumber) {
        // matches() tests the whole string, so extra digits, spaces or a leading +86 all fail.
        return phoneNumber != null && phoneNumber.matches("1[3-9]\\d{9}");
    }

    /**
     * 只含字母、数字和汉字
     */
    public static boolean isLetterDigitOrChinese(String str) {
        // The + quantifier makes an empty string fail, and the Chinese range covers only the basic
        // CJK ideograph block.
        return str != null && str.matches("[a-zA-Z0-9\\u4e00-\\u9fa5]+");
    }

    /**
     * 字符长度：汉字等非ASCII字符算2个，其余算1个
     */
    public static int getStringBytes(String str) {
        if (str == null) {
            return 0;
        }
        int length = 0;
        for (int i = 0; i < str.length(); i++) {
            // This counts UTF-16 chars, so "a汉" gives 1+2=3, and an emoji stored as a surrogate
            // pair gives 4.
            length += str.charAt(i) < 128 ? 1 : 2;
        }
        return length;
    }

    /**
     * 去掉html标签
     */
    public static String filterHtmlTag(String str) {
        if (str == null) {
            return "";
        }
        return str.replaceAll("<[^>]*>", "");
    }

    /**
     * 一万及以上显示为 x.x万，如 12345 -> 1.2万；不是数字的原样返回
     */
    public static String formatNumberToTenThousand(String number) {
        if (TextUtils.isEmpty(number)) {
            return "0";
        }
        try {
            long value = Long.parseLong(number.trim());
            if (value < 10000) {
                return String.valueOf(value);
            }
            // Truncates to one decimal: 12399 becomes 1.2399, cut to 1.2; 10000 becomes 1.0, shown
            // as "1"; 100000 becomes 10.0, which stripTrailingZeros turns into 1E+1 and
            // toPlainString prints as "10".
            BigDecimal tenThousand = new BigDecimal(value).divide(new BigDecimal(10000), 1, BigDecimal.ROUND_DOWN);
            return tenThousand.stripTrailingZeros().toPlainString() + "万";
        } catch (NumberFormatException e) {
            return number;
        }
    }
}
