// Stand-in for the KK live SDK's short-named log helper (SDK not available): writes to android.util.Log.
package com.galmeto.kkcommon.util;

import android.util.Log;

public class o {
    public static void a(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void b(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void c(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
