// Stand-in for the KK live SDK helpers (SDK not available).
package com.galmeto.kkcommon.util;

import android.content.Context;
import android.content.res.Resources;
import android.widget.Toast;

public class Util {
    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static void showToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}
