/*
 * Wraps android.util.Log under a compile-time DEBUG switch, sending info and error messages to a
 * fixed tag or to a caller-given key. When a key is empty, the message is replaced by an error
 * under the fixed tag.
 */
package com.fenrerix.spicycommunity.utils;

import android.text.TextUtils;
import android.util.Log;

public class LogUtil {

    private static final String TAG = "lc_morning";
    private static final boolean DEBUG = true;

    public static void iLog(String info) {
        if (DEBUG)
            Log.i(TAG, info);
    }

    public static void iLog(String key, String info) {
        if (DEBUG){
            // An empty key drops the message and logs a reminder under TAG instead.
            if(TextUtils.isEmpty(key)){
                Log.e(TAG, "忘记添加log的key");
            }else {
                Log.i(key, info);
            }
        }
    }

    public static void eLog(String info) {
        if (DEBUG)
            Log.e(TAG, info);
    }

    /**
     * String.valueOf turns a null obj into the text "null" rather than failing.
     */
    public static void e(Object obj) {
        eLog(String.valueOf(obj));
    }

    public static void eLog(String key, String info) {
        if (DEBUG){
            if(TextUtils.isEmpty(key)){
                Log.e(TAG, "忘记添加log的key");
            }else {
                Log.e(key, info);
            }
        }
    }
}
