// Stand-in for the KK live SDK page callback of the account screens (SDK not available).
package com.galmeto.kkcommon.activity.callback;

import java.util.concurrent.atomic.AtomicBoolean;

public class BaseActivityCallback {
    public static String currentPage;
    public final AtomicBoolean backClicked = new AtomicBoolean();
}
