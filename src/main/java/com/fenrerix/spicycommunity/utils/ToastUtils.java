/*
 * Every public entry funnels into show(), which cancels the toast held in sToast before it makes a
 * new one, so only the latest message stays on screen.
 */
package com.fenrerix.spicycommunity.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.fenrerix.spicycommunity.base.baseapplication.BaseApplication;

/**
 * 全局 Toast，用应用的 context，新提示替换正在显示的
 */
public class ToastUtils {

    /**
     * Static, and built from the application context, so the shared field holds no activity.
     */
    private static Toast sToast;

    public static void showToast(String message) {
        show(BaseApplication.getMyApplication(), message, Toast.LENGTH_SHORT);
    }

    public static void showToast(int resId) {
        if (BaseApplication.getMyApplication() != null) {
            showToast(BaseApplication.getMyApplication().getString(resId));
        }
    }

    /**
     * @param duration Toast.LENGTH_SHORT 或 Toast.LENGTH_LONG，更大的值按长时间显示
     */
    public static void showToast(Context context, int duration, String message) {
        // LENGTH_SHORT is 0 and LENGTH_LONG is 1, so any positive duration shows long, and zero or
        // a negative value shows short.
        show(context, message, duration > Toast.LENGTH_SHORT ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
    }

    public static void showLongToast(String message) {
        show(BaseApplication.getMyApplication(), message, Toast.LENGTH_LONG);
    }

    private static void show(Context context, String message, int duration) {
        // An empty message or a missing application instance is ignored without any feedback.
        if (TextUtils.isEmpty(message) || context == null) {
            return;
        }
        if (sToast != null) {
            sToast.cancel();
        }
        sToast = Toast.makeText(context.getApplicationContext(), message, duration);
        sToast.show();
    }
}
