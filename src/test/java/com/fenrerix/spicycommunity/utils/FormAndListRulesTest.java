/*
 * Calls the form validators and list formatters in StringUtils and DateUtil directly under a plain
 * Robolectric application. Null, empty and non-numeric input are included next to the normal
 * cases.
 */
package com.fenrerix.spicycommunity.utils;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * 注册/登录表单的校验规则，列表里的数字与时间格式
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FormAndListRulesTest {

    @Test
    public void phoneNumberMustBeElevenDigitsStartingWithOneThenThreeToNine() {
        assertTrue(StringUtils.checkThePhoneNumber("13812345678"));
        // The rejected cases are a second digit of 2, ten digits, twelve digits, a letter, and
        // null.
        assertFalse(StringUtils.checkThePhoneNumber("12812345678"));
        assertFalse(StringUtils.checkThePhoneNumber("1381234567"));
        assertFalse(StringUtils.checkThePhoneNumber("138123456789"));
        assertFalse(StringUtils.checkThePhoneNumber("1381234567a"));
        assertFalse(StringUtils.checkThePhoneNumber(null));
    }

    @Test
    public void userNameAllowsLettersDigitsChineseAndCountsChineseTwice() {
        assertTrue(StringUtils.isLetterDigitOrChinese("张三abc1"));
        assertFalse(StringUtils.isLetterDigitOrChinese("ab c"));
        assertFalse(StringUtils.isLetterDigitOrChinese("ab_c"));
        assertFalse(StringUtils.isLetterDigitOrChinese(""));
        // Each Chinese character counts 2 and each ASCII letter 1: 2 × 2 + 2 × 1 = 6 for "张三ab".
        assertEquals(6, StringUtils.getStringBytes("张三ab"));
        assertEquals(0, StringUtils.getStringBytes(null));
    }

    @Test
    public void countsFromTenThousandShowInWan() {
        assertEquals("9999", StringUtils.formatNumberToTenThousand("9999"));
        // From 10000 up the count is shown in units of 10000 with one decimal, so 12345 becomes
        // 1.2万. A trailing .0 is dropped, so 20000 becomes 2万. Null becomes "0", and text that is
        // not a number is returned unchanged.
        assertEquals("1.2万", StringUtils.formatNumberToTenThousand("12345"));
        assertEquals("2万", StringUtils.formatNumberToTenThousand("20000"));
        assertEquals("0", StringUtils.formatNumberToTenThousand(null));
        assertEquals("n/a", StringUtils.formatNumberToTenThousand("n/a"));
    }

    @Test
    public void listTimesAreRelativeWithinADayThenDates() {
        // Times are Unix seconds passed as strings. The extra ten seconds keep the age just past
        // the whole five minutes and three hours expected.
        long now = System.currentTimeMillis() / 1000;
        assertEquals("刚刚", DateUtil.getTimeFriendlyNormal(String.valueOf(now - 30)));
        assertEquals("5分钟前", DateUtil.getTimeFriendlyNormal(String.valueOf(now - 5 * 60 - 10)));
        assertEquals("3小时前", DateUtil.getTimeFriendlyNormal(String.valueOf(now - 3 * 3600 - 10)));
        Calendar lastYear = Calendar.getInstance();
        // A date in the previous year is always more than a day old, so it shows as year-month-day
        // with a two-digit month and day.
        lastYear.set(lastYear.get(Calendar.YEAR) - 1, Calendar.MARCH, 5, 12, 0, 0);
        assertEquals((lastYear.get(Calendar.YEAR)) + "-03-05",
                DateUtil.getTimeFriendlyNormal(String.valueOf(lastYear.getTimeInMillis() / 1000)));
        // Text that is not a timestamp is returned as it is.
        assertEquals("昨日", DateUtil.getTimeFriendlyNormal("昨日"));
    }
}
