/*
 * CircleNavigator subclass that draws its own dots. Every dot is drawn as an outline in the stroke
 * color, then one filled dot in the circle color is drawn at the current index, shifted by the
 * scroll offset.
 */
package com.fenrerix.spicycommunity.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import net.lucode.hackware.magicindicator.buildins.circlenavigator.CircleNavigator;

/**
 * 引导页圆点指示器：圆环用 setStrokeColor 的颜色描边，当前页的实心圆用 setCircleColor 的颜色。
 */
public class MalaCircleNavigator extends CircleNavigator {

    private int mStrokeColor;

    public MalaCircleNavigator(Context context) {
        super(context);
    }

    public void setStrokeColor(int strokeColor) {
        mStrokeColor = strokeColor;
        // invalidate makes the new stroke color appear on the next draw.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        mPaint.setColor(mStrokeColor);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mStrokeWidth);
        for (int i = 0; i < mCircleCount; i++) {
            canvas.drawCircle(circleX(i), y, mRadius, mPaint);
        }
        if (mCircleCount > 0) {
            mPaint.setColor(mCircleColor);
            mPaint.setStyle(Paint.Style.FILL);
            // The filled dot moves by mOffset times one dot pitch, 2 * mRadius + mSpacing; e.g.
            // radius 4, spacing 8 and offset 0.5 shift it 8 px toward the next dot.
            canvas.drawCircle(circleX(mCurrentIndex) + mOffset * (2 * mRadius + mSpacing), y, mRadius, mPaint);
        }
    }
}
