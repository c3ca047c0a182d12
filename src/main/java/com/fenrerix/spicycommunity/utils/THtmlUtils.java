/*
 * Decodes HTML entities and drops markup in server text through Html.fromHtml, so "a&amp;b"
 * becomes "a&b"; null or empty input gives an empty string.
 */
package com.fenrerix.spicycommunity.utils;

import android.text.Html;
import android.text.TextUtils;

/**
 * 接口里 html 转义过的内容
 */
public class THtmlUtils {

    /**
     * 广告内容里的链接可能带 html 转义（如 &amp;amp;），还原成可以打开的地址
     */
    public static String constructExecActionJs(String content) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        return Html.fromHtml(content).toString().trim();
    }
}
