// Stand-in for the KK live SDK statistics (an analytics service, not rebuilt): events go to the log.
package com.galmeto.kkcommon.util;

import android.content.Context;
import android.util.Log;

public class StatUtil {
    public static void onEvent(Context context, String page, String event) {
        Log.d("StatUtil", page + ":" + event);
    }

    public static void sendEvent(Context context, String page, String event) {
        Log.d("StatUtil", page + ":" + event);
    }

    public static void sendEventWithValue(String page, String event, String value) {
        Log.d("StatUtil", page + ":" + event + "=" + value);
    }
}
