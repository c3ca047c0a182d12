// Stand-in for the KK live SDK resource helper (SDK not available): reads the SDK's resources.
package com.galmeto.kkcommon.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.galmeto.meshow.MeshowContext;

public class ResourceUtil {
    private static Context context() {
        Context ctx = MeshowContext.getContext();
        if (ctx == null) {
            throw new IllegalStateException("KKOpen.init was not called");
        }
        return ctx;
    }

    public static String getString(int resId) {
        return context().getString(resId);
    }

    public static Drawable getDrawable(int resId) {
        return context().getResources().getDrawable(resId);
    }

    public static int getDrawableId(String name) {
        return context().getResources().getIdentifier(name, "drawable", context().getPackageName());
    }

    public static String getStringByName(String name) {
        int id = context().getResources().getIdentifier(name, "string", context().getPackageName());
        return id == 0 ? null : context().getString(id);
    }
}
