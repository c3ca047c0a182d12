// Stand-in for the JPush SDK's JPushInterface (not served by the registry). There is no push
// server: init is only recorded here, an alias is only answered, and a message reaches the app
// only when a test sends the receiver a broadcast with these actions and extras.
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

public class JPushInterface {
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";

    private static boolean sInited;

    public static void init(Context context) {
        sInited = true;
    }

    /**
     * Empty here; JPush turns its debug logging on or off.
     */
    public static void setDebugMode(boolean debug) {
    }

    /** Answers 0 once init has run; before init the code is 6001. */
    public static void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback callback) {
        int code = 6001;
        if (sInited) {
            code = 0;
        }
        if (callback != null) {
            // Called at once on the calling thread; JPush calls back later, after reaching its
            // server.
            callback.gotResult(code, alias, tags);
        }
    }

}
