// Stand-in for the KK live SDK app configuration (SDK not available): storage folders and screen size.
package com.galmeto.kkcommon;

import android.os.Environment;

public class AppConfig {
    public static String storageRoot = Environment.getExternalStorageDirectory() + "/kktv/";
    public static String imageDir = "image/";
    public static String PHOTO_DIR = storageRoot + "photo/";
    public static int displayWidth = 720;
    public static int displayHeight = 1280;
}
