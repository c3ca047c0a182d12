/*
 * Small view helpers that load a drawable sized for compound drawables and underline a TextView's
 * text.
 */
package com.fenrerix.spicycommunity.utils;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

/**
 * view 工具
 */
public class ViewUtils {

    /**
     * 取图片并设好边界，供 setCompoundDrawables 使用
     */
    public static Drawable setDrawable(Context context, int resId) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        if (drawable != null) {
            // setCompoundDrawables draws nothing for a drawable that has no bounds, so the bounds
            // are set to its intrinsic size; a null drawable is returned as is.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        return drawable;
    }

    /**
     * 文字加下划线
     */
    public static void setBottomDivider(TextView textView) {
        // OR-ing the flag keeps paint flags that are already set.
        textView.getPaint().setFlags(textView.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        textView.getPaint().setAntiAlias(true);
    }
}
