// Stand-in for the KK live SDK event log (an analytics service, not rebuilt): events go to the log.
package com.galmeto.kkcommon.util;

import android.content.Context;
import android.util.Log;

public class EventLogger {
    public static void logEvent(Context context, String page, String event) {
        Log.d("EventLogger", page + ":" + event);
    }
}
