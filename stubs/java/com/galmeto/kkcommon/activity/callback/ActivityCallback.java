// Stand-in for the KK live SDK page callback (SDK not available): the page id and back state.
package com.galmeto.kkcommon.activity.callback;

import java.util.concurrent.atomic.AtomicBoolean;

public class ActivityCallback {
    public static String pageId;
    public final AtomicBoolean backPressed = new AtomicBoolean();
}
