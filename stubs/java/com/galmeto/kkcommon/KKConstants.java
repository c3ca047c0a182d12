// Stand-in for the KK live SDK constants (SDK not available).
package com.galmeto.kkcommon;

public class KKConstants {
    public static class ScreenType {
        public static final int DEFAULT = 1;
        public static final int LANDSCAPE = 2;
        public static final int AUTO = 3;

        public static boolean isAutoMode(int mode) {
            return mode == AUTO;
        }
    }
}
