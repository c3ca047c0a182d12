// Stand-in for the KK live SDK page tracker (SDK not available).
package com.galmeto.kkcommon.activity.page;

public class PageTracker {
    public static String currentPage;
}
