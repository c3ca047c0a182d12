// Stand-in for the KK live SDK context holder (SDK not available).
package com.galmeto.meshow;

import android.content.Context;

public class MeshowContext {
    private static Context context;

    public static void init(Context ctx) {
        context = ctx == null ? null : ctx.getApplicationContext();
    }

    public static void release() {
        context = null;
    }

    public static Context getContext() {
        return context;
    }
}
