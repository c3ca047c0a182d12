/*
 * Wraps UIUtil and StatusBarUtils in an instance that holds a context; each method forwards to the
 * matching static helper.
 */
package com.fenrerix.spicycommunity.utils;

import android.app.Activity;
import android.content.Context;

/**
 * 屏幕尺寸
 */
public class ScreenTools {

    private final Context mContext;

    private ScreenTools(Context context) {
        this.mContext = context;
    }

    public static ScreenTools instance(Context context) {
        // Nothing is cached; every call builds a fresh object.
        return new ScreenTools(context);
    }

    public int dip2px(float dpValue) {
        return UIUtil.dip2px(mContext, dpValue);
    }

    public int getScreenWidth() {
        return UIUtil.getWindowWidth(mContext);
    }

    public int getScreenHeight() {
        return UIUtil.getWindowHeight(mContext);
    }

    /**
     * 内容区上方被系统占去的高度（状态栏）
     */
    public int getDecorViewHeight(Activity activity) {
        // Returns only the status bar height for the given activity; the stored context is not
        // used here.
        return StatusBarUtils.getStatusBarHeight(activity);
    }
}
