/*
 * Subclass of TRoundImageView that adds nothing, so it also clips its image to a circle.
 */
package com.fenrerix.spicycommunity.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 圆形头像。
 */
public class TRoundImageViewV2 extends TRoundImageView {

    public TRoundImageViewV2(Context context) {
        this(context, null);
    }

    public TRoundImageViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
