/*
 * Detects whether WeChat is installed by asking PackageManager for its package info;
 * NameNotFoundException means it is not installed.
 */
package com.fenrerix.spicycommunity.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 是否安装了微信
 */
public class CheckWXQQUtil {

    public static boolean isWeixinAvilible(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
