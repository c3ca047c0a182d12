/*
 * ImageView clipped to a circle, by passing CIRCLE as the radius to TShapeImageView.
 */
package com.fenrerix.spicycommunity.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 圆形 ImageView（版块封面）。
 */
public class TRoundImageView extends TShapeImageView {

    public TRoundImageView(Context context) {
        this(context, null);
    }

    public TRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs, CIRCLE);
    }
}
