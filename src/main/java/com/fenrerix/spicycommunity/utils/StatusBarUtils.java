/*
 * Reads the platform status bar height in pixels from the system dimension resource, and returns 0
 * when that resource cannot be found.
 */
package com.fenrerix.spicycommunity.utils;

import android.content.Context;

/**
 * 状态栏
 */
public class StatusBarUtils {

    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
