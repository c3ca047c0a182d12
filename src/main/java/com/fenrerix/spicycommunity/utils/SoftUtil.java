/*
 * Forwards to UIUtil.hideSoftKeyboard with the same context and view.
 */
package com.fenrerix.spicycommunity.utils;

import android.content.Context;
import android.view.View;

/**
 * 软键盘
 */
public class SoftUtil {

    public static void hideSoftKeyboard(Context context, View view) {
        UIUtil.hideSoftKeyboard(context, view);
    }
}
