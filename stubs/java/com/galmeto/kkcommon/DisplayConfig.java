// Stand-in for the KK live SDK display configuration (SDK not available).
package com.galmeto.kkcommon;

import android.content.res.Resources;

public class DisplayConfig {
    public static int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
    public static int screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
    public static int statusBarHeight;
    public static String imageCacheDir = AppConfig.storageRoot + "cache/";
}
